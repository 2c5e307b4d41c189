/*
 * Builds category cells for a four-column grid from HotCateBean items, each a square image with a
 * title beneath it. HotCateDetailAdapter creates one of these over its own category list for its
 * header row. Sizes are worked out once from the screen width. getView inflates view_hot_cate_item
 * only when no recycled view is offered, fixes the cell and image sizes, and caches the two child
 * views in a ViewHolder tag. Every bind then loads the bean's image URL and sets its title.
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
import com.ellaza.xyj.app.bean.HotCateBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class HotCateAdapter extends BaseAdapter {
    private Context mContext;
    private List<HotCateBean> mData;
    private int w,h;
    private int imgWh;
    private DisplayImageOptions options;

    public HotCateAdapter(Context context, List<HotCateBean> data) {
        this.mData = data;
        this.mContext = context;

        // Four columns share the screen width minus a margin, and each cell is taller than it is
        // wide by a fixed amount for the title. The square image is narrower than the cell. If
        // getScreenWidth returns 1080 and getPixel returns 120, 90 and 45 for 40, 30 and 15, then
        // w = (1080 - 120) / 4 = 240, h = 240 + 90 = 330 and imgWh = 240 - 45 = 195.
        w = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 40)) / 4;
        h = w + ScreenUtil.getPixel(mContext, 30);
        imgWh = w - ScreenUtil.getPixel(mContext, 15);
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
                .showImageOnFail(MyApp.imageLoadingRes)

                 //设置图片的渐渐显示的方式,第一个参数是毫秒数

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_hot_cate_item, null);

            vh = new ViewHolder();
            vh.img = (ImageView) convertView.findViewById(R.id.ImageView_item_img);
            vh.titleTxt = (TextView) convertView.findViewById(R.id.TextView_item_title);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(w, h);
            convertView.setLayoutParams(lp);
            // The cast requires the image's parent in view_hot_cate_item to be a LinearLayout. The
            // same params object is changed and set back so the new size takes effect.
            LinearLayout.LayoutParams imgLp = (LinearLayout.LayoutParams) vh.img.getLayoutParams();
            imgLp.width = imgWh;
            imgLp.height = imgWh;
            vh.img.setLayoutParams(imgLp);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        HotCateBean d = mData.get(position);
        // Runs for new and recycled cells alike, so a reused cell always gets this position's
        // image and title.
        ImageLoader.getInstance().displayImage(d.getImgUrl(),vh.img, options);

        vh.titleTxt.setText(d.getTitle());
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView titleTxt;
    }
}
