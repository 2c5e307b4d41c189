/*
 * Adapts a seller page into a single list: position 0 is a seller header built from a
 * SellerliveBean, and every later position is a product row from an SLProductBean. The header is
 * inflated once, and its data comes in later through updateSellerData. Each product row is
 * inflated fresh, with a horizontal image grid sized from the screen width. Every tap, on the
 * header, the follow icon, the grid or a row button, is passed to one OnSellerLiveListener set by
 * the host. Taps are dropped while no listener is set.
 */
package com.ellaza.xyj.app.activity.seller.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.adapter.ImageAdapter;
import com.ellaza.xyj.app.bean.ImageBean;
import com.ellaza.xyj.app.bean.SellerliveBean;
import com.ellaza.xyj.app.bean.SellerliveBean.SLProductBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

public class SellerLiveAdapter extends BaseAdapter {
	private Context mContext ;
	/**
	 * Product rows; adapter position p (p ≥ 1) shows mData.get(p - 1).
	 */
	private List<SLProductBean> mData ;
	private DisplayImageOptions options ;
	private DisplayImageOptions countryOptions ;
	/**
	 * Header data; it stays null until updateSellerData is called, and until then the header shows
	 * only its layout defaults.
	 */
	private SellerliveBean mSellerliveBean ;
	/**
	 * Single header view, returned for position 0 on every call, so convertView is never used for
	 * the header.
	 */
	private View sellerMessageView ;
	public SellerLiveAdapter(Context context,List<SLProductBean> data) {
		mContext = context ;
		mData = data ;
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_head_icon)
				.showImageOnLoading(R.drawable.default_head_icon)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true).showImageOnFail(R.drawable.default_head_icon)
				.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
		// Used for the seller logo, with MyApp.imageLoadingRes as the empty, loading and failure
		// placeholder.
		countryOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(MyApp.imageLoadingRes)
				.showImageOnLoading(MyApp.imageLoadingRes)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true).showImageOnFail(MyApp.imageLoadingRes)
				.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
	}
	/**
	 * Stores the header data and refreshes the list so position 0 is bound again with it.
	 */
	public void updateSellerData(SellerliveBean sellerliveBean){
		mSellerliveBean = sellerliveBean ;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// The extra 1 is the header row, so an empty product list still gives a count of 1.
		return mData.size()+1;
	}

	@Override
	public Object getItem(int position) {
		// Example with three products: 0 gives the seller bean (possibly null), 1 to 3 give mData
		// entries 0 to 2, and any larger position gives null.
		return position == 0 ? mSellerliveBean : position <= mData.size() ? mData.get(position-1) : null ;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//卖家消息
		if(position == 0){
			if(sellerMessageView == null){
				sellerMessageView = LayoutInflater.from(mContext).inflate(R.layout.view_sellerlive_sellermessage, null);
			}
			// Binding runs again on every call for position 0, so new header data replaces the old
			// text, logo and icon on the cached view.
			if(mSellerliveBean != null){
				RoundedImageView logo = (RoundedImageView) sellerMessageView.findViewById(R.id.riv_slsm_logo);
				TextView sellername = (TextView) sellerMessageView.findViewById(R.id.tv_slsm_sellername);
				ImageView focus = (ImageView) sellerMessageView.findViewById(R.id.iv_slsm_focus);
				TextView salenum = (TextView) sellerMessageView.findViewById(R.id.tv_slsm_salenum);
				TextView livenum = (TextView) sellerMessageView.findViewById(R.id.tv_slsm_livenum);
				TextView fansnum = (TextView) sellerMessageView.findViewById(R.id.tv_slsm_fansnum);
				TextView speedScore = (TextView) sellerMessageView.findViewById(R.id.tv_slsm_speedScore);
				TextView serviceScore = (TextView) sellerMessageView.findViewById(R.id.tv_slsm_serviceScore);
				TextView describeScore = (TextView) sellerMessageView.findViewById(R.id.tv_slsm_describeScore);
				ImageLoader.getInstance().displayImage(mSellerliveBean.getLogoUrl(),logo,countryOptions);
				sellername.setText(mSellerliveBean.getSellerName());
				salenum.setText(mSellerliveBean.getSaleNum());
				livenum.setText(mSellerliveBean.getLiveNum()+"");
				fansnum.setText(mSellerliveBean.getFansNum()+"");
				speedScore.setText(mSellerliveBean.getSpeedScore());
				serviceScore.setText(mSellerliveBean.getServiceScore());
				describeScore.setText(mSellerliveBean.getDescribeScore());
				// An attention status of "0" shows the unfollowed icon; any other value shows the
				// followed one.
				if(mSellerliveBean.getAttenSta().equals("0")){
					focus.setImageResource(R.drawable.focus_seller_unselected);
				}else {
					focus.setImageResource(R.drawable.focus_seller_selected);
				}
				// Listeners are set again on each bind; the inner callbacks read the field
				// mSellerliveBean, so they always report the latest header data.
				sellerMessageView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(mListener != null && mSellerliveBean != null){
							mListener.onSellerTitleClick(mSellerliveBean);
						}
					}
				});
				sellerMessageView.findViewById(R.id.iv_slsm_focus).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(mListener != null){
							mListener.onFocus(mSellerliveBean);
						}
					}
				});
			}
			return sellerMessageView ;
		}else{
			ViewHolder vh;
			View view ;
			// product rows are always inflated fresh, never recycled
			vh = new ViewHolder() ;
			view = LayoutInflater.from(mContext).inflate(R.layout.view_sellerlive_product, null);
			vh.gridProduct = (GridView) view.findViewById(R.id.gv_slp_product) ;
			vh.presPrice = (TextView) view.findViewById(R.id.tv_slp_presPrice) ;
			vh.surpNumber = (TextView) view.findViewById(R.id.tv_slp_surpNumber) ;
			vh.freeShipping = (TextView) view.findViewById(R.id.tv_slp_freeShipping) ;
			vh.freeTax = (TextView) view.findViewById(R.id.tv_slp_freeTax) ;
			vh.title = (TextView) view.findViewById(R.id.tv_slp_title) ;
			vh.iv_collect = (ImageView) view.findViewById(R.id.iv_slp_collectImg);
			vh.tv_collect = (TextView) view.findViewById(R.id.tv_slp_collecttv) ;
			view.setTag(vh);
			// Position is shifted by one because the header occupies position 0.
			final SLProductBean slpBean = mData.get(position-1);
			vh.presPrice.setText("￥"+slpBean.getPresPrice());
			vh.surpNumber.setText("仅剩"+slpBean.getSurpNumber()+"件");
			vh.title.setText(slpBean.getTitle());
			// A collect flag of "1" shows the selected icon with red text; any other value shows
			// the plain icon with grey text.
			if(slpBean.getIsCollect().equals("1")){
				vh.iv_collect.setImageResource(R.drawable.sellerlive_shoucang_selected);
				vh.tv_collect.setTextColor(Color.parseColor("#fe6561"));
			}else{
				vh.iv_collect.setImageResource(R.drawable.sellerlive_shoucang);
				vh.tv_collect.setTextColor(Color.parseColor("#959595"));
			}
			// data feeds the thumbnail grid and bigImgdata the full-size viewer; both are filled
			// from getImages in the same order, so a grid position points to the same image in
			// both.
			List<String> data = new ArrayList<>();
			final List<String> bigImgdata = new ArrayList<>();
			for (ImageBean bean : slpBean.getImages()) {
				bigImgdata.add(bean.getImgBigUrl());
			}
			for (ImageBean bean : slpBean.getImages()) {
				data.add(bean.getImgAhUrl());
			}
			Boolean videoSta = false ;
			final String videoUrl = slpBean.getVideoUrl();
			// When a video exists, its cover URL is appended last to the grid list, and also to
			// bigImgdata below, so the final cell is the video entry and the two lists keep equal
			// length.
			if(!videoUrl.isEmpty()){
				videoSta = true ;
				data.add(slpBean.getVideoImgUrl());
			}else{
				videoSta = false ;
			}
			Boolean sta = false ;
			if(!videoUrl.isEmpty()){
				sta = true ;
				bigImgdata.add(slpBean.getVideoImgUrl());
			}else{
				sta = false ;
			}
			// sta tells ImageAdapter whether the last entry is a video cover.
			ImageAdapter adapter = new ImageAdapter(mContext, data,sta);
			vh.gridProduct.setAdapter(adapter);
			vh.gridProduct.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					if(mListener != null){
						// The tapped cell index is valid in bigImgdata as well; videoUrl is passed
						// even when empty.
						mListener.showImgs(bigImgdata, position,videoUrl);
					}
				}
			});
			// Image loading pauses while the grid is scrolling or flinging.
			vh.gridProduct.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
			// Cell size is a third of the screen width less 48 units of padding. Example, if
			// getPixel returns 144 for 48 and 36 for 12 on a 1080-pixel screen: wh = 312, and four
			// entries give a width of 4·312 + 3·36 = 1356.
			int wh = (ScreenUtil.getScreenWidth(mContext)-ScreenUtil.getPixel(mContext, 48))/3 ;
			LayoutParams params = vh.gridProduct.getLayoutParams();
			params.width = data.size()*wh+(data.size()-1)*ScreenUtil.getPixel(mContext, 12);
			vh.gridProduct.setLayoutParams(params);
			// One column per entry keeps every image on a single row.
			vh.gridProduct.setNumColumns(data.size());
			view.findViewById(R.id.ll_slp_collect).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mListener != null){
						mListener.onCollect(slpBean);
					}
				}
			});
			view.findViewById(R.id.ll_slp_ask).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mListener != null){
						// The header bean is passed along with the product and can still be null
						// if seller data has not arrived.
						mListener.onMessage(slpBean,mSellerliveBean);
					}
				}
			});
			view.findViewById(R.id.ll_slp_share).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mListener != null){
						mListener.onShare(slpBean);
					}
				}
			});
			view.findViewById(R.id.tv_slp_addcart).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mListener != null){
						mListener.addCart(slpBean);
					}
				}
			});
			view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mListener != null){
						mListener.onProductClick(slpBean);
					}
				}
			});
			return view ;
		}
	}
	class ViewHolder{
		GridView gridProduct ;
		TextView presPrice ;
		TextView surpNumber ;
		TextView freeShipping ;
		TextView freeTax ;
		TextView title ;
		ImageView iv_collect ;
		TextView tv_collect ;
	}
	public interface OnSellerLiveListener{
		void showImgs(List<String> data,int position,String videoUrl);
		void onCollect(SLProductBean slproBean);
		void onFocus(SellerliveBean sliveBean);
		void onMessage(SLProductBean slproBean,SellerliveBean sliveBean);
		void onShare(SLProductBean slproBean);
		void addCart(SLProductBean slproBean);
		void onSellerTitleClick(SellerliveBean sliveBean);
		void onProductClick(SLProductBean slproBean);
	}
	/**
	 * Receives all header and row events; every callback above checks it for null first.
	 */
	private OnSellerLiveListener mListener ;
	public void setOnSellerLiveListener(OnSellerLiveListener listener){
		mListener = listener ;
	}
	
}
