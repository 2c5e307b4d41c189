/*
 * Feeds a grid of SeekTypeBean items, each drawn as a rounded square image loaded from the item's
 * URL. Cells are plain RoundedImageView objects built in code. They are reused by rebinding only
 * the image.
 */
package com.ellaza.xyj.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.SeekTypeBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class Image2Adapter extends BaseAdapter {
	private Context mContext;
	private List<SeekTypeBean> mData;
	private DisplayImageOptions options;

	public Image2Adapter(Context context, List<SeekTypeBean> data) {
		mContext = context;
		mData = data;
		ScreenUtil.getPixel(mContext, 5);
		// The same placeholder resource is used while loading, for an empty URI and on failure, so
		// a cell never stays blank.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(MyApp.imageLoadingRes)
				.showImageOnLoading(MyApp.imageLoadingRes)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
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
			RoundedImageView img = new RoundedImageView(mContext);
			// Three cells per row share the width left after the getPixel(…, 48) margin. For
			// example, 1080 px with a 144 px margin gives (1080 − 144) / 3 = 312 px per side.
			int wh = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil
					.getPixel(mContext, 48)) / 3;
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(wh, wh);
			img.setLayoutParams(lp);
			int padding = ScreenUtil.getPixel(mContext, 5);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The value named padding serves as the corner radius.
			img.setCornerRadius(padding);
			img.setBorderColor(Color.WHITE);
			img.mutateBackground(true);
			convertView = img;
		}
		// This cast holds only while every cell is created above as a RoundedImageView.
		ImageView img = (ImageView) convertView;
		ImageLoader.getInstance().displayImage(mData.get(position).getUrl(),
				img, options);
		return convertView;
	}

	class ViewHolder {
		TextView priceTxt;
	}
}
