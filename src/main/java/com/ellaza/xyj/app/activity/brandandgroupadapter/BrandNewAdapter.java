/*
 * Adapts a list of BrandNewBean into rows, each with one image and a non-scrolling grid of the
 * bean's detail items. getView builds a fresh BrandNewGridViewAdapter for the row's bean and a
 * click listener that sends grid taps to the registered onBrandNewClickListener. The last grid
 * cell is treated as a "more" entry: tapping it calls onBrandMoreClick, and any other cell calls
 * onBrandClick. This matches BrandNewGridViewAdapter, which leaves the last cell's name blank.
 * Clicks are dropped while no listener is set.
 */
package com.ellaza.xyj.app.activity.brandandgroupadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ellaza.commonlibs.widget.noscrollgridview.NoScrollGridView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.BrandNewBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

/**
 * Title: BrandNewAdapter.java
 */
public class BrandNewAdapter extends BaseAdapter {

    private Context mContext;
    private List<BrandNewBean> mData;

    private onBrandNewClickListener mListener;

    /**
     * One options object is built per adapter and reused for every row image. It shows a
     * placeholder while loading, on an empty URL or on failure, scales exactly, uses RGB_565,
     * caches in memory and on disk, and fades in over 300 ms.
     */
    private DisplayImageOptions countryOptions;

    public BrandNewAdapter(Context context, List<BrandNewBean> data) {
        mContext = context;
        mData = data;
        countryOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(MyApp.imageLoadingRes)
                .showImageOnLoading(MyApp.imageLoadingRes)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
                .showImageOnFail(MyApp.imageLoadingRes)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300, true, false, false))
                .build();
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows are identified by position only.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A row is inflated and its views cached in a ViewHolder on the tag only once; recycled
        // rows reuse that holder.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.view_brandnew_item, null);
            vh = new ViewHolder();
            vh.view_bg = convertView.findViewById(R.id.view_brandnew_view);
            vh.brandNewImg = (ImageView) convertView
                    .findViewById(R.id.iv_brandnew_iv);
            vh.brandNewGv = (NoScrollGridView) convertView
                    .findViewById(R.id.nsgv_brandnew_gv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final BrandNewBean bean = mData.get(position);
        ImageLoader.getInstance().displayImage(bean.getImgUrl(), vh.brandNewImg, countryOptions);
        // A new grid adapter and click listener are set on every call, so a recycled row always
        // shows, and reacts for, the bean at its current position.
        BrandNewGridViewAdapter adapter = new BrandNewGridViewAdapter(mContext, bean);
        vh.brandNewGv.setAdapter(adapter);

        vh.brandNewGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail list is read at click time, and only its last index counts as "more",
                // e.g. index 5 in a list of 6.
                List<BrandNewBean.BrandItemsBean> datas = bean.getDetail();
                if (position == (datas.size() - 1)) {
                    if (null != mListener) {
                        mListener.onBrandMoreClick(bean, datas.get(position));
                    }
                } else if (null != mListener) {
                    mListener.onBrandClick(bean, datas.get(position));
                }
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views so getView looks them up only when a row is inflated.
     */
    class ViewHolder {
        View view_bg;
        ImageView brandNewImg;
        NoScrollGridView brandNewGv;
    }

    public void setonBrandNewClickListener(onBrandNewClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Both callbacks receive the row's bean and the tapped detail item; which one fires depends
     * only on whether the item is the last one.
     */
    public interface onBrandNewClickListener {
        void onBrandClick(BrandNewBean bean, BrandNewBean.BrandItemsBean itemBean);

        void onBrandMoreClick(BrandNewBean bean, BrandNewBean.BrandItemsBean itemBean);
    }

}
