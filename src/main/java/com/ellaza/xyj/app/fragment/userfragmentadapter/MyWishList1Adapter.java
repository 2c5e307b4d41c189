/*
 * Binds MyWishListBean rows to view_userwish_item: a product image loaded with Universal Image
 * Loader, plus seller name, content, price and remaining count. Each row wires five click targets,
 * the whole row and the order, collect, ask and share views, to an optional
 * onMyWishListClickListener. That listener is read at click time, so it may be set after rows
 * exist. The image size and display options are computed once in the constructor and shared by all
 * rows.
 */
package com.ellaza.xyj.app.fragment.userfragmentadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.MyWishListBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class MyWishList1Adapter extends BaseAdapter {
	private Context mContext;
	private List<MyWishListBean> mData;
	private onMyWishListClickListener mListener;

	public MyWishList1Adapter(Context mContext, List<MyWishListBean> mData) {
		this.mContext = mContext;
		this.mData = mData;
		// Scales a 309 by 285 box from a 750-wide design. Multiplying before dividing keeps
		// precision: a 1080 px screen gives 333720/750 = 444 wide and 307800/750 = 410 high.
		w = ScreenUtil.getScreenWidth(mContext) * 309 / 750;
		h = ScreenUtil.getScreenWidth(mContext) * 285 / 750;
		// RGB_565 uses two bytes per pixel instead of four. Images are cached in memory and on
		// disk, and the 300 ms fade applies only to images fetched from the network.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(MyApp.imageLoadingRes)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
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
		ViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_userwish_item, null);
			vh = new ViewHolder();
			vh.proImg = (RoundedImageView) convertView
					.findViewById(R.id.iv_mwl_pro);
			// The cast requires the image's parent to be a LinearLayout. The size is set only on
			// inflation because recycled rows keep their layout params.
			LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) vh.proImg
					.getLayoutParams();
			p.width = w;
			p.height = h;
			vh.proImg.setLayoutParams(p);
			vh.content = (TextView) convertView
					.findViewById(R.id.tv_mwl_content);
			vh.sellerName = (TextView) convertView
					.findViewById(R.id.tv_mwl_sellerName);
			vh.price = (TextView) convertView.findViewById(R.id.tv_mwl_presPrice);
			vh.surpNumber = (TextView) convertView
					.findViewById(R.id.tv_mwl_surpNumber);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final MyWishListBean bean = mData.get(position);
		// A failed image load, even OutOfMemoryError, is only logged, so the text fields below are
		// still filled.
		try {
			ImageLoader.getInstance().displayImage(bean.getMiniImg(),
					vh.proImg, options);
		} catch (OutOfMemoryError e) {
			Log.v("OOM", "imageloader   OOM error");
		} catch (Exception e) {
			Log.v("OOM", "error");
		}
		vh.sellerName.setText(bean.getSellerName());
		vh.content.setText(bean.getContent());
		vh.price.setText("￥" + bean.getPresPrice());
		vh.surpNumber.setText("仅剩"+bean.getSurpNumber() + "件");
		// Listeners are set on every bind, not only on inflation, so a recycled row reports its
		// current bean and position rather than the ones it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(bean);
				}
			}
		});
		convertView.findViewById(R.id.tv_mwl_order).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							mListener.onOrderClick(bean);
						}
					}
				});
		convertView.findViewById(R.id.ll_mwl_collect).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							mListener.onCollectClick(bean, position);
						}
					}
				});
		convertView.findViewById(R.id.ll_mwl_ask).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							mListener.onAskClick(bean);
						}
					}
				});
		convertView.findViewById(R.id.ll_mwl_share).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							mListener.onShareClick(bean);
						}
					}
				});
		return convertView;
	}

	/**
	 * 用户中心点击接口
	 */
	public interface onMyWishListClickListener {
		void onItemClick(MyWishListBean bean);

		void onOrderClick(MyWishListBean bean);

		/**
		 * Only the collect callback also receives the row position.
		 */
		void onCollectClick(MyWishListBean bean, int position);

		void onAskClick(MyWishListBean bean);

		void onShareClick(MyWishListBean bean);
	}

	public void setonMyWishListClickListener(onMyWishListClickListener listener) {
		mListener = listener;
	}

	class ViewHolder {
		RoundedImageView proImg;
		TextView content, sellerName,price,
				surpNumber;
	}

	/**
	 * Image width and height in pixels, set in the constructor and applied to each newly inflated
	 * row.
	 */
	private int w, h;
	// ImageLoader options 定义
	private DisplayImageOptions options;
}
