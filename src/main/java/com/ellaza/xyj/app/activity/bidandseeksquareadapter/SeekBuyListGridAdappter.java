/*
 * Draws each buy-request bean as a card in a two-column grid: a square album image, text content,
 * a round logo and a user name. Card and image sizes are worked out once in the constructor from
 * the screen width. They are applied only when a card view is first inflated; recycled views keep
 * them and get their ViewHolder back from the tag.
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
import com.ellaza.xyj.app.bean.SeekBuyListBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class SeekBuyListGridAdappter extends BaseAdapter{
	private List<SeekBuyListBean> mData;
	private Context mContext;
	private DisplayImageOptions options;
	/**
	 * Card width is the screen width less ScreenUtil.getPixel(24), split into two columns: with a
	 * 1080 px screen and getPixel(24) giving 72 px, each card is 504 px wide.
	 */
	private int wh;
	/**
	 * Album image side is the card width less getPixel(20); with getPixel(20) giving 60 px that is
	 * 444 px, used for both width and height to keep the image square.
	 */
	private int imgWh;
	public SeekBuyListGridAdappter(Context context, List<SeekBuyListBean> data) {
		mData=data;
		mContext=context;
		wh=(ScreenUtil.getScreenWidth(mContext)-ScreenUtil.getPixel(mContext,24))/2;
		imgWh=wh-ScreenUtil.getPixel(mContext, 20);
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(MyApp.imageLoadingRes) // resource
		.showImageOnLoading(MyApp.imageLoadingRes) // resource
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
		ViewHolder vh = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_seekbuylist_griditem, null);
			vh = new ViewHolder();
			vh.albumUrl = (ImageView) convertView.findViewById(R.id.iv_sbl_albumUrl);
			vh.content = (TextView) convertView.findViewById(R.id.tv_sbl_content);
			vh.logo = (RoundedImageView) convertView.findViewById(R.id.riv_sbl_logo);
			vh.userName = (TextView) convertView.findViewById(R.id.tv_sbl_userName);
			// AbsListView.LayoutParams because the parent is a grid; the width fixes the column
			// size and the height follows the content.
			AbsListView.LayoutParams lp=new AbsListView.LayoutParams(wh, AbsListView.LayoutParams.WRAP_CONTENT);
			convertView.setLayoutParams(lp);
			LinearLayout.LayoutParams iLp=(LinearLayout.LayoutParams) vh.albumUrl.getLayoutParams();
			iLp.height=iLp.width=imgWh;
			vh.albumUrl.setLayoutParams(iLp);
			convertView.setTag(vh);
		}else{
			vh= (ViewHolder) convertView.getTag();
		}
		SeekBuyListBean bean=mData.get(position);
		ImageLoader.getInstance().displayImage(bean.getAlbumUrl(), vh.albumUrl, options);
		vh.content.setText(bean.getContent());
		// The logo uses the same display options as the album image, so it shows the same loading,
		// empty and failure placeholder.
		ImageLoader.getInstance().displayImage(bean.getLogo(), vh.logo, options);
		vh.userName.setText(bean.getUserName());
		return convertView;
	}

	class ViewHolder{
		ImageView albumUrl;
		TextView content;
		RoundedImageView logo;
		TextView userName;
	}
}
