/*
 * Builds one row per ProductBean, inflating a row layout only when the list has no recycled view
 * and keeping its four child views in a ViewHolder stored as the row's tag. Each getView call then
 * fills the title, country, price and picture from the list given to the constructor, which the
 * adapter reads but never changes.
 */
package com.ellaza.xyj.app.activity.search.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.ProductBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

/**
 * List adapter of products: picture, title, country and price. Clicks are left to the list's item
 * click listener, which uses the item id as the index into the list, so getItemId returns the
 * position.
 */
public class HotProductListAdapter extends BaseAdapter {
	private Context mContext;
	private List<ProductBean> mData;
	private DisplayImageOptions options;

	public HotProductListAdapter(Context context, List<ProductBean> data) {
		mContext = context;
		mData = data;
		// One options object serves every row. The same placeholder covers loading, an empty URL
		// and failure, and RGB_565 uses 2 bytes per pixel instead of 4. Images are cached in
		// memory and on disk, and the 300 ms fade runs only for images fetched from the network,
		// not for disk or memory hits.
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
		// A null convertView means there is no recycled row to reuse. Otherwise the tag set when
		// the row was created gives back its holder, so findViewById is not called again.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_hotproductlist_item, null);
			vh = new ViewHolder();
			vh.img = (ImageView) convertView.findViewById(R.id.iv_hpl_img);
			vh.title = (TextView) convertView.findViewById(R.id.tv_hpl_title);
			vh.country = (TextView) convertView.findViewById(R.id.tv_hpl_country);
			vh.price = (TextView) convertView.findViewById(R.id.tv_hpl_price);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		ProductBean d = mData.get(position);
		vh.title.setText(d.getTitle());
		vh.country.setText(d.getNationality());
		// The price is shown with a ￥ prefix, so presPrice 99 displays as ￥99.
		vh.price.setText("￥" + d.getPresPrice());
		// This also runs for recycled rows, so the reused ImageView is pointed at this row's URL
		// and shows the placeholder until that image arrives.
		ImageLoader.getInstance().displayImage(d.getImgUrl(), vh.img, options);
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView title;
		TextView country;
		TextView price;
	}
}
