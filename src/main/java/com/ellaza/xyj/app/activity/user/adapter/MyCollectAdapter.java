/*
 * Binds a list of MyCollectBean entries to rows showing seller name, price, remaining count,
 * title, a seller logo and a horizontal strip of product images. getView reuses inflated rows
 * through a ViewHolder stored as the view tag. On every bind it then refills the text, builds a
 * fresh ImageAdapter for the image strip and reattaches each click handler to the current bean.
 * All clicks go to the single OnCollectListener given through setOnCollectListener; until one is
 * set, taps do nothing. The list passed to the constructor is held directly, so its current size
 * is the row count.
 */
package com.ellaza.xyj.app.activity.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.adapter.ImageAdapter;
import com.ellaza.xyj.app.bean.ImageBean;
import com.ellaza.xyj.app.bean.MyCollectBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

public class MyCollectAdapter extends BaseAdapter
{
	/**
	 * Receives every row, button and image click. It may be null, in which case each handler
	 * checks it and drops the event.
	 */
	private OnCollectListener mListener;
	
	private List<MyCollectBean> mData;
	private Context mContext;
	/**
	 * Built once and shared by every row's logo load: the default head icon while loading and for
	 * empty or failed URIs, memory and disk caching, and a rounded displayer with radius 200.
	 */
	private DisplayImageOptions options;
	public MyCollectAdapter(Context ctx, List<MyCollectBean> data)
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
		.displayer(new RoundedBitmapDisplayer(200))
		.build();
	}
	
	@Override
	public int getCount()
	{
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
		// Row ids are just positions, so an id shifts whenever items are inserted or removed
		// before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder vh;
		// Only a new row is inflated and searched; a recycled row already carries its ViewHolder
		// in its tag.
		if(convertView == null)
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_my_collect_item, null);
			
			vh = new ViewHolder();
			vh.sellerNameTxt = (TextView) convertView.findViewById(R.id.TextView_item_sellerName);
			vh.priceTxt = (TextView) convertView.findViewById(R.id.TextView_item_price);
			vh.discountTxt = (TextView) convertView.findViewById(R.id.TextView_item_discount);
			vh.titleTxt = (TextView) convertView.findViewById(R.id.TextView_item_title);
			vh.gridView = (GridView) convertView.findViewById(R.id.GridView_item_product);
			vh.headIcon = (ImageView) convertView.findViewById(R.id.ImageView_item_headIcon);
			
			convertView.setTag(vh);
		}
		else
		{
			vh = (ViewHolder) convertView.getTag();
		}
		
		final MyCollectBean d = mData.get(position);
		vh.sellerNameTxt.setText(d.getSellerName());
		vh.priceTxt.setText(d.getPresPrice());
		vh.discountTxt.setText("仅剩" + d.getSurpNumber() + "件");
		vh.titleTxt.setText(d.getTitle());
		
		// Collects each image's big URL. This final list is both the grid's data and what a tap
		// hands to showImgs, so the tapped index always matches the shown image.
		final List<String> data = new ArrayList<String>();
		for(ImageBean i : d.getImages())
		{
			data.add(i.getImgBigUrl());
		}
		
		ImageAdapter adapter = new ImageAdapter(mContext, data, false);
		vh.gridView.setAdapter(adapter);
		// Each cell is a third of the screen width after subtracting ScreenUtil's pixel value for
		// 48, and the grid is widened to hold every image side by side with ScreenUtil's value for
		// 12 between them. For example, on a 1080-pixel screen where those values are 144 and 36,
		// wh is 312 and three images give 3*312 + 2*36 = 1008.
		int wh = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 48)) / 3;
		ViewGroup.LayoutParams params = vh.gridView.getLayoutParams();
		params.width = data.size() * wh + (data.size() - 1) * ScreenUtil.getPixel(mContext, 12);
		vh.gridView.setLayoutParams(params);
		// One column per image keeps the strip on a single row.
		vh.gridView.setNumColumns(data.size());
		
		ImageLoader.getInstance().displayImage(d.getLogoUrl(), vh.headIcon, options);
		
		// Listeners are set again on every call, including for recycled rows, so each closure
		// captures this position's bean and URL list rather than the ones the row showed before.
		vh.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if(mListener != null)
				{
					// The grid position indexes into the same URL list, so the viewer can start at
					// the tapped image.
					mListener.showImgs(data, position);
				}
			}
		});
		
		convertView.findViewById(R.id.Btn_item_seller).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(mListener != null)
				{
					mListener.onSellerClick(d);
				}
			}
		});
		convertView.findViewById(R.id.Btn_item_collect).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(mListener != null)
				{
					mListener.onCollect(d);
				}
			}
		});
		convertView.findViewById(R.id.Btn_item_message).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(mListener != null)
				{
					mListener.onMessage(d);
				}
			}
		});
		convertView.findViewById(R.id.Btn_item_share).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(mListener != null)
				{
					mListener.onShare(d);
				}
			}
		});
		
		convertView.findViewById(R.id.Btn_item_addCart).setOnClickListener(
                 new View.OnClickListener() {
                         public void onClick(View v) {
                                 if(mListener != null) {
                                         mListener.addCart(d);
                                 }
                         }
                 });
		
		// A tap anywhere else on the row opens the product.
		convertView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(mListener != null)
				{
					mListener.onProductClick(d);
				}
			}
		});
		
		
		return convertView;
	}
	
	/**
	 * This replaces any earlier listener. Rows that are already bound also use the new one,
	 * because the handlers read the field when they fire.
	 */
	public void setOnCollectListener(OnCollectListener listener)
	{
		mListener = listener;
	}
	
	public interface OnCollectListener
	{
		void showImgs(List<String> imgs, int position);
		void onSellerClick(MyCollectBean bean);
		void onCollect(MyCollectBean bean);
		void onMessage(MyCollectBean bean);
		void onShare(MyCollectBean bean);
		void onProductClick(MyCollectBean bean);
		void addCart(MyCollectBean bean);
	}
	
	/**
	 * Caches the row's child views so rebinding skips findViewById; the buttons are looked up
	 * again on each bind instead.
	 */
	class ViewHolder
	{
		ImageView headIcon;
		TextView sellerNameTxt;
		TextView titleTxt;
		TextView priceTxt;
		TextView discountTxt;
		GridView gridView;
	}
}
