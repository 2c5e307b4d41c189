/*
 * Lists followed sellers with a name, brand, live time, a one-line summary of three counts, a logo
 * and an ad image. Rows are recycled through a ViewHolder stored in the view tag. Each getView
 * call resets the divider and, for a non-null bean, every text and both images. The adapter
 * registers no click handlers, so row clicks are handled by whatever list hosts it.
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

import com.ellaza.xyj.app.bean.FocusSellerBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class FocusSellerAdapter extends BaseAdapter {
	private Context mContext;
	private List<FocusSellerBean> mData;
	/**
	 * The logo and the ad image both use these options, so both show the default head icon while
	 * loading, for an empty URI or on failure. They are cached in memory and on disk and fade in
	 * over 300 ms only for network loads.
	 */
	private DisplayImageOptions options;
	
	public FocusSellerAdapter(Context mContext, List<FocusSellerBean> mData) {
		this.mContext = mContext;
		this.mData = mData;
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
		// Ids are plain positions, so they change when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_focus_seller_item, null);
			vh = new ViewHolder();

			vh.sellerTxt = (TextView) convertView.findViewById(R.id.seller_focus_name);
			vh.statusTxt = (TextView) convertView.findViewById(R.id.live_status);

			vh.brandTxt = (TextView) convertView.findViewById(R.id.TextView_item_production);

			vh.dtTxt = (TextView) convertView.findViewById(R.id.TextView_item_dt);
			vh.diviView = (LinearLayout) convertView.findViewById(R.id.divi_view);
			vh.subDisTxt = (TextView) convertView.findViewById(R.id.seller_subDis);

			vh.nationImg = (ImageView) convertView.findViewById(R.id.ImageView_item_img);
			vh.logoImg = (RoundedImageView) convertView.findViewById(R.id.ImageView_item_headIcon);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// the divider is hidden under the last item only
		if ((mData.size()>0) && (position == mData.size() - 1)) {
			// GONE also frees the divider's space. The VISIBLE branch is needed because a recycled
			// row may have been the last one earlier. With 3 items, position 2 hides the divider
			// and positions 0 and 1 show it.
			vh.diviView.setVisibility(View.GONE);
		} else {
			vh.diviView.setVisibility(View.VISIBLE);
		}

		final FocusSellerBean fsb = mData.get(position);
		// A null bean skips all binding, so a recycled row keeps the texts and images of the item
		// it showed earlier.
		if (fsb != null) {
			vh.sellerTxt.setText(fsb.getSellerName());
			vh.brandTxt.setText(fsb.getSellerBrand());
			vh.dtTxt.setText(fsb.getLiveTime());
			// The three counts are joined into one line, each after a fixed label, with two spaces
			// between them.
			vh.subDisTxt.setText("总销量："+fsb.getSaleNum()+"  直播数："+fsb.getLiveNum()+"  粉丝："+fsb.getFansNum());

			ImageLoader.getInstance().displayImage(fsb.getLogoUrl(), vh.logoImg, options);
			ImageLoader.getInstance().displayImage(fsb.getImgAdUrl(), vh.nationImg, options);
		}
		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		TextView sellerTxt;
		TextView statusTxt;
		TextView brandTxt;
		TextView subDisTxt;
		TextView dtTxt;
		TextView liveNumTxt;
		TextView paiseNumTxt;

		TextView collectNumTxt;
		LinearLayout diviView;
		ImageView nationImg;
		RoundedImageView logoImg;

	}
}
