/*
 * Supplies cells for a grid of spot-seller products, each with an image, a translucent strip over
 * it, a title and a "￥" price. Sizes are computed once in the constructor from the screen width:
 * three cells per row, each cell taller than it is wide, with a square image slightly narrower
 * than the cell. getView applies those sizes only when it inflates a new cell and stores the child
 * views in a ViewHolder tag. On every call it binds the image URL, title and price of the product
 * at that position.
 */
package com.ellaza.xyj.app.fragment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.SpotSellerBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class SpotSellerProductAdapter extends BaseAdapter {
	private Context mContext;
	private List<SpotSellerBean.SpotSellerProductBean> mData;
	private DisplayImageOptions options;
	private int w, h;
	private int imgWh;
	
	public SpotSellerProductAdapter(Context mContext, List<SpotSellerBean.SpotSellerProductBean> mData) {
		super();
		this.mData = mData;
		this.mContext = mContext;
		// The margin taken off here is getPixel(16) before dividing by three. Example: a
		// 1080-pixel screen with getPixel(16)=48 gives w=(1080-48)/3=344.
		w = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 16))/3;
		// The cell height adds getPixel(20) to w and the image side takes getPixel(15) off it.
		// Continuing the example with 3 pixels per unit: h=344+60=404 and imgWh=344-45=299.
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_spot_seller_product_item, null);
			vh = new ViewHolder();
			vh.transImg = (RoundedImageView) convertView.findViewById(R.id.ImageView_transparent_img);
			vh.img = (RoundedImageView) convertView.findViewById(R.id.ImageView_item_img);
			vh.titleTxt = (TextView) convertView.findViewById(R.id.TextView_item_title);
			vh.priceTxt = (TextView) convertView.findViewById(R.id.TextView_item_price);
			// 大小自适应
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(w, h);
			convertView.setLayoutParams(lp);

			RelativeLayout.LayoutParams imgLp = (RelativeLayout.LayoutParams) vh.img.getLayoutParams();
			imgLp.width = imgWh;
			imgLp.height = imgWh;
			// The image is a square imgWh on a side, leaving room in the taller cell for the title
			// and price.
			vh.img.setLayoutParams(imgLp);

			RelativeLayout.LayoutParams imgTranLp = (RelativeLayout.LayoutParams) vh.transImg.getLayoutParams();
			imgTranLp.width = imgWh;
			// The strip is as wide as the image and one fifth of its height by integer division;
			// in the example, 299/5=59.
			imgTranLp.height = imgWh/5;
			vh.transImg.setLayoutParams(imgTranLp);

			// Sizes are set only at inflation; recycled cells keep them, which holds because w, h
			// and imgWh never change after construction.
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		SpotSellerBean.SpotSellerProductBean d = mData.get(position);
		// The full image URL is used here; empty, loading and failed states all show
		// MyApp.imageLoadingRes.
		ImageLoader.getInstance().displayImage(d.getImgUrl(), vh.img, options);
		vh.titleTxt.setText(d.getTitle());
		vh.priceTxt.setText("￥" + d.getPresPrice());
		return convertView;
	}

	class ViewHolder {
		RoundedImageView img;
		TextView titleTxt;
		RoundedImageView transImg;
		RelativeLayout transRL;
		TextView priceTxt;
		LinearLayout trasCon;
	}
}
