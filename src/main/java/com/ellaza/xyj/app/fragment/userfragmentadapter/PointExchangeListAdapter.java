/*
 * Adapts a list of PointExchangeListBean records to a list widget, one row per record showing a
 * title, an end date and a remotely loaded image. The constructor keeps the caller's list and
 * builds one image-options object shared by every row. getCount, getItem and getView all read that
 * same list, so changes the caller makes to it appear once the widget is told to refresh. getView
 * reuses recycled rows through a ViewHolder stored in the row's tag, and hands image loading to
 * the ImageLoader singleton.
 */
package com.ellaza.xyj.app.fragment.userfragmentadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.xyj.app.bean.PointExchangeListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

/**
 * 文件名：PointExchangeListAdapter
 * 功能：积分兑换明细
 */
public class PointExchangeListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied. Its size sets the row count, and each position indexes
     * straight into it.
     */
    private List<PointExchangeListBean> mData;
    private DisplayImageOptions headOptions;// 图片显示选项

    /**
     * FadeInBitmapDisplayer(300, true, false, false) fades an image in over 300 ms only when it
     * comes from the network. Images already cached on disk or in memory appear at once, so
     * scrolling back over rows does not replay the fade.
     */
    public PointExchangeListAdapter(Context context, List<PointExchangeListBean> data) {
        mContext = context;
        mData = data;

        //初始化头像显示
        headOptions = new DisplayImageOptions.Builder()
                                             .showImageForEmptyUri(R.drawable.default_head_icon) // 设置图片Uri为空或是错误的时候显示的图片
                                             .showImageOnLoading(R.drawable.default_head_icon) // 设置图片加载/解码过程中的图片资源
                                             .imageScaleType(ImageScaleType.EXACTLY)// 设置图片以如何的编码方式显示
                                             .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
                                             .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                                             .showImageOnFail(R.drawable.default_head_icon) // 设置图片加载/解码过程中错误时候显示的图片
                                             .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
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
        // The position doubles as the id, so an item's id changes whenever items before it are
        // inserted into or removed from mData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh = null;
        // A null convertView means no recycled row is available. The code inflates a new row and
        // keeps its child views in a ViewHolder tag, so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_pointexchangelist_item, null);
            vh = new ViewHolder();

            vh.pelImg = (ImageView) convertView.findViewById(R.id.iv_pelitem_img);
            vh.pelTitle = (TextView) convertView.findViewById(R.id.tv_pelitem_title);
            vh.pelEndDate = (TextView) convertView.findViewById(R.id.tv_pelitem_endDate);
            convertView.setTag(vh);
        } else {
            // Every row this adapter hands out is created by the branch above, so a recycled row's
            // tag is the ViewHolder set there.
            vh = (ViewHolder) convertView.getTag();
        }

        // All three views are rewritten on every bind, recycled rows included. This keeps a reused
        // row from showing the title, date or image of the item it held before.
        PointExchangeListBean pelBean = mData.get(position);
        vh.pelTitle.setText(pelBean.getTitle());
        vh.pelEndDate.setText(pelBean.getEndDate());
        ImageLoader.getInstance().displayImage(pelBean.getImg(), vh.pelImg, headOptions);

        return convertView;
    }


    /**
     * Caches one row's image and two text views. One instance lives in each inflated row's tag.
     */
    class ViewHolder{
        private ImageView pelImg;
        private TextView pelTitle,pelEndDate;
    }
}
