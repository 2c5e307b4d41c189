/*
 * Supplies the cells of a product grid. Each cell shows one ProductBean's image, content text, a
 * price prefixed with ￥, and its nationality. The constructor fixes the image size from the screen
 * width and builds one image-loading option set that every cell reuses. getView inflates and sizes
 * a cell only when no recycled view is passed in, and caches the cell's child views in a
 * ViewHolder kept in the view's tag.
 */
package com.ellaza.xyj.app.activity.brandandgroupadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class BrandProGridAdapter extends android.widget.BaseAdapter {
	private Context mContext;
	/**
	 * The caller's list object is stored as is, so changes the caller makes to it show up after
	 * notifyDataSetChanged; getCount and getView both read it directly.
	 */
	private List<ProductBean> mData;
	private DisplayImageOptions options;
	private int w;
	private int wh;
	private int imgWh;
	public BrandProGridAdapter(Context context,List<ProductBean> data){
		this.mData = data;
		this.mContext = context;
		// Half the screen width in pixels, e.g. 1080 / 2 = 540; getView uses it for both sides of
		// the image, so images are square.
		w = ScreenUtil.getScreenWidth(mContext)/2;
		wh = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 24))/2;
		imgWh = wh - ScreenUtil.getPixel(mContext, 20);
		// A missing URL, the loading state and a failed load all show MyApp.imageLoadingRes.
		// Images are decoded as RGB_565, cached in memory and on disk, and faded in over 300 ms
		// only when they come from the network.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(MyApp.imageLoadingRes)
		.showImageOnLoading(MyApp.imageLoadingRes)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
		.showImageOnFail(MyApp.imageLoadingRes).cacheOnDisk(true)
		.displayer(new FadeInBitmapDisplayer(300, true, false, false))
		.build();	}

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
		ViewHolder vh = null;
		// Sizing happens only on inflation; a recycled view keeps the square set here and gets its
		// holder back from the tag.
		if(convertView==null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_brandprolistgrid_item, null);
			vh = new ViewHolder();
			vh.imgUrl = (ImageView) convertView.findViewById(R.id.iv_bpl_img);
			vh.content = (TextView) convertView.findViewById(R.id.tv_bpl_content);
			vh.price = (TextView) convertView.findViewById(R.id.tv_bpl_presPrice);
			vh.nationality = (TextView) convertView.findViewById(R.id.tv_bpl_nationality);
			// The cast assumes the image's parent in the item layout is a LinearLayout.
			LinearLayout.LayoutParams iLp = (LinearLayout.LayoutParams) vh.imgUrl.getLayoutParams();
			iLp.height = w;
			iLp.width = w;
			vh.imgUrl.setLayoutParams(iLp);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		
		ProductBean bean = mData.get(position);
		// All four fields are rebound on every call, which overwrites whatever a recycled view
		// showed for an earlier position.
		ImageLoader.getInstance().displayImage(bean.getImgUrl(), vh.imgUrl, options);
		vh.content.setText(bean.getContent());
		vh.price.setText("￥"+bean.getPresPrice());
		vh.nationality.setText(bean.getNationality());
		
		
		return convertView;
	}
	
	class ViewHolder{
		ImageView imgUrl;
		TextView content,price,nationality;
		
	}

}
