/*
 * Lists sellers, one per row. Each row shows the seller's logo, name, sale, live and fan counts,
 * three scores, price, content and a one-row grid of product images. Rows are recycled through the
 * ViewHoler kept in each view's tag, and every bind fills all fields again from the bean at that
 * position. The image grid is widened to fit every image at a fixed column width with gaps between
 * them. Tapping the ask area opens the login screen when MyApp.uid is null, and otherwise opens
 * ChatActivity for the seller's login name.
 */
package com.ellaza.xyj.app.activity.bidandseeksquareadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.adapter.ImageAdapter;
import com.ellaza.xyj.app.bean.SeekProSellerBean;
import com.ellaza.xyj.app.chat.activity.ChatActivity;
import com.ellaza.xyj.app.constants.AppIntent;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

public class SeekProDetail2SellerAdapter extends BaseAdapter{
	private Context mContext;
	/**
	 * Holds the caller's list by reference; changes to it show after notifyDataSetChanged.
	 */
	List<SeekProSellerBean> mData;
	private DisplayImageOptions headOptions;
	private OnSeekProDetail2Listener mListener;
	
	
	public SeekProDetail2SellerAdapter(Context context,List<SeekProSellerBean> data) {
		mContext = context;
		mData = data;
		headOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_head_icon) // 设置图片Uri为空或是错误的时候显示的图片
				  .showImageOnLoading(R.drawable.default_head_icon) // 设置图片下载期间显示的图片
						   .imageScaleType(ImageScaleType.EXACTLY)
						   .bitmapConfig(Bitmap.Config.RGB_565)// 图片质量
						   .cacheInMemory(true) // 加载图片时会在内存中加载缓存
						   .showImageOnFail(R.drawable.default_head_icon) // 设置图片加载或解码过程中发生错误显示的图片
						   .cacheOnDisk(true) // 加载图片时会在磁盘中加载缓存
						   .displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
	}
	
	
	/**
	 * Stores the callback for the ask and order-now actions, replacing any earlier one.
	 */
	public void setOnSeekProDetail2Listener(OnSeekProDetail2Listener listener){
		mListener = listener;
	}
	
	
	@Override
	public int getCount() {
		// One row per seller in the list.
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when sellers are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoler vh;
		// Inflates and looks up all the children only for a new view, then keeps them in the tag
		// for reuse.
		if(convertView==null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_seekprosellerss, null);
			vh = new ViewHoler();
			vh.logoUrl = (RoundedImageView) convertView.findViewById(R.id.riv_logourl);
			
			vh.sellerName = (TextView) convertView.findViewById(R.id.tv_sps2_sellername);
			vh.saleNum = (TextView) convertView.findViewById(R.id.tv_sps2_saleNum);
			vh.liveNum = (TextView) convertView.findViewById(R.id.tv_sps2_liveNum);
			vh.fansNum = (TextView) convertView.findViewById(R.id.tv_sps2_fansNum);
			vh.speedScore = (TextView) convertView.findViewById(R.id.tv_sps2_speedScore);
			vh.serviceScore = (TextView) convertView.findViewById(R.id.tv_sps2_serviceScore);
			vh.describeScore = (TextView) convertView.findViewById(R.id.tv_sps2_describeScore);
			vh.price = (TextView) convertView.findViewById(R.id.tv_sps2_price);
			vh.content = (TextView) convertView.findViewById(R.id.tv_sps2_content);
			vh.ordernow = (TextView) convertView.findViewById(R.id.tv_sps2_ordernow);
			vh.ask = (LinearLayout) convertView.findViewById(R.id.ll_sps2_ask);
			vh.gridProduct = (GridView) convertView.findViewById(R.id.gv_sps2_product);
			convertView.setTag(vh);
		}else{
			vh = (ViewHoler) convertView.getTag();
		}
		// Final so the click listeners created below capture this row's seller, not the seller of
		// a later bind of a recycled view.
		final SeekProSellerBean spsBean = mData.get(position);
		
		// The default head icon shows while the logo loads, and also for an empty URI or a failed
		// load.
		ImageLoader.getInstance().displayImage(spsBean.getLogoUrl(), vh.logoUrl, headOptions);
		vh.sellerName.setText(spsBean.getSellerName());
		// String.valueOf turns numbers into text; an int passed straight to setText would be read
		// as a string resource id.
		vh.saleNum.setText(String.valueOf(spsBean.getSaleNum()));
		vh.liveNum.setText(String.valueOf(spsBean.getLiveNum()));
		vh.fansNum.setText(String.valueOf(spsBean.getFansNum()));
		vh.speedScore.setText(String.valueOf(spsBean.getSpeedscore()));
		vh.serviceScore.setText(String.valueOf(spsBean.getServiceScore()));
		vh.describeScore.setText(String.valueOf(spsBean.getDescribeScore()));
		vh.price.setText(String.valueOf(spsBean.getPrice()));
		vh.content.setText(spsBean.getContent());
		
		
		
		// Each bind parses the seller's URL string again; n URLs give n grid cells.
		List<String> sellerImgs = getImgList(spsBean.getImgUrls());
		// widen the grid so all images sit in a single row
		ImageAdapter adapter = new ImageAdapter(mContext,sellerImgs,false);
		vh.gridProduct.setAdapter(adapter);
		// Column width: on a 1080 px screen where getPixel gives 144 for 48, wh = (1080 - 144) / 3
		// = 312 px, with the remainder dropped by integer division.
		int wh = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 48))/3;
		ViewGroup.LayoutParams params = vh.gridProduct.getLayoutParams();
		// Width is n columns plus n - 1 gaps. For 3 images with a 36 px gap this gives 312 * 3 + 2
		// * 36 = 1008; a single image has no gap.
		params.width = (wh*sellerImgs.size())+(sellerImgs.size()-1)*ScreenUtil.getPixel(mContext, 12);
		vh.gridProduct.setLayoutParams(params);
		// As many columns as images, so the grid never wraps to a second row.
		vh.gridProduct.setNumColumns(sellerImgs.size());
		
		// Set on every bind so the listener always refers to the seller currently shown in the
		// row.
		vh.ask.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null uid is the not-logged-in case, which sends the user to the login activity
				// instead of the chat.
				if( MyApp.uid == null){
					mContext.startActivity(AppIntent.getLoginActivity(mContext));
				}else{
					Intent intent = new Intent(mContext, ChatActivity.class);
					intent.putExtra("userId",spsBean.getLoginName()); //聊天人userId，环信注册相当于userName
					Toast.makeText(mContext, spsBean.getLoginName(), Toast.LENGTH_LONG).show();
					mContext.startActivity(intent);
				}
			}
		});
		vh.ordernow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		return convertView;
	}
	
	/**
	 * Caches the row's child views so recycled rows skip findViewById.
	 */
	class ViewHoler{
		RoundedImageView logoUrl;
		TextView sellerName;
		TextView saleNum;
		TextView liveNum;
		TextView fansNum;
		TextView speedScore;
		TextView serviceScore;
		TextView describeScore;
		TextView price;
		TextView content;
		LinearLayout ask;
		TextView ordernow;
		GridView gridProduct;
	}
	
	
	/**
	 * Callbacks for the two actions on a seller row, each passed the seller bean of that row.
	 */
	public interface OnSeekProDetail2Listener{
		void onAskClick(SeekProSellerBean sellerBean);
		void onOrderNowClick(SeekProSellerBean sellerBean);
	}
	
	/**
	 * Splits a comma-separated URL string; a null imgUrls throws NullPointerException. n URLs give
	 * n entries, and the grid width and column count above use that size.
	 */
	private ArrayList<String> getImgList(String imgUrls){
		ArrayList<String> imglist = new ArrayList<String>();
		String[] imgs = imgUrls.split(",");
		for(int i=0;i<imgs.length;i++){
			imglist.add(imgs[i]);
		}
		return imglist;
	}
}
