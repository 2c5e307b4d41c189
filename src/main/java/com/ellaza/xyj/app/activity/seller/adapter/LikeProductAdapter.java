/*
 * Shows liked products in cells sized to fit two across the screen. The constructor works out the
 * cell and image sizes once from the screen width. getView inflates a row layout only when no
 * recycled view is passed in, keeps its child views in a ViewHolder tag, and then fills the image,
 * title, current price, struck-through original price, origin and discount from the bean at that
 * position. Images load through the shared ImageLoader singleton, and every cell reuses one
 * options object.
 */
package com.ellaza.xyj.app.activity.seller.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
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
import com.ellaza.xyj.app.bean.LikeProductBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class LikeProductAdapter extends BaseAdapter {
	private List<LikeProductBean> mData;
	private Context mContext;
	private DisplayImageOptions options;
	private int wh, imgWh;

	public LikeProductAdapter(Context c, List<LikeProductBean> d) {
		mData = d;
		mContext = c;
		// Cell width is half of what is left after subtracting getPixel(24) from the screen width.
		// For example, on a 1080 px screen with getPixel returning 72, it is (1080 - 72) / 2 =
		// 504.
		wh = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 24)) / 2;
		// The square image is the cell width minus getPixel(20). With 504 and 60 that is 444.
		imgWh = wh - ScreenUtil.getPixel(mContext, 20);

		// Built once and shared by all cells. The loading resource is also the empty-URI and
		// failure placeholder, and RGB_565 uses two bytes per pixel. The displayer fades images in
		// over 300 ms only when they come from the network, not from disk or memory cache.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(MyApp.imageLoadingRes)
				.showImageOnLoading(MyApp.imageLoadingRes).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).showImageOnFail(MyApp.imageLoadingRes)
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// Size and holder are set only on freshly inflated views. Recycled views already carry
		// both in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_like_product_item, null);

			vh = new ViewHolder();
			vh.img = (ImageView) convertView.findViewById(R.id.ImageView_item_img);
			vh.titleTxt = (TextView) convertView.findViewById(R.id.TextView_item_title);
			// The layout is inflated with no parent, so its root has no layout params of its own.
			// AbsListView params give the cell its computed width.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(wh, ViewGroup.LayoutParams.WRAP_CONTENT);
			convertView.setLayoutParams(lp);
			// The cast requires the image's parent in view_like_product_item to be a LinearLayout.
			LinearLayout.LayoutParams iLp = (LinearLayout.LayoutParams) vh.img.getLayoutParams();
			iLp.height = iLp.width = imgWh;
			vh.img.setLayoutParams(iLp);
			vh.priceTxt = (TextView) convertView.findViewById(R.id.TextView_item_price);
			vh.oldPriceTxt = (TextView) convertView.findViewById(R.id.TextView_item_oldPrice);
			vh.addressTxt = (TextView) convertView.findViewById(R.id.TextView_item_address);
			vh.discountTxt = (TextView) convertView.findViewById(R.id.TextView_item_discount);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// Binding runs for both new and recycled views, so every field is overwritten and nothing
		// from a previous position shows through.
		LikeProductBean d = mData.get(position);
		ImageLoader.getInstance().displayImage(d.getLikeImgUrl(), vh.img, options);
		vh.titleTxt.setText(d.getLikeTitle());
		vh.priceTxt.setText("￥" + d.getLikePresPrice());
		String oldPrice = "￥" + d.getLikeOrigPrice();
		SpannableString sp = new SpannableString(oldPrice);
		// The strike covers the whole string, currency sign included. For example, "￥99" is struck
		// from 0 to 3.
		sp.setSpan(new StrikethroughSpan(), 0, oldPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		vh.oldPriceTxt.setText(sp);
		vh.addressTxt.setText(d.getLikeNationality());
		vh.discountTxt.setText(d.getLikeDiscount());

		return convertView;
	}

	/**
	 * Caches the child views looked up once per inflated cell.
	 */
	class ViewHolder {
		TextView titleTxt, priceTxt, oldPriceTxt, addressTxt, discountTxt;
		ImageView img;
	}

}
