/*
 * Lists seller offers, one row per SeekProSellerBean, showing the logo, sales, live and fan
 * counts, three scores, price, text and a strip of product images. The strip is a GridView fed by
 * a new ImageAdapter on each bind and sized to hold every image in one row. Rows are recycled
 * through a ViewHolder kept in the row tag. getImgList adds one extra fixed image after every
 * seller URL, which doubles the strip length.
 */
package com.ellaza.xyj.app.activity.bidandseeksquareadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.adapter.ImageAdapter;
import com.ellaza.xyj.app.bean.SeekProSellerBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

public class MuSeekTestAdapter extends BaseAdapter {

	private Context mContext;
	private List<SeekProSellerBean> mData;
	/**
	 * Seller logo style: the default head icon for empty, loading or failed loads, RGB_565
	 * decoding, memory and disk caching, and a 300 ms fade-in only for network loads.
	 */
	private DisplayImageOptions headOptions;

	public MuSeekTestAdapter(Context context, List<SeekProSellerBean> data) {
		this.mContext = context;
		this.mData = data;
		headOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_head_icon)
				.showImageOnLoading(R.drawable.default_head_icon)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.showImageOnFail(R.drawable.default_head_icon)
				.cacheOnDisk(true)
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
			vh = new ViewHolder();
			// With a null root the attach flag has no effect, and the inflated layout itself is
			// returned.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_seekprosellerss, null, true);
			vh.logoUrl = (RoundedImageView) convertView
					.findViewById(R.id.riv_logourl);
			vh.sellerName = (TextView) convertView
					.findViewById(R.id.tv_sps2_sellername);
			vh.saleNum = (TextView) convertView
					.findViewById(R.id.tv_sps2_saleNum);
			vh.liveNum = (TextView) convertView
					.findViewById(R.id.tv_sps2_liveNum);
			vh.fansNum = (TextView) convertView
					.findViewById(R.id.tv_sps2_fansNum);
			vh.speedScore = (TextView) convertView
					.findViewById(R.id.tv_sps2_speedScore);
			vh.serviceScore = (TextView) convertView
					.findViewById(R.id.tv_sps2_serviceScore);
			vh.describeScore = (TextView) convertView
					.findViewById(R.id.tv_sps2_describeScore);
			vh.price = (TextView) convertView.findViewById(R.id.tv_sps2_price);
			vh.content = (TextView) convertView
					.findViewById(R.id.tv_sps2_content);
			vh.gridProduct = (GridView) convertView
					.findViewById(R.id.gv_sps2_product);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// mData is indexed directly because this list has no header row.
		final SeekProSellerBean spsBean = mData.get(position);
		// 加载图片
		ImageLoader.getInstance().displayImage(spsBean.getLogoUrl(),vh.logoUrl, headOptions);
		vh.sellerName.setText(spsBean.getSellerName());
		vh.saleNum.setText(String.valueOf(spsBean.getSaleNum()));
		vh.liveNum.setText(String.valueOf(spsBean.getLiveNum()));
		vh.fansNum.setText(String.valueOf(spsBean.getFansNum()));
		vh.speedScore.setText(String.valueOf(spsBean.getSpeedscore()));
		vh.serviceScore.setText(String.valueOf(spsBean.getServiceScore()));
		vh.describeScore.setText(String.valueOf(spsBean.getDescribeScore()));
		vh.price.setText(String.valueOf(spsBean.getPrice()));
		vh.content.setText(spsBean.getContent());
		List<String> sellerImgs = getImgList(spsBean.getImgUrls());
		// A new ImageAdapter is built on every bind, so a recycled row never keeps the previous
		// seller's images.
		ImageAdapter adapter = new ImageAdapter(mContext, sellerImgs, false);
		vh.gridProduct.setAdapter(adapter);
		// Each cell is a third of the screen width after a 48-unit allowance, and the grid spans n
		// cells plus n-1 gaps of getPixel(12). For example, two seller URLs become 4 entries. With
		// a 1080 px screen, getPixel(48)=144 and getPixel(12)=36, wh = 312 and the width is 4*312
		// + 3*36 = 1356 px.
		int wh = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(
				mContext, 48)) / 3;
		ViewGroup.LayoutParams params = vh.gridProduct.getLayoutParams();
		params.width = sellerImgs.size() * wh + (sellerImgs.size() - 1)
				* ScreenUtil.getPixel(mContext, 12);
		vh.gridProduct.setLayoutParams(params);
		// The column count equals the image count, so every image sits in a single horizontal row.
		vh.gridProduct.setNumColumns(sellerImgs.size());

		return convertView;
	}

	// 截取图片，每张后附加一张测试图片
	private ArrayList<String> getImgList(String imgUrls) {
		ArrayList<String> imglist = new ArrayList<String>();
		// Input "a,b" gives four entries: a, the extra image, b, the extra image. A null argument
		// throws NullPointerException from split.
		String[] imgs = imgUrls.split(",");
		for (int i = 0; i < imgs.length; i++) {
			imglist.add(imgs[i]);
			imglist.add("http://203.0.113.10:8080/file_upload/app/201601/sample.png");
		}
		return imglist;
	}

	class ViewHolder {
		RoundedImageView logoUrl;
		TextView sellerName;
		TextView saleNum;
		TextView liveNum;
		TextView fansNum;
		TextView speedScore;
		TextView serviceScore;
		TextView describeScore;
		TextView content;
		TextView price;
		GridView gridProduct;
	}

}
