/*
 * Fills product cells from ProductBean items, each with an image, title, current price,
 * struck-through original price, nationality and discount. The constructor computes a cell width
 * and a square image side once from the screen width and builds shared image options. getView
 * inflates view_like_product_item only when nothing is recycled, fixes the sizes, and caches the
 * six child views in a ViewHolder. On every call it then binds the bean at that position.
 */
package com.ellaza.xyj.app.fragment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.ProductBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class LikeProductAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProductBean> mData;

    private int wh;

    private int imgWh;
    private DisplayImageOptions options;

    public LikeProductAdapter(Context context, List<ProductBean> data) {
        this.mData = data;
        this.mContext = context;

        // The cell is half the screen after a margin, and the image side is smaller by a fixed
        // inset. If getScreenWidth returns 1080 and getPixel returns 72 and 60 for 24 and 20, then
        // wh = (1080 - 72) / 2 = 504 and imgWh = 504 - 60 = 444.
        wh = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 24)) / 2;

        imgWh = wh - ScreenUtil.getPixel(mContext, 20);

        options = new DisplayImageOptions.Builder()
                // 设置图片Uri为空或是错误的时候显示的图片，默认为null
                .showImageForEmptyUri(MyApp.imageLoadingRes)
                // 设置图片加载或解码过程中的图片显示
                .showImageOnLoading(MyApp.imageLoadingRes)
                // 设置图片尺寸为整个View
                .imageScaleType(ImageScaleType.EXACTLY)
                // 该图片的类型 RGB_565比ARGB_8888图片质量稍低
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
                //设置下载图片失败的显示
                .showImageOnFail(MyApp.imageLoadingRes).cacheOnDisk(true)
                // 设置图片的渐渐显示的方式,第一个参数是毫秒数
                .displayer(new FadeInBitmapDisplayer(300, true, false, false))
                .build();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.view_like_product_item, null);

            vh = new ViewHolder();
            vh.img = (ImageView) view.findViewById(R.id.ImageView_item_img);
            vh.titleTxt = (TextView) view.findViewById(R.id.TextView_item_title);
            // The width is fixed to wh while the height wraps, so the cell grows with its text.
            // The params are set by hand because inflating with a null parent gives the root none.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(wh, AbsListView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            // The cast requires the image's parent in view_like_product_item to be a LinearLayout,
            // and setting both sides to imgWh keeps the image square.
            LinearLayout.LayoutParams iLp = (LinearLayout.LayoutParams) vh.img.getLayoutParams();
            iLp.height = iLp.width = imgWh;
            vh.img.setLayoutParams(iLp);

            vh.priceTxt = (TextView) view.findViewById(R.id.TextView_item_price);
            vh.oldPriceTxt = (TextView) view.findViewById(R.id.TextView_item_oldPrice);
            vh.addressTxt = (TextView) view.findViewById(R.id.TextView_item_address);
            vh.discountTxt = (TextView) view.findViewById(R.id.TextView_item_discount);


            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        ProductBean d = mData.get(i);
        ImageLoader.getInstance().displayImage(d.getImgUrl(), vh.img, options);
        vh.titleTxt.setText(d.getTitle());
        // The price is joined onto the currency sign by string concatenation, with no number
        // formatting.
        vh.priceTxt.setText("￥" + d.getPresPrice());

        String oldPrice = "￥" + d.getOrigPrice();
        SpannableString sp = new SpannableString(oldPrice);
        // The strikethrough spans the whole string, currency sign included. A new SpannableString
        // is built on each bind because the text differs per row.
        sp.setSpan(new StrikethroughSpan(), 0, oldPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vh.oldPriceTxt.setText(sp);

        vh.addressTxt.setText(d.getNationality());
        vh.discountTxt.setText(d.getDiscount());
        return view;
    }

    class ViewHolder {
        ImageView img;
        TextView titleTxt;
        TextView priceTxt;
        TextView oldPriceTxt;
        TextView addressTxt;
        TextView discountTxt;
    }
}
