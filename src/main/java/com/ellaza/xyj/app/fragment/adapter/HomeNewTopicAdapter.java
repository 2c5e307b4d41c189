/*
 * Adapts a list of topics into full-width rows, each an image whose height is the screen width
 * divided by 2.6, with a divider under every row but the last. The constructor keeps the caller's
 * list, so its owner refills it and calls notifyDataSetChanged. getView inflates a row and caches
 * its image and divider in a ViewHolder tag on first use, and on reuse only loads the topic's
 * image URL.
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

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.TopicBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class HomeNewTopicAdapter extends BaseAdapter {

	private Context mContext;
	private List<TopicBean> topicBeans;
	private int w, h;
	private int wh, imgWh;
	private DisplayImageOptions countryOptions;

	public HomeNewTopicAdapter(Context context, List<TopicBean> topicData) {
		mContext = context;
		topicBeans = topicData;
		w = ScreenUtil.getScreenWidth(mContext);
		// The cast truncates, e.g. 1080 / 2.6 = 415.38 gives 415.
		h = (int)(ScreenUtil.getScreenWidth(mContext)/2.6);
		wh = ((ScreenUtil.getScreenWidth(mContext)) - ScreenUtil.getPixel(
				mContext, 24))/2;
		imgWh = wh-ScreenUtil.getPixel(mContext, 10);
		countryOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(MyApp.imageLoadingRes)
				.showImageOnLoading(MyApp.imageLoadingRes)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.showImageOnFail(MyApp.imageLoadingRes).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
	}

	@Override
	public int getCount() {
		return topicBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return topicBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_hntopic_item, null);
			vh = new ViewHolder();
			vh.iv = (ImageView) convertView.findViewById(R.id.iv_hntopic_iv);
			vh.view_hntopic_line = convertView.findViewById(R.id.view_hntopic_line);
			// AbsListView params fix the row at the full screen width, replacing whatever the
			// null-parent inflate left.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(w, AbsListView.LayoutParams.WRAP_CONTENT);
			convertView.setLayoutParams(lp);
			LinearLayout.LayoutParams iLp = (android.widget.LinearLayout.LayoutParams) vh.iv.getLayoutParams();
			iLp.width = w;
			iLp.height = h;
			vh.iv.setLayoutParams(iLp);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		// Loads each topic's URL with fade-in options into the cached image view.
		ImageLoader.getInstance().displayImage(topicBeans.get(position).getUrl(), vh.iv, countryOptions);
		// Hides the divider of the last row, so no line is drawn below the final topic.
		if (position == topicBeans.size()-1) {
			vh.view_hntopic_line.setVisibility(View.GONE);
		}
		return convertView;
	}
	class ViewHolder{
		private ImageView iv;
		View view_hntopic_line;
	}

}
