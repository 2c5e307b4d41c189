/*
 * Builds list rows for sellers. Each row has name, brand, live title, nationality, fan count, time
 * and address texts, a flag image, a discount label, a follow button, a logo and an inner grid of
 * the seller's products. getView inflates a row once, caches its child views in a ViewHolder
 * stored as the view's tag, then rebinds every field from the SellerBean at that position on each
 * call. Taps on the title area, message area, share button and follow button go to the
 * OnSellerListener with that SellerBean. A self-reposting runnable and calTime format a per-second
 * remaining-time label.
 */
package com.ellaza.xyj.app.fragment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.xyj.app.bean.SellerBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class SellerAdapter extends BaseAdapter {
	private Context mContext;
	private List<SellerBean> mData;
	private OnSellerListener mListener;
	private DisplayImageOptions headOptions;

	

	public SellerAdapter(Context context, List<SellerBean> data) {
		super();
		this.mContext = context;
		this.mData = data;
		// One option set serves both the logo and the flag image, so both show the default head
		// icon when the URL is empty, while loading and when loading fails.
		headOptions=new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_head_icon)
		.showImageOnLoading(R.drawable.default_head_icon).imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).showImageOnFail(R.drawable.default_head_icon)
		.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer (300, true, false, false)).build();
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
		ViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_seller_item, null);
			vh = new ViewHolder();
			vh.sellerNameTxt = (TextView) convertView.findViewById(R.id.TextView_item_sellerName);
			vh.sellerBrandTxt = (TextView) convertView.findViewById(R.id.TextView_item_sellerBrand);
			vh.liveTitleTxt = (TextView) convertView.findViewById(R.id.TextView_item_liveTitle);
			vh.timeTxt = (TextView) convertView.findViewById(R.id.TextView_item_time);
			vh.addressTxt = (TextView) convertView.findViewById(R.id.TextView_item_address);
			vh.headIcon = (RoundedImageView) convertView.findViewById(R.id.ImageView_item_headIcon);
			vh.discountStr =(TextView) convertView.findViewById(R.id.tv_item_discountStr);
			vh.gridView = (GridView) convertView.findViewById(R.id.GridView_spotProduct);
		
			vh.nationTxt=(TextView)convertView.findViewById(R.id.TextView_item_nation);
			vh.favTxt=(TextView)convertView.findViewById(R.id.TextView_item_num);
			vh.nationImg=(ImageView)convertView.findViewById(R.id.ImageView_item_country);
			vh.focusBtn=(ImageView)convertView.findViewById(R.id.btn_focus);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// d is final so every click handler below captures the seller of this bind; because the
		// handlers are reassigned on each getView, a recycled row never reports the seller it
		// showed before.
		final SellerBean d = mData.get(position);
		vh.sellerNameTxt.setText(d.getSellerName());
		vh.sellerBrandTxt.setText(d.getSellerBrand());
		vh.liveTitleTxt.setText(d.getLiveTitle());
		vh.nationTxt.setText(d.getNationality());
		vh.favTxt.setText(String.valueOf(d.getFansNum()));
		vh.timeTxt.setText(d.getKeepTime());
		vh.addressTxt.setText(d.getSellerAddr());
		ImageLoader.getInstance().displayImage(d.getNationaFlag(),vh.nationImg,headOptions);
		vh.discountStr.setText(d.getDiscountStr());
		// Only the exact string "1" selects the followed background; null or any other value shows
		// the unselected one.
		if("1".equals(d.getAttenSta())){
			vh.focusBtn.setBackgroundResource(R.drawable.focus_seller_selected);
		}else{
			vh.focusBtn.setBackgroundResource(R.drawable.focus_seller_unselected);
		}
		
		// A new SellerProductAdapter is built on every bind and recomputes its cell sizes; the
		// grid is made unclickable and disabled so its cells do not react to taps.
		SellerProductAdapter adapter = new SellerProductAdapter(mContext, d.getItems());
		vh.gridView.setAdapter(adapter);
		vh.gridView.setClickable(false);
		vh.gridView.setEnabled(false);
		
		// These click targets are looked up with findViewById on each bind rather than held in the
		// ViewHolder.
		convertView.findViewById(R.id.ll_item_sellerTitle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null)
					mListener.onItemClick(position, d);
			}
		});
		convertView.findViewById(R.id.ll_item_sellerMessage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null)
					mListener.onSellerMessageClick(d);
			}
		});

		convertView.findViewById(R.id.Btn_item_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null)
					mListener.onShare(d);
			}
		});
		
		vh.focusBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if (mListener != null)
					mListener.onFocus(d);
			}
		});


		// The logo is bound last with the same options as the flag, so an empty logo URL shows the
		// default head icon.
		ImageLoader.getInstance().displayImage(d.getLogoUrl(), vh.headIcon, headOptions);
		return convertView;
	}

	class ViewHolder {
		TextView sellerNameTxt;
		TextView sellerBrandTxt;
		TextView liveTitleTxt;
		TextView timeTxt;
		TextView addressTxt;
		TextView discountStr;
		RoundedImageView headIcon;
		GridView gridView;
		TextView nationTxt;
		TextView favTxt;
		ImageView nationImg;
		ImageView focusBtn;
	}

	public void setOnSellerListener(OnSellerListener listener) {
		this.mListener = listener;
	}

	public interface OnSellerListener {
		void onItemClick(int position, SellerBean seller);

		void onShare(SellerBean seller);

		void onFocus(SellerBean seller);

		void onSellerMessageClick(SellerBean seller);
	}

	// Countdown ticker: refreshes the remaining-time text once per second until it reaches zero
	private class TimeRun implements Runnable{
		private Handler mHandler;
		private long st;
		private long et;
		private TextView timeTxt;
		/**
		 * index counts the ticks already run; each run derives the reference time as st plus index
		 * seconds instead of reading the clock.
		 */
		private int index;
		public TimeRun(Handler handler,long st,long et,TextView timeTxt) {
			super();
			this.mHandler = handler;
			this.st = st;
			this.et = et;
			this.timeTxt = timeTxt;
		}
		@Override
		public void run() {
			// Example: with st=0 and et=5000, runs with index 0 to 4 show 5 down to 1 second and
			// return true; the run with index 5 gets l=0, shows the zero label and returns false.
			boolean flag =calTime(st + index*1000, et, timeTxt);
			index = index + 1;
			if(flag){
				// The runnable reposts itself to the same handler, so index survives between
				// ticks; posting stops only when calTime returns false.
				mHandler.postDelayed(this, 1000);
			}
		}
	}
	/**
	 * Splits the remaining milliseconds into hours, minutes and seconds by removing each larger
	 * unit before dividing. Example: l=3,725,000 gives h=1, then 125,000 ms left gives m=2, then
	 * 5,000 ms gives se=5, so the text reads 剩余1小时2分钟5秒钟.
	 */
	private boolean calTime(long s, long e, TextView timeTxt) {
		long l = e - s;
		// A zero or negative remainder, meaning the end time has been reached or passed, shows a
		// fixed zero label and returns false so the ticker stops.
		if(l<=0){
			timeTxt.setText("剩余00小时00分钟00秒");
			return false;
		}else{
			// l/1000 is integer division, so leftover milliseconds are dropped before hours are
			// counted.
			int h = (int)((double)(l / 1000) / 60 / 60);
			int m = (int)((double)(l - (h * 1000L * 60 * 60)) / 1000 / 60);
			int se = (int)((double)(l - (h * 1000L * 60 * 60) - (m * 1000L * 60)) / 1000);
			timeTxt.setText("剩余"+h+"小时"+m+"分钟"+se+"秒钟");
			return true;
		}
	}




}
