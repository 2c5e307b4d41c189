/*
 * Builds category cells for a four-column grid from ProductCateBean items, each a square image
 * with rounded corners and a title. Sizes are worked out once from the screen width, and one set
 * of image options is shared. getView inflates view_product_cate_item only when nothing is
 * recycled, fixes the cell and image sizes, and caches the child views in a ViewHolder. Every call
 * then loads the bean's image and sets its title.
 */
package com.ellaza.xyj.app.fragment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.ellaza.xyj.app.bean.ProductCateBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class ProductCateAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProductCateBean> mData;
    private int w,h;
    private int imgWh;
    private DisplayImageOptions options;
    public ProductCateAdapter(Context context, List<ProductCateBean> data) {
        this.mData = data;
        this.mContext = context;

        // Four columns share the screen width after a margin. If getScreenWidth returns 1080 and
        // getPixel returns 120, 90 and 45 for 40, 30 and 15, then w = (1080 - 120) / 4 = 240, h =
        // 240 + 90 = 330 and the image side is 240 - 45 = 195.
        w = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 40)) / 4;
        h = w + ScreenUtil.getPixel(mContext, 30);
        imgWh = w - ScreenUtil.getPixel(mContext, 15);

        // This value becomes the corner radius given to RoundedBitmapDisplayer, which draws the
        // images with rounded corners in place of a fade-in.
        int padding = ScreenUtil.getPixel(mContext,5);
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
                // 设置图片圆角显示,参数是圆角半径
                .displayer(new RoundedBitmapDisplayer(padding))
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
            view = LayoutInflater.from(mContext).inflate(R.layout.view_product_cate_item, null);

            vh = new ViewHolder();
            vh.img = (ImageView) view.findViewById(R.id.ImageView_item_img);
            vh.titleTxt = (TextView) view.findViewById(R.id.TextView_item_title);

            // The cell is fixed at w by h in both directions, leaving room below the image for the
            // title.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(w, h);
            view.setLayoutParams(lp);

            // The cast requires the image's parent in view_product_cate_item to be a LinearLayout.
            LinearLayout.LayoutParams imgLp = (LinearLayout.LayoutParams) vh.img.getLayoutParams();
            imgLp.width = imgWh;
            imgLp.height = imgWh;
            vh.img.setLayoutParams(imgLp);

            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        ProductCateBean d = mData.get(i);
        // Runs for new and recycled cells alike, so a reused cell never keeps a previous row's
        // image or title.
        ImageLoader.getInstance().displayImage(d.getImgUrl(), vh.img, options);
        vh.titleTxt.setText(d.getTitle());
        return view;
    }

    class ViewHolder {
        ImageView img;
        TextView titleTxt;
    }
}
