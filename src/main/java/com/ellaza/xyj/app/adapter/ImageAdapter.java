/*
 * Feeds a grid of image strings into square rounded cells built in code as a RelativeLayout. When
 * the flag is true, the last cell also shows a background overlay and a centred play icon. Child
 * views are found by fixed numeric ids, so recycled cells can be rebound without a holder.
 * Exceptions and out-of-memory errors thrown by the load call are logged, and the cell is still
 * returned.
 */
package com.ellaza.xyj.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.MyApp;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> mData;
	/**
	 * Unboxed in getView, so it must not be null. True turns on the overlay for the last item.
	 */
	private Boolean flag;
	private DisplayImageOptions options;	

	public ImageAdapter(Context context, List<String> data, Boolean bool) {
		mContext = context;
		mData = data;
		flag = bool;
		ScreenUtil.getPixel(mContext, 3);
		// imageScaleType is set twice; each call overwrites the builder's value, so IN_SAMPLE_INT
		// is the one in effect.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(MyApp.imageLoadingRes)
				.showImageOnLoading(MyApp.imageLoadingRes)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageOnFail(MyApp.imageLoadingRes).cacheOnDisk(true)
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			RelativeLayout rt = new RelativeLayout(mContext);
			RoundedImageView img = new RoundedImageView(mContext);
			// Three cells per row share the width left after the getPixel(…, 39) margin. For
			// example, 1080 px with a 117 px margin gives (1080 − 117) / 3 = 321 px per side.
			int wh = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil
					.getPixel(mContext, 39)) / 3;
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(wh, wh);
			img.setLayoutParams(lp);
			int padding = ScreenUtil.getPixel(mContext, 5);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			img.setCornerRadius(padding);
			img.setBorderColor(Color.WHITE);
			img.mutateBackground(true);
			// These ids are how getView finds the image, overlay and icon in a reused cell. They
			// must stay distinct within one cell.
			img.setId(121212);
			rt.setId(131313);
			rt.addView(img);

			View view1 = new View(mContext);
			RelativeLayout.LayoutParams vLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			view1.setBackgroundResource(R.drawable.bg_horizontalgridimg);
			view1.setLayoutParams(vLayoutParams);
			view1.setId(151515);
			// The visibility set here is always replaced by the bind block below, before the cell
			// is shown.
			view1.setVisibility(-1);
			// Children draw in the order they are added: the overlay goes over the image and the
			// play icon over both.
			rt.addView(view1);
			
			// The container and the image share the same square LayoutParams object.
			rt.setLayoutParams(lp);

			ImageView img2 = new ImageView(mContext);
			img2.setImageResource(R.drawable.bofang);

			RelativeLayout.LayoutParams img2lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			img2lp.addRule(RelativeLayout.CENTER_IN_PARENT);

			img2.setVisibility(-1);
			img2.setId(141414);

			rt.addView(img2, img2lp);

			convertView = rt;
		}
		// The overlay is switched on only for the last position and hidden for every other one, so
		// a recycled cell that once held the last item does not keep it.
		if (position == mData.size() - 1 && flag) {
			convertView.findViewById(141414).setVisibility(View.VISIBLE);
			convertView.findViewById(151515).setVisibility(View.VISIBLE);
		} else {
			convertView.findViewById(141414).setVisibility(View.GONE);
			convertView.findViewById(151515).setVisibility(View.GONE);
		}
		ImageView img = (ImageView) convertView.findViewById(121212);
		
		try
		{
			// A thrown error is only logged, and the cell keeps the placeholder or whatever it
			// held before.
			ImageLoader.getInstance().displayImage(mData.get(position), img, options);			
		}
		catch (OutOfMemoryError e)
		{
			Log.v("OOM", "imageloader   OOM error");
		} catch (Exception e1) {
			Log.v("OOM", "error");
		}

		return convertView;
	}

	class ViewHolder {
		TextView priceTxt;
	}
}
