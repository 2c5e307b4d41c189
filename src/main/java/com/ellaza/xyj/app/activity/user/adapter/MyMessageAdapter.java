/*
 * Shows a list of MyMessageBean entries as rows with seller name, message content, creation time
 * and a rounded logo. getView inflates a row only when no recycled view is given and keeps its
 * views in a ViewHolder tag. It then refills all four from the bean at that position. The adapter
 * has no click handling of its own.
 */
package com.ellaza.xyj.app.activity.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.xyj.app.bean.MyMessageBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class MyMessageAdapter extends BaseAdapter
{

	private List<MyMessageBean> mData;
	private Context mContext;
	/**
	 * Shared by every logo load: the default head icon while loading and for empty or failed URIs,
	 * cached in memory and on disk, drawn with corner radius 10.
	 */
	private DisplayImageOptions options;

	public MyMessageAdapter(Context ctx, List<MyMessageBean> data)
	{
		mContext = ctx;
		mData = data;
		
		// 显示圆角图片
			options = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.default_head_icon) 
					.showImageOnLoading(R.drawable.default_head_icon)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.cacheInMemory(true)
					.showImageOnFail(R.drawable.default_head_icon)
					.cacheOnDisk(true)
					.displayer(new RoundedBitmapDisplayer(10))
					.build();
	}

	@Override
	public int getCount()
	{
		// The list passed to the constructor is held directly, so its current size is the row
		// count.
		return mData.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mData.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder vh;
		// Recycled rows already hold their ViewHolder in the tag, so only new rows are inflated
		// and searched.
		if(convertView == null)
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_my_message_item, null);
			
			vh = new ViewHolder();
			vh.sellerNameTxt = (TextView) convertView.findViewById(R.id.TextView_item_sellerName);
			vh.conTxt = (TextView) convertView.findViewById(R.id.TextView_item_con);
			vh.timeTxt = (TextView) convertView.findViewById(R.id.TextView_item_time);
			vh.logo=(ImageView) convertView.findViewById(R.id.iv_item_logo);
			
			convertView.setTag(vh);
		}
		else
		{
			vh = (ViewHolder) convertView.getTag();
		}
		
		MyMessageBean d = mData.get(position);
		vh.sellerNameTxt.setText(d.getSellerName());
		vh.conTxt.setText(d.getMessageCon());
		vh.timeTxt.setText(d.getCreateTime());
		
		// Every bind starts the load for this row's logo again, so a recycled ImageView ends up
		// with this bean's image rather than the previous one.
		ImageLoader.getInstance().displayImage(d.getLogoUrl(), vh.logo, options);
		return convertView;
	}
	
	class ViewHolder
	{
		ImageView logo;
		TextView sellerNameTxt;
		TextView conTxt;
		TextView timeTxt;
	}
}
