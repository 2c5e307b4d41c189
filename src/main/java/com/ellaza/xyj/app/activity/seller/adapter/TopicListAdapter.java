/*
 * Shows a list of topics, each as a full-width banner image with a collect heart, a collect count
 * and a share button, reusing rows through a ViewHolder. Banner images load through the shared
 * ImageLoader with fade-in and memory and disk caching. Taps on the picture, the collect area or
 * share go to one OnTopicClickListener with the row's TopicListBean; they do nothing while no
 * listener is set.
 */
package com.ellaza.xyj.app.activity.seller.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.TopicListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class TopicListAdapter extends BaseAdapter {
	private Context mContext ;
	private List<TopicListBean> mData ;
	private DisplayImageOptions countryOptions ;
	public TopicListAdapter(Context context,List<TopicListBean> data) {
		mContext = context ;
		mData = data ;
		// The empty, loading and failure placeholder is MyApp.imageLoadingRes.
		countryOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(MyApp.imageLoadingRes)
				.showImageOnLoading(MyApp.imageLoadingRes)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true).showImageOnFail(MyApp.imageLoadingRes)
				.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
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
		ViewHolder vh ;
		// Rows are inflated only when nothing can be recycled; the tag then holds the three views
		// that change per topic.
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_topiclist_item, null);
			vh = new ViewHolder();
			vh.iv_isCollect = (ImageView) convertView.findViewById(R.id.iv_tl_isCollect);
			vh.img = (ImageView) convertView.findViewById(R.id.iv_tl_img) ;
			vh.num = (TextView) convertView.findViewById(R.id.tv_tl_collectNum);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag() ;
		}
		final TopicListBean bean = mData.get(position);
		 // The cast requires the image's parent to be a LinearLayout. The banner is set to 2:1,
		 // e.g. a 1080-pixel-wide screen gives 1080 × 540.
		 LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vh.img.getLayoutParams();  
        lp.width = ScreenUtil.getScreenWidth(mContext);
        lp.height =ScreenUtil.getScreenWidth(mContext)/2;  
        vh.img.setLayoutParams(lp);
		ImageLoader.getInstance().displayImage(bean.getUrl(),vh.img,countryOptions);
		// A collect flag of "1" shows the filled heart; any other value shows the empty heart.
		if(bean.getIsCollect().equals("1")){
			vh.iv_isCollect.setImageResource(R.drawable.topic_heart_selected);
		}else{
			vh.iv_isCollect.setImageResource(R.drawable.topic_heart_unselected);
		}
		vh.num.setText(bean.getCollectNum());
		// Listeners are recreated on each bind so a recycled row reports the bean at its current
		// position.
		vh.img.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.onPictureClick(bean);
				}
			}
		});
		convertView.findViewById(R.id.ll_tl_collectUrl).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.onConllectClick(bean);
				}
			}
		});
		convertView.findViewById(R.id.ll_tl_share).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.onShareClick(bean);
				}
			}
		});
		return convertView;
	}
	class ViewHolder{
		ImageView img ;
		TextView num ;
		ImageView iv_isCollect ;
	}
	public interface OnTopicClickListener{
		void onPictureClick(TopicListBean bean);
		void onConllectClick(TopicListBean bean);
		void onShareClick(TopicListBean bean);
	}
	/**
	 * Set after construction; until then all three taps are ignored.
	 */
	private OnTopicClickListener mListener ;
	public void setOnTopicClickListener(OnTopicClickListener listener){
		mListener = listener ; 
	}
}
