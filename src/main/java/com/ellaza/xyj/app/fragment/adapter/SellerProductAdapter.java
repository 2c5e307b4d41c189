/*
 * Supplies cells for a grid of one seller's products, each a rounded image and a price prefixed
 * with "￥". The constructor derives a cell width from the screen width so that three cells fit
 * across. getView applies that width to each newly inflated cell, its image and its price text,
 * then caches the two views in a ViewHolder tag. Later calls that get a recycled view only rebind
 * the image URL and the price.
 */
package com.ellaza.xyj.app.fragment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.SellerBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class SellerProductAdapter extends BaseAdapter {
	private Context mContext;
	private List<SellerBean.SellerProductBean> mData;
	private DisplayImageOptions options;
	private int w, h;
	private int imgWh;
	
	public SellerProductAdapter(Context mContext, List<SellerBean.SellerProductBean> mData) {
		super();
		this.mData = mData;
		this.mContext = mContext;
		// Screen width minus getPixel(26), split three ways with integer division. Example: a
		// 1080-pixel screen with getPixel(26)=78 gives w=(1080-78)/3=334.
		w = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 26)) / 3;
		h = w + ScreenUtil.getPixel(mContext, 20);
		imgWh = w - ScreenUtil.getPixel(mContext, 15);
		ScreenUtil.getPixel(mContext, 5);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_seller_product_item, null);
			vh = new ViewHolder();
			vh.img = (RoundedImageView) convertView.findViewById(R.id.ImageView_item_img);
			vh.priceTxt = (TextView) convertView.findViewById(R.id.TextView_item_price);
			// 大小自适应
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(w, AbsListView.LayoutParams.WRAP_CONTENT);
			convertView.setLayoutParams(lp);
			// The cast requires the image's parent in the item layout to be a RelativeLayout; with
			// any other parent type this line throws ClassCastException.
			RelativeLayout.LayoutParams imgLp = (RelativeLayout.LayoutParams) vh.img.getLayoutParams();
			imgLp.width = w;
			// The image is forced to a w×w square so cells line up whatever the source image's
			// aspect ratio.
			imgLp.height = w;
			vh.img.setLayoutParams(imgLp);

			RelativeLayout.LayoutParams imgLpp = (RelativeLayout.LayoutParams) vh.priceTxt.getLayoutParams();
			imgLpp.width = w;
			// The price text matches the cell width and takes its height from its text.
			imgLpp.height = AbsListView.LayoutParams.WRAP_CONTENT;
			vh.priceTxt.setLayoutParams(imgLpp);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		SellerBean.SellerProductBean d = mData.get(position);
		// The mini image URL is used here; empty, loading and failed states all show
		// MyApp.imageLoadingRes.
		ImageLoader.getInstance().displayImage(d.getMiniImgUrl(), vh.img, options);
		vh.priceTxt.setText("￥" + d.getPresPrice());
		return convertView;
	}

	class ViewHolder {
		RoundedImageView img;
		TextView priceTxt;
	}
}
