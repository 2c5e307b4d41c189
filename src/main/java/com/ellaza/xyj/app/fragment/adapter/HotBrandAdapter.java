/*
 * Shows brand logos as bare ImageViews in a list or grid, one per HotBrandBean, with no inflated
 * layout. The constructor fixes every cell's size from the screen width and prepares shared image
 * options. getView creates an ImageView only when nothing is recycled and otherwise reuses the
 * tagged holder, then loads the bean's image URL into it.
 */
package com.ellaza.xyj.app.fragment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.HotBrandBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class HotBrandAdapter extends BaseAdapter {
    private Context mContext;
    private List<HotBrandBean> mData;
    private int w, h;
    private DisplayImageOptions options;

    public HotBrandAdapter(Context context, List<HotBrandBean> data) {
        this.mData = data;
        this.mContext = context;

        // Five cells fit across the screen and the height keeps a 240:150 ratio. Multiplying
        // before dividing limits integer truncation, so a 1080 px screen gives w = 216 and h = 216
        // * 150 / 240 = 135.
        w = ScreenUtil.getScreenWidth(mContext) / 5;
        h = w * 150 / 240;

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
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            vh.img = new ImageView(mContext);
            // The background and the size are applied only when the view is created, and recycled
            // views keep them.
            vh.img.setBackgroundResource(R.drawable.common_press_bg);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(w, h);
            vh.img.setLayoutParams(lp);

            // The ImageView itself is the cell, so the holder tagged onto it just points back to
            // the same object.
            convertView = vh.img;
            convertView.setTag(vh);
        } else {
            vh = (HotBrandAdapter.ViewHolder) convertView.getTag();
        }
        // The image is loaded on every call, so a recycled cell always shows the logo for the
        // current position.
        HotBrandBean d = mData.get(position);
        ImageLoader.getInstance()
                .displayImage(d.getImgUrl(), vh.img, options);
        return convertView;
    }

    class ViewHolder {
        ImageView img;
    }
}
