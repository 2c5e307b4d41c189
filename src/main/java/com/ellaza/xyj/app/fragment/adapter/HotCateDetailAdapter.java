/*
 * Drives a list whose first row is a grid of hot categories and whose other rows are product
 * entries, so positions are offset by one from the product list. The header row is inflated once
 * and kept in a field, with a HotCateAdapter bound to mHotCateData. This adapter owns that list
 * and only ever clears and refills it. updateHotCate refills it and asks the list to redraw.
 * Redrawing the header calls the inner adapter's notifyDataSetChanged, so the grid picks up the
 * new categories. Taps on either kind of row go to the listener set through
 * setOnHotCateDetailListener, if one is set.
 */
package com.ellaza.xyj.app.fragment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.HotCateBean;
import com.ellaza.xyj.app.bean.ProductBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

public class HotCateDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProductBean> mData;
    private DisplayImageOptions options;
    private List<HotCateBean> mHotCateData;
    private HotCateAdapter mCateAdapter;
    /**
     * Holds the header row once it is built, so every call for position 0 returns this same view
     * whatever convertView is passed.
     */
    private View view;
    private OnHotCateDetailListener mListener;

    public HotCateDetailAdapter(Context context, List<ProductBean> data) {
        this.mContext = context;
        this.mData = data;
        this.mHotCateData = new ArrayList<>();
        options = new DisplayImageOptions.Builder()

                // 设置图片Uri为空或是错误的时候显示的图片，默认为null
                .showImageForEmptyUri(MyApp.imageLoadingRes)

                // 设置图片加载或解码过程中的图片显示
                .showImageOnLoading(MyApp.imageLoadingRes)

                // 设置图片尺寸为整个View
                .imageScaleType(ImageScaleType.EXACTLY)

                // 该图片的类型 RGB_565比ARGB_8888图片质量稍低

                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
                // 设置下载图片失败的显示
                .showImageOnFail(MyApp.imageLoadingRes)

                // 设置图片的渐渐显示的方式,第一个参数是毫秒数

                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300, true, false, false))

                .build();
    }

    @Override
    public int getCount() {
        // The extra row is for the category header, so an empty product list still yields a count
        // of 1.
        return mData.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 returns the whole category list, and position n returns product n - 1, so
        // position 3 maps to mData.get(2).
        return position == 0 ? mHotCateData : mData.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        if (position == 0) {
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.view_hot_cate_grid_item, null);
                GridView gridView = (GridView) view.findViewById(R.id.GridView_item_cate);

                mCateAdapter = new HotCateAdapter(mContext, mHotCateData);
                gridView.setAdapter(mCateAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int p, long l) {

                        if (mListener != null) {
                            // p indexes the inner grid, which is backed by this same mHotCateData
                            // instance, so it picks the tapped category.
                            mListener.onCateItemClick(mHotCateData.get(p));
                        }
                    }
                });
            }

            // Runs on every redraw of the header, so categories added by updateHotCate reach the
            // inner grid.
            mCateAdapter.notifyDataSetChanged();
            v = view;
        } else {
            // Product rows are inflated afresh on each call and convertView is not reused, so each
            // row gets its own click listener bound to its final bean.
            v = LayoutInflater.from(mContext).inflate(R.layout.view_product_item, null);
            ImageView img = (ImageView) v.findViewById(R.id.ImageView_item_img);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) img.getLayoutParams();
            // The product image is square, one quarter of the screen width on each side.
            lp.width = lp.height = ScreenUtil.getScreenWidth(mContext) / 4;
            img.setLayoutParams(lp);
            TextView titleTxt = (TextView) v.findViewById(R.id.TextView_item_title);
            TextView priceTxt = (TextView) v.findViewById(R.id.TextView_item_price);
            TextView contryTxt = (TextView) v.findViewById(R.id.TextView_item_country);
            final ProductBean d = mData.get(position - 1);
            titleTxt.setText(d.getTitle());
            priceTxt.setText("￥" + d.getPresPrice());
            contryTxt.setText(d.getNationality());

            ImageLoader.getInstance().displayImage(d.getImgUrl(), img, options);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onProductItemClick(d);
                    }
                }
            });
        }
        return v;
    }

    public void updateHotCate(List<HotCateBean> p) {
        // Copies into the existing list rather than replacing it, because the inner HotCateAdapter
        // and the grid's click handler both hold this same instance.
        mHotCateData.clear();
        mHotCateData.addAll(p);
        notifyDataSetChanged();
    }

    public void setOnHotCateDetailListener(OnHotCateDetailListener listener) {
        this.mListener = listener;
    }

    public interface OnHotCateDetailListener {
        public void onProductItemClick(ProductBean d);

        public void onCateItemClick(HotCateBean d);
    }

}
