/*
 * Shows a list in which each row has a title and a non-scrolling grid of that row's type items.
 * Rows are recycled through a ViewHolder kept in the view's tag. Each bind gives the grid a new
 * SeekGridViewAdapter and a new click listener, so a recycled row never keeps another row's items.
 * A tap on a grid cell goes to the listener registered with setonMyGridItemListener, along with
 * the row's bean and the tapped item.
 */
package com.ellaza.xyj.app.activity.bidandseeksquareadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.widget.noscrollgridview.NoScrollGridView;
import com.ellaza.xyj.app.bean.SeekListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class SeekListViewAdapter extends BaseAdapter{
	private Context mContext;
	private List<SeekListBean> mData;
	private DisplayImageOptions headOptions;
	private LinearLayout ll;
	/**
	 * Stays null until setonMyGridItemListener is called; grid taps are dropped while it is null.
	 */
	private onMyGridItemListener mListener;
	
	public  SeekListViewAdapter(Context context,List<SeekListBean> data) {
		mContext = context;
		mData = data;
		headOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_head_icon) // 设置图片Uri为空或是错误的时候显示的图片
				  .showImageOnLoading(R.drawable.default_head_icon) // 设置图片下载期间显示的图片
						   .imageScaleType(ImageScaleType.EXACTLY)
						   .bitmapConfig(Bitmap.Config.RGB_565)// 图片质量
						   .cacheInMemory(true) // 加载图片时会在内存中加载缓存
						   .showImageOnFail(R.drawable.default_head_icon) // 设置图片加载或解码过程中发生错误显示的图片
						   .cacheOnDisk(true) // 加载图片时会在磁盘中加载缓存
						   .displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
	}
	@Override
	public int getCount() {
		// Reads the list the caller passed in, so later changes to that list show after
		// notifyDataSetChanged.
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids move when items are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View bodyView = LayoutInflater.from(mContext).inflate(R.layout.view_seek_item, null);
		ViewHolder	vh;
		// Inflates and looks up the children only when there is no recycled view; otherwise the
		// holder from the tag gives the same views.
		if(convertView==null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_seek_item, null);
			vh = new ViewHolder();
			vh.titleName = (TextView) convertView.findViewById(R.id.tv_seek_Name);  //標題
			vh.nsgv = (NoScrollGridView) convertView.findViewById(R.id.nsgv_seek_gv);   //九宮格
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		// Both values are final so the anonymous click listener below captures this row's bean and
		// items, not those of a later bind.
		final SeekListBean slb = mData.get(position);
		final List<SeekListBean.SeekTypeItems> stItems = slb.getTypeItems();
		vh.titleName.setText(slb.getName());
		// A fresh grid adapter on every bind replaces whatever a recycled row showed before.
		SeekGridViewAdapter gridAdapter = new SeekGridViewAdapter(mContext,stItems);
		vh.nsgv.setAdapter(gridAdapter);
		
		vh.nsgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(mListener!=null){
					SeekListBean.SeekTypeItems stItem = stItems.get(position);
					mListener.onMyGridItemClick(slb,stItem);
				}
			}
		});
		
		return convertView;
	}

	class ViewHolder{
		TextView titleName;
		NoScrollGridView nsgv;
		LinearLayout ll;
	}
	
	
	private View createMyGridView(Context context,final List<SeekListBean.SeekTypeItems> list){
		View v = LayoutInflater.from(context).inflate(R.layout.view_seek_gridview, null);
		NoScrollGridView nsgv = (NoScrollGridView) v.findViewById(R.id.nsgv_seek_gv);
		
		SeekGridViewAdapter gridAdapter = new SeekGridViewAdapter(mContext,list);
		nsgv.setAdapter(gridAdapter);
		
		return v;
	}
	
	/**
	 * Replaces any earlier listener; passing null stops forwarding.
	 */
	public void setonMyGridItemListener(onMyGridItemListener listener){
		mListener = listener;
	}
	
	/**
	 * Receives the row bean and the grid item that was tapped inside that row.
	 */
	public interface onMyGridItemListener{
		void onMyGridItemClick(SeekListBean slb,SeekListBean.SeekTypeItems data);
	}
}
