/*
 * Adapts a list of products into grid cells that each show a square product image sized from the
 * screen width. The constructor keeps the caller's list rather than copying it, so the owner
 * refills it and calls notifyDataSetChanged. getView inflates a cell and caches its child views in
 * a ViewHolder tag on first use, and on reuse only loads the product's image URL with fade-in
 * display options.
 */
package com.ellaza.xyj.app.fragment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.ellaza.xyj.app.bean.ProductBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class HomeNewHotProAdapter extends BaseAdapter {

	private Context mContext;
	private List<ProductBean> hotproBeans;
	private int w;
	private int wh, imgWh;
	private DisplayImageOptions options;

	public HomeNewHotProAdapter(Context context, List<ProductBean> hotProData) {
		mContext = context;
		hotproBeans = hotProData;
		w = ((ScreenUtil.getScreenWidth(mContext))
				- ScreenUtil.getPixel(mContext, 16)) / 2;
		// Half of the screen width minus a 24 offset, e.g. a width of 1080 and a 72-pixel offset
		// give (1080 - 72) / 2 = 504.
		wh = ((ScreenUtil.getScreenWidth(mContext)) - ScreenUtil.getPixel(
				mContext, 24))/2;
		// The image is a further 10 offset narrower than the cell, leaving room around it inside
		// the cell.
		imgWh = wh-ScreenUtil.getPixel(mContext, 10);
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
		return hotproBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return hotproBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.vie_hnhotpro_item, null);
			vh = new ViewHolder();
			vh.iv = (ImageView) convertView.findViewById(R.id.iv_hnhotpro_iv);
			// AbsListView params replace whatever the null-parent inflate left, fixing the cell
			// width to wh while the height follows the content.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(wh, AbsListView.LayoutParams.WRAP_CONTENT);
			convertView.setLayoutParams(lp);
			LinearLayout.LayoutParams iLp = (android.widget.LinearLayout.LayoutParams) vh.iv.getLayoutParams();
			// Width and height are both imgWh, so the image is square.
			iLp.height = iLp.width = imgWh;
			vh.iv.setLayoutParams(iLp);
			vh.content = (TextView) convertView.findViewById(R.id.tv_hnhotpro_content);
			vh.price = (TextView) convertView.findViewById(R.id.tv_hnhotpro_price);
			vh.nationnality = (TextView) convertView.findViewById(R.id.tv_hnhotpro_nationality);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		ProductBean bean = hotproBeans.get(position);
		// Only the image is bound per position; a reused cell gets a new URL on the same
		// ImageView.
		ImageLoader.getInstance().displayImage(bean.getImgUrl(), vh.iv, options);
		return convertView;
	}
	class ViewHolder{
		ImageView iv;
		TextView content;// 商品名称
		TextView price;// 商品价格
		TextView nationnality;// 国家
	}

}
