package com.ellaza.xyj.app.activity.seller.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.ProductBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

/**
 * List adapter of today's hot products: picture, title, country and price. A row click opens the
 * product's detail screen (the screen sets no item click of its own).
 */
public class HotProMoreAdapter extends BaseAdapter {
	private Context mContext;
	private List<ProductBean> mData;
	private DisplayImageOptions options;

	public HotProMoreAdapter(Context context, List<ProductBean> data) {
		mContext = context;
		mData = data;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_hotpromore_item, null);
			vh = new ViewHolder();
			vh.img = (ImageView) convertView.findViewById(R.id.iv_hpm_img);
			vh.title = (TextView) convertView.findViewById(R.id.tv_hpm_title);
			vh.country = (TextView) convertView.findViewById(R.id.tv_hpm_country);
			vh.price = (TextView) convertView.findViewById(R.id.tv_hpm_price);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final ProductBean d = mData.get(position);
		vh.title.setText(d.getTitle());
		vh.country.setText(d.getNationality());
		vh.price.setText("￥" + d.getPresPrice());
		ImageLoader.getInstance().displayImage(d.getImgUrl(), vh.img, options);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = AppIntent.getProductDetailActivity(mContext);
				intent.putExtra("KEY_ID", d.getProductId());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView title;
		TextView country;
		TextView price;
	}
}
