/*
 * Feeds a RecyclerView with background images. onCreateViewHolder inflates an item and caches its
 * two ImageViews in UserBackgroundView. onBindViewHolder sizes the background from the screen
 * width, loads its URL through the shared ImageLoader and shows the second image only for beans
 * whose isOnoroff is true. Taps on the background go to the single onUserBgClickListener, which is
 * looked up when the tap happens.
 */
package com.ellaza.xyj.app.activity.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.UserBackgroundBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class UserBackgroundAdapter extends RecyclerView.Adapter<UserBackgroundAdapter.UserBackgroundView>{

    private Context mContext;
    /**
     * Kept by reference, so getItemCount and binding reflect the caller's current list.
     */
    private List<UserBackgroundBean> mData;
    private DisplayImageOptions options;

    public UserBackgroundAdapter(Context mContext,List<UserBackgroundBean> mData){
        this.mContext = mContext;
        this.mData = mData;
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(MyApp.imageLoadingRes)
                .showImageOnLoading(MyApp.imageLoadingRes)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .showImageOnFail(MyApp.imageLoadingRes)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300, true, false, false))
                .build();
    }

    /**
     * Caches both image views so each bind avoids repeated findViewById lookups.
     */
    public static class UserBackgroundView extends RecyclerView.ViewHolder{
        ImageView iv_bg;
        ImageView iv_onoroff;
        public UserBackgroundView(View itemView) {
            super(itemView);
            iv_bg = (ImageView)itemView.findViewById(R.id.iv_ub_bg);
            iv_onoroff = (ImageView)itemView.findViewById(R.id.iv_ub_onoroff);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(UserBackgroundView ubView, int position) {

        final UserBackgroundBean bean = mData.get(position);

        RelativeLayout.LayoutParams rllpm = (RelativeLayout.LayoutParams)ubView.iv_bg.getLayoutParams();
        // Width and height keep a 313 by 191 shape scaled from a 750-unit-wide design. Multiplying
        // before the integer division keeps precision, so a 1080 px screen gives 450 by 275 px.
        rllpm.width = ScreenUtil.getScreenWidth(mContext)*313/750;
        rllpm.height = ScreenUtil.getScreenWidth(mContext)*191/750;
        ubView.iv_bg.setLayoutParams(rllpm);

        ImageLoader.getInstance().displayImage(bean.getUrl(), ubView.iv_bg, options);

        // Visibility is set in both branches because a recycled holder keeps the previous bean's
        // state.
        if(bean.isOnoroff()){
            ubView.iv_onoroff.setVisibility(View.VISIBLE);
        }else{
            ubView.iv_onoroff.setVisibility(View.INVISIBLE);
        }

        // A new listener per bind captures this position's bean, so the callback receives the bean
        // currently shown rather than one from an earlier bind.
        ubView.iv_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onBgClick(bean);
                }
            }
        });

    }

    @Override
    public UserBackgroundView onCreateViewHolder(ViewGroup viewGroup, int i) {

        // With a null parent the inflater does not apply the item root's layout width and height
        // attributes.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_userbackground_item, null);

        return new UserBackgroundView(view);
    }

    private onUserBgClickListener mListener;

    /**
     * Can be called at any time; while the listener is null, taps on a background do nothing.
     */
    public void setonUserBgClickListener(onUserBgClickListener listener){
        mListener = listener;
    }

    public interface onUserBgClickListener{
        public void onBgClick(UserBackgroundBean bean);
    }

}
