/*
 * Adapts a list of FootProductBean for a grid: each cell shows the product's title and its picture
 * loaded by Universal Image Loader. Cells are reused through a ViewHolder kept in the view's tag.
 */
package com.ellaza.xyj.app.fragment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.FootProductBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

/**
 * Grid adapter of the browsing footprint on the search page: picture and title of each product.
 * Clicks are handled by the grid's item click listener in SearchAdapter.
 */
public class FootProductAdapter extends BaseAdapter {
	private Context mContext;
	private List<FootProductBean> mData;
	private DisplayImageOptions options;

	public FootProductAdapter(Context context, List<FootProductBean> data) {
		mContext = context;
		// The caller's list is kept, not copied; changes to it show after notifyDataSetChanged.
		mData = data;
		// The loading picture also stands in for an empty address and a failed load. RGB_565 uses
		// half the memory per pixel of ARGB_8888. The 300 ms fade runs only for pictures fetched
		// from the network, not for those from the disk or memory cache.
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
		ViewHolder vh;
		// A new cell is inflated only when there is no view to reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_footproduct_item, null);
			vh = new ViewHolder();
			vh.img = (ImageView) convertView.findViewById(R.id.iv_fp_img);
			vh.title = (TextView) convertView.findViewById(R.id.tv_fp_title);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		FootProductBean d = mData.get(position);
		vh.title.setText(d.getTitle());
		// Called on every bind, so a reused cell is given its new product's picture.
		ImageLoader.getInstance().displayImage(d.getImgUrl(), vh.img, options);
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView title;
	}
}
