/*
 * Binds a list of followed sellers to a list widget, one row per AttentListBean, showing a logo,
 * name, ad image, three counts and three scores. getView reuses recycled rows through a ViewHolder
 * kept in the row's tag, and on every call it rebinds each field and both click handlers. Clicks
 * on a whole row or on its delete area go to the single registered listener, together with the
 * bean and its position. The list given to the constructor is read directly on every call, so its
 * contents are changed there and the adapter is then notified.
 */
package com.ellaza.xyj.app.activity.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.xyj.app.bean.AttentListBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class AttentListAdapter extends BaseAdapter {

	private Context mContext;
	private List<AttentListBean> mData;
	private DisplayImageOptions options;
	/**
	 * Only one listener is held, and each call to the setter replaces the previous one. While it
	 * is null, both click handlers do nothing because each checks for it.
	 */
	private onAttentListClickListener mListener;

	public AttentListAdapter(Context mContext, List<AttentListBean> mData) {
		this.mContext = mContext;
		this.mData = mData;
		// The logo and the ad image share these options, so both show the default head icon while
		// loading, for an empty URI and on failure. Bitmaps are decoded as RGB_565 (two bytes per
		// pixel, no alpha), cached in memory and on disk, and fade in over 300 ms only when
		// fetched from the network.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_head_icon)
				.showImageOnLoading(R.drawable.default_head_icon).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).showImageOnFail(R.drawable.default_head_icon)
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
		// Ids are plain positions, so an item's id shifts when items before it are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_attentlist_item, null);
			vh = new ViewHolder();
			vh.logo = (RoundedImageView) convertView.findViewById(R.id.riv_alitem_logo);
			vh.sellerName = (TextView) convertView.findViewById(R.id.tv_alitem_sellerName);
			vh.ad = (ImageView) convertView.findViewById(R.id.iv_alitem_imgAdU);
			vh.attent_del = (LinearLayout) convertView.findViewById(R.id.ll_alitem_attentdel);
			vh.saleNum = (TextView) convertView.findViewById(R.id.tv_alitem_saleNum);
			vh.liveNum = (TextView) convertView.findViewById(R.id.tv_alitem_liveNum);
			vh.fansNum = (TextView) convertView.findViewById(R.id.tv_alitem_fansNum);
			vh.speedScore = (TextView) convertView.findViewById(R.id.tv_alitem_speedScore);
			vh.serviceScore = (TextView) convertView.findViewById(R.id.tv_alitem_serviceScore);
			vh.describeScore = (TextView) convertView.findViewById(R.id.tv_alitem_describeScore);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		final AttentListBean bean = mData.get(position);
		ImageLoader.getInstance().displayImage(bean.getLogoUrl(), vh.logo, options);
		vh.sellerName.setText(bean.getSellerName());
		ImageLoader.getInstance().displayImage(bean.getImgAdUrl(), vh.ad, options);
		// Each count is appended after a fixed label by string concatenation, so whatever type the
		// getter returns prints through its string form.
		vh.saleNum.setText("总销量：" + bean.getSaleNum());
		vh.liveNum.setText("直播数：" + bean.getLiveNum());
		vh.fansNum.setText("粉丝数：" + bean.getFansNum());
		vh.speedScore.setText(bean.getSpeedScore());
		vh.serviceScore.setText(bean.getServiceScore());
		vh.describeScore.setText(bean.getDescribeScore());
		// Handlers are set again on every bind because each captures this call's bean and
		// position. A recycled row would otherwise report the item it showed earlier.
		vh.attent_del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onAttentDelClick(bean, position);
				}

			}
		});

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onViewClick(bean, position);
				}

			}
		});
		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated, not on
	 * every scroll.
	 */
	class ViewHolder {
		RoundedImageView logo;
		TextView sellerName;
		ImageView ad;
		LinearLayout attent_del;
		TextView saleNum;
		TextView liveNum;
		TextView fansNum;
		TextView speedScore;
		TextView serviceScore;
		TextView describeScore;
	}

	public void setonAttentListClickListener(onAttentListClickListener listener) {
		mListener = listener;
	}

	public interface onAttentListClickListener {
		public void onAttentDelClick(AttentListBean bean, int position);
		public void onViewClick(AttentListBean bean, int position);
	}

}
