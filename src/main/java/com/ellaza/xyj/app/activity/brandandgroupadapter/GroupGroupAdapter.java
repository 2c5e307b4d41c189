/*
 * Feeds one product group's grid with no more than the first six of its typeItems, each shown as
 * an image above a name. The constructor trims the list with getSixList and works out cell sizes
 * from the screen width. getView applies those sizes only when it inflates a new cell, then binds
 * the image and name for the position.
 */
package com.ellaza.xyj.app.activity.brandandgroupadapter;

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
import com.ellaza.xyj.app.bean.GroupListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

public class GroupGroupAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * This is a new, trimmed list, so items added to the bean's own list later do not reach this
	 * adapter.
	 */
	private List<GroupListBean.typeItems> mData;
	private DisplayImageOptions countryOptions;
	private GroupListBean groupbean;
	private int w;
	private int h;
	private int wh;
	private int imgWh;
	public GroupGroupAdapter(Context context,GroupListBean bean){
		mContext = context;
		mData = getSixList(bean.getTypeItems());
		// The image side is the screen width minus ScreenUtil.getPixel(mContext, 24), split three
		// ways; e.g. 1080 px with a getPixel result of 72 gives (1080 − 72) / 3 = 336.
		wh = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 24))/3;
		// The cell width is a third of the screen, e.g. 1080 → 360, which leaves a margin around a
		// 336 px image.
		w = ScreenUtil.getScreenWidth(mContext) / 3;
		h = ScreenUtil.getScreenWidth(mContext) / 3 + ScreenUtil.getPixel(mContext, 24);
		imgWh = wh - ScreenUtil.getPixel(mContext, 20);
		countryOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(MyApp.imageLoadingRes)
		.showImageOnLoading(MyApp.imageLoadingRes)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
		.showImageOnFail(MyApp.imageLoadingRes).cacheOnDisk(true)
		.displayer(new FadeInBitmapDisplayer(300, true, false, false))
		.build();
	}
	
	private List<GroupListBean.typeItems> getSixList(List<GroupListBean.typeItems> typeItems1) {
		List<GroupListBean.typeItems> list = new ArrayList<GroupListBean.typeItems>();
		// Both bounds are checked, so a list shorter than six is copied whole and an empty one
		// gives an empty grid; a null list throws.
		for(int i = 0;i<6 && i<typeItems1.size();i++){
			list.add(typeItems1.get(i));
		}
		return list;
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
		ViewHolder vh = null;
		if(convertView==null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_group_groupitem, null);
			vh = new ViewHolder();
			vh.name = (TextView) convertView.findViewById(R.id.tv_group_groupName);
			vh.iv = (ImageView) convertView.findViewById(R.id.iv_group_groupIv);
			// These params are set on the cell root because a grid child needs AbsListView params;
			// the width is fixed to w and the height follows the content.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(w, AbsListView.LayoutParams.WRAP_CONTENT);
			convertView.setLayoutParams(lp);
			// The cast assumes the image sits in a LinearLayout. The square size is set once, at
			// inflation, and kept when the cell is recycled.
			LinearLayout.LayoutParams iLp = (LinearLayout.LayoutParams) vh.iv.getLayoutParams();
			iLp.width = wh;
			iLp.height= wh;
			vh.iv.setLayoutParams(iLp);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		GroupListBean.typeItems bean = mData.get(position);
		
		// The image and name are rebound on every call, so a recycled cell never keeps another
		// position's content.
		ImageLoader.getInstance().displayImage(bean.getUrl(), vh.iv, countryOptions);
		
		vh.name.setText(bean.getName());
		
		return convertView;
		
	}
	
	class ViewHolder{
		ImageView iv;
		TextView name;
		
	}
}
