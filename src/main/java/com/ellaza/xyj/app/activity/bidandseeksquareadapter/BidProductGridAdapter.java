/*
 * Fills a two-column grid of requested products; each cell shows an album image, a description,
 * the min and max price, and how many sellers have bid. Cell and image sizes are computed once in
 * the constructor from the screen width. They are applied only when a cell is first inflated,
 * because recycled cells keep their layout params. Data binding runs on every getView call through
 * the ViewHolder cached in the cell's tag.
 */
package com.ellaza.xyj.app.activity.bidandseeksquareadapter;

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
import com.ellaza.xyj.app.bean.BidListGridBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

/**
 * ClassName: BidProductGridAdapter
 * Function: 求购商品网格
 */
public class BidProductGridAdapter extends BaseAdapter{

	private Context mContext;
	private List<BidListGridBean> mData;
	private int wh;//条目宽度
	private int imgWh;//图片宽高

	private DisplayImageOptions options;

	public BidProductGridAdapter(Context context,
			List<BidListGridBean> mData) {
		this.mData = mData;
		this.mContext = context;
		// Half the screen width after a 24-unit allowance. With a 1080 px screen and getPixel
		// returning 72, wh = 504; imgWh then subtracts getPixel(20), for example 60, giving a 444
		// px image.
		wh = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 24))/2;
		imgWh = wh-ScreenUtil.getPixel(mContext, 20);
		
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(MyApp.imageLoadingRes)
		.showImageOnLoading(MyApp.imageLoadingRes)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true)
		.showImageOnFail(MyApp.imageLoadingRes)
		.cacheOnDisk(true)
		.displayer(new FadeInBitmapDisplayer(300, true, false, false))
		.build();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int i) {
		return mData.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_bidproductgrid_item, null);
			vh = new ViewHolder();
			vh.albumUrl = (ImageView)convertView.findViewById(R.id.iv_bpg_albumUrl);
			vh.content = (TextView)convertView.findViewById(R.id.tv_bpg_content);
			vh.minprice = (TextView)convertView.findViewById(R.id.tv_bpg_minprice);
			vh.maxprice = (TextView)convertView.findViewById(R.id.tv_bpg_maxprice);
			vh.num = (TextView)convertView.findViewById(R.id.tv_bpg_num);
			
			// The cell is fixed to the computed column width while its height follows its content.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(wh,AbsListView.LayoutParams.WRAP_CONTENT);
			convertView.setLayoutParams(lp);
			// The cast assumes the image sits inside a LinearLayout; width and height are both set
			// to imgWh so the picture is square.
			LinearLayout.LayoutParams  iLp = (LinearLayout.LayoutParams)vh.albumUrl.getLayoutParams();
			iLp.height = iLp.width = imgWh;
			vh.albumUrl.setLayoutParams(iLp);
			
			convertView.setTag(vh);
		}else{
			vh =(ViewHolder)convertView.getTag();
		}
		BidListGridBean bean = mData.get(position);

		ImageLoader.getInstance().displayImage(bean.getAlbumUrl(),vh.albumUrl, options);
		vh.content.setText(bean.getContent());
		// Prices get a yuan sign in front, and the bid count is followed by a fixed Chinese
		// suffix.
		vh.minprice.setText("￥"+bean.getMinPrice());
		vh.maxprice.setText("￥"+bean.getMaxPrice());
		vh.num.setText(bean.getNum()+"位卖家出价");

		return convertView;
	}

	class ViewHolder{
		ImageView albumUrl;
		TextView content;
		TextView minprice;
		TextView maxprice;
		TextView num;

	}
}
