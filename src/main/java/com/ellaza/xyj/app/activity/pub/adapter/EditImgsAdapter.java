/*
 * Shows a list of image URIs as square grid cells, each with a delete button, and loads the
 * pictures through Universal Image Loader. Deletion itself is not done here. The button only
 * passes the cell's position to an OnDelImgClickListener set by the caller, and any change to
 * mData appears only after the adapter is notified.
 */
package com.ellaza.xyj.app.activity.pub.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.MyApp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class EditImgsAdapter extends BaseAdapter {

    private List<String> mData;
    private Context mContext;

    private DisplayImageOptions options;

    /**
     * The list is kept by reference, so edits the caller makes to it show after
     * notifyDataSetChanged.
     */
    public EditImgsAdapter(Context context,List<String>data){
        this.mData = data;
        this.mContext = context;

        // A placeholder is shown only while loading. Bitmaps are decoded as RGB_565 and cached in
        // memory and on disk, and the fade-in plays only for network loads.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(MyApp.imageLoadingRes)
                .imageScaleType(ImageScaleType.EXACTLY).
                bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_img_item,null);
            holder = new ViewHolder();
            holder.delBtn = (ImageView) convertView.findViewById(R.id.Btn_item_del);
            holder.img = (ImageView) convertView.findViewById(R.id.ImageView_item_img);
            // The listener is created only at inflate time and reads the row now shown from the
            // button's tag, which is updated on every bind.
            holder.delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener!=null){
                        // The tag holds the position boxed as an Integer by setTag during each
                        // bind. If no listener is set, the tap is ignored.
                        mListener.del((Integer) v.getTag());
                    }
                }
            });
            // Each cell is a square a quarter of the screen wide, less a ScreenUtil.getPixel(10)
            // margin. On a 1080-pixel screen that is 270 pixels minus that margin, in both width
            // and height.
            int wh = ScreenUtil.getScreenWidth(mContext)/4-ScreenUtil.getPixel(mContext,10);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(wh,wh);
            convertView.setLayoutParams(lp);
            // The holder tag sits on the cell and the position tag sits on the delete button, so
            // the two are on different views and never overwrite each other.
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Must be set on every bind, not only at inflate time, because a recycled cell may now
        // show a different position.
        holder.delBtn.setTag(position);
        String img = mData.get(position);
        ImageLoader.getInstance().displayImage(img, holder.img, options);

        return convertView;
    }

    class ViewHolder{
        ImageView img;
        ImageView delBtn;
    }

    /**
     * Optional, and it may be set or replaced at any time, since the click handler reads this
     * field when tapped.
     */
    private OnDelImgClickListener mListener;
    public void setOnDelImgClickListener(OnDelImgClickListener l){
        mListener = l;
    }
    public interface OnDelImgClickListener{
        void del(int position);
    }

}
