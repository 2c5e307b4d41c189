/*
 * Binds PointListBean records to list rows that show a title, a creation time, a signed point
 * amount and a remotely loaded image. The constructor stores the caller's list and one shared set
 * of image options. getView reuses recycled rows through a tag-held ViewHolder, rewrites every
 * field on each bind, and formats the points text from the bean's string value.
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

import com.ellaza.xyj.app.bean.PointListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

/**
 * 文件名：PointListAdapter
 * 功能：积分明细
**/
public class PointListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list, kept without a copy. Row count and position lookups come straight from
     * it.
     */
    private List<PointListBean> mData;
    private DisplayImageOptions headOptions;// 图片显示选项

    /**
     * The fade-in displayer animates for 300 ms only for network loads. The default head icon
     * covers loading, an empty URI and failure, and bitmaps are decoded as RGB_565 and cached in
     * memory and on disk.
     */
    public PointListAdapter(Context context, List<PointListBean> data) {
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
        // Ids equal positions, so they shift whenever the list changes before a given item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh = null;
        // A fresh row is inflated only when no recycled view is offered. Its four child views are
        // then cached in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_pointlist_item, null);
            vh = new ViewHolder();

            vh.plimg = (ImageView) convertView.findViewById(R.id.iv_plitem_img);
            vh.pltitle = (TextView) convertView.findViewById(R.id.tv_plitem_title);
            vh.plcreateTime = (TextView) convertView.findViewById(R.id.tv_plitem_createTime);
            vh.plpoints = (TextView) convertView.findViewById(R.id.tv_plitem_points);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        PointListBean plBean = mData.get(position);
        vh.pltitle.setText(plBean.getTitle());
        vh.plcreateTime.setText(plBean.getCreateTime());
        // getPoints must hold a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise. A positive value gets an explicit plus sign: "5"
        // becomes "+5". A value of "-3" or "0" is shown unchanged, so zero carries no sign.
        int point= Integer.parseInt(plBean.getPoints());
        if(point>0){
            vh.plpoints.setText("+"+plBean.getPoints());
        }else{
            vh.plpoints.setText(plBean.getPoints());
        }

        ImageLoader.getInstance().displayImage(plBean.getImg(), vh.plimg, headOptions);

        return convertView;
    }


    /**
     * Per-row cache of the image view and three text views, reused while the row is recycled.
     */
    class ViewHolder{
        ImageView plimg;
        TextView pltitle,plcreateTime,plpoints;
    }
}
