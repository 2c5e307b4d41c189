/*
 * Renders a whole product detail page as the single row of a list, covering the image carousel,
 * price and stock, free-shipping and free-tax badges, inquiry messages with their replies, seller
 * info, a grid of recommended products and the action buttons. New data arrives through
 * updateData, which refills the adapter's own lists in place and calls notifyDataSetChanged;
 * getView then rebuilds the entire row from those lists and mData. User actions go to one
 * OnProductDetailListener, and every click handler first checks that listener for null. The
 * recommended-products grid reads the same mProductData list object that was given to
 * LikeProductAdapter in the constructor.
 */
package com.ellaza.xyj.app.activity.seller.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.widget.imgrollview.ImgRollView;
import com.ellaza.commonlibs.widget.noscrollgridview.NoScrollGridView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.ImageBean;
import com.ellaza.xyj.app.bean.LikeProductBean;
import com.ellaza.xyj.app.bean.MessageBean;
import com.ellaza.xyj.app.bean.ProductDetailBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页的Adapter
 * 
 */
public class ProductDetailAdapter extends BaseAdapter {
	private Context mContext;
	private ProductDetailBean mData;
	/**
	 * These view fields are reassigned on every getView call, so they always point at the views of
	 * the most recently inflated row.
	 */
	private TextView tv_pd_freeship,tv_pd_freetax,tv_pd_inventory,promotionStr;
	private List<ImageBean> mImgData;
	/**
	 * URL list rebuilt from mImgData in getView; the same list goes to the carousel and to
	 * onImageItemListener, so a clicked index maps straight into it.
	 */
	private List<String> mImgs;
	/**
	 * Shared by reference with mLikeProductAdapter, so it must be changed in place with clear and
	 * addAll, not replaced, or the grid would stop seeing updates.
	 */
	private List<LikeProductBean> mProductData;
	private List<MessageBean> mMessageData;
	private DisplayImageOptions headOptions;
	private TextView sellerNameTxt;
	private ImageView headIcon;
	private ImageView countryImg;
	private LikeProductAdapter mLikeProductAdapter;
	private OnProductDetailListener mListener;
	private DisplayImageOptions countryOptions;
	/**
	 * Kept so onAttentClick can hand the follow icon to the listener, which can then change its
	 * image.
	 */
	private ImageView iv_attent;
	private SpannableStringBuilder builder;

	/**
	 * The lists are created before LikeProductAdapter so that adapter receives the live
	 * mProductData reference.
	 */
	public ProductDetailAdapter(Context context) {
		mContext = context;
		mImgData = new ArrayList<ImageBean>();
		mImgs =  new ArrayList<String>();
		mProductData = new ArrayList<LikeProductBean>();
		mMessageData = new ArrayList<MessageBean>();
		mLikeProductAdapter = new LikeProductAdapter(this.mContext,
				this.mProductData);
		// Avatar options: the default head icon covers an empty URI, loading and failure, and a
		// corner radius of 200 px makes typical avatars round. RGB_565 uses 2 bytes per pixel
		// instead of 4.
		headOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_head_icon)
				.showImageOnLoading(R.drawable.default_head_icon)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.showImageOnFail(R.drawable.default_head_icon).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(200)).build();
		// Flag options: in FadeInBitmapDisplayer(300, true, false, false), the 300 ms fade runs
		// only for images loaded from the network, not from the disk or memory cache.
		countryOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(MyApp.imageLoadingRes)
				.showImageOnLoading(MyApp.imageLoadingRes)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.showImageOnFail(MyApp.imageLoadingRes).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
	}

	/**
	 * Contents are copied into the adapter's lists, so later changes to the caller's lists have no
	 * effect here; all three lists must be non-null because addAll rejects null.
	 */
	public void updateData(ProductDetailBean d, List<ImageBean> imgData,
			List<MessageBean> messageDatas, List<LikeProductBean> productData) {
		this.mImgData.clear();
		this.mImgData.addAll(imgData);
		this.mData = d;
		this.mProductData.clear();
		this.mProductData.addAll(productData);
		this.mMessageData.clear();
		this.mMessageData.addAll(messageDatas);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The page is always one row, even before any data arrives, so getView also runs while
		// mData is null.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// Every position returns the same detail bean.
		return mData;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new layout is inflated on each call and convertView is not reused, so the message
		// container starts empty and added message views never pile up across refreshes.
		View v = LayoutInflater.from(mContext).inflate(
				R.layout.view_product_detail, null);
		
		ImgRollView imgRollView = (ImgRollView) v
				.findViewById(R.id.ImageRollView);
		// The carousel is half the screen height; for example, a 1920 px screen gives a 960 px
		// carousel at full width.
		int h = ScreenUtil.getScreenHeight(mContext) / 2;
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, h);
		imgRollView.setLayoutParams(rp);
		imgRollView.setOnItemClickLisener(new ImgRollView.OnItemClickLisener() {
			@Override
			public void onItemClick(int index) {
				if (mListener != null)
					mListener.onImageItemListener(index, mImgs);
			}
		});
		imgRollView.setSelectRes(R.drawable.roll_red_select_icon);
		imgRollView.setUnSelectRes(R.drawable.roll_red_unselect_icon);
		imgRollView.setAutoRoll(false);

		// Rebuilt in mImgData order so the carousel index and the URL list stay aligned.
		mImgs.clear();
		for (ImageBean d : mImgData) {
			mImgs.add(d.getImgAhUrl());
		}
		imgRollView.updateData(mImgs, ImageView.ScaleType.CENTER_CROP);
		
		TextView titleTxt = (TextView) v.findViewById(R.id.TextView_item_title);
		TextView pro_content = (TextView) v
				.findViewById(R.id.product_content);
		TextView priceTxt = (TextView) v.findViewById(R.id.TextView_item_price);
		TextView oriPriceTxt = (TextView) v
				.findViewById(R.id.TextView_item_oriprice);
		promotionStr = (TextView) v.findViewById(R.id.tv_pd_promotionStr);
		tv_pd_inventory = (TextView) v.findViewById(R.id.tv_pd_inventory);
		TextView addrTxt = (TextView) v.findViewById(R.id.TextView_item_addr);
		TextView stateTxt = (TextView) v.findViewById(R.id.TextView_item_state);

		// Before the first updateData these texts keep whatever the layout defines.
		if (mData != null) {
			pro_content.setText(mData.getContent());
			priceTxt.setText(mData.getPresPrice());
			promotionStr.setText(mData.getPromotionStr());
			addrTxt.setText(mData.getNationality());
			tv_pd_inventory.setText("库存：" + mData.getInventory());
		}
		// 点击播放
		RelativeLayout rl_video = (RelativeLayout) v.findViewById(R.id.rl_proDetail_video);
		rl_video.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null && mData != null)
					mListener.onVideoClick(mData.getVideoUrl());
			}
		});
		//判断免邮和免税
		tv_pd_freeship = (TextView) v.findViewById(R.id.tv_pd_freeship);
		tv_pd_freetax = (TextView) v.findViewById(R.id.tv_pd_freetax);
		// A value of "0" hides the badge with INVISIBLE, which keeps its layout space; any other
		// value shows it. Both strings must be non-null whenever mData is set.
		if(mData != null){
			String freeShip = mData.getFreeShipping();
			String freeTax = mData.getFreeTax();
			if(freeShip.equals("0")){
				tv_pd_freeship.setVisibility(View.INVISIBLE);
			}else{
				tv_pd_freeship.setVisibility(View.VISIBLE);
			}
			if(freeTax.equals("0")){
				tv_pd_freetax.setVisibility(View.INVISIBLE);
			}else{
				tv_pd_freetax.setVisibility(View.VISIBLE);
			}
			
		}
		
		
		TextView msgCountTxt = (TextView) v
				.findViewById(R.id.TextView_item_totalMessage);
		LinearLayout messageContanier = (LinearLayout) v
				.findViewById(R.id.Contanier_message);
		// For each message, the loop adds a divider, then the message, then its replies. For
		// example, two messages where the first has one reply give: divider, message, reply,
		// divider, message.
		for (MessageBean d : mMessageData) {
			messageContanier.addView(createLine());
			messageContanier.addView(createMessageItemView(d));
			List<MessageBean.MessFeedBackInfo> list = d.getReplyItems(); // 回复的消息
			if (list != null && list.size() > 0) {
				for (MessageBean.MessFeedBackInfo b : list) {
					messageContanier.addView(createMessageFeedbackItemView(b));
				}
			}
		}
		// Only top-level messages are counted, so the example above shows "询问(2)".
		msgCountTxt.setText("询问(" + this.mMessageData.size() + ")");

		sellerNameTxt = (TextView) v.findViewById(R.id.TextView_sellerName);
		countryImg = (ImageView) v.findViewById(R.id.ImageView_country);
		headIcon = (ImageView) v.findViewById(R.id.ImageView_headIcon);
		v.findViewById(R.id.Container_seller).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null && mData != null)
							mListener.onSellerShow(mData);
					}
				});

		NoScrollGridView mLikeProductGridView = (NoScrollGridView) v
				.findViewById(R.id.GridView_likeProduct);
		mLikeProductGridView.setAdapter(this.mLikeProductAdapter);
		mLikeProductGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes mProductData directly, which is the same list the grid's
				// adapter displays.
				if (mListener != null)
					mListener
							.onProductItemClick(mProductData.get(position));
			}
		});
		// Refreshes the grid from the list that updateData refilled.
		mLikeProductAdapter.notifyDataSetChanged();

		v.findViewById(R.id.Btn_item_share).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mListener != null && mData != null)
							mListener.onShare(mData);
					}
				});

		ImageView collectImg = (ImageView) v
				.findViewById(R.id.Btn_item_collect);
		if (mData != null) {
			// 当前商品是否是收藏过的.
			if (mData.getCollectSta().equals("1")) {
				collectImg.setImageResource(R.drawable.product_xin);
			} else {
				collectImg.setImageResource(R.drawable.aixin);
			}
		}
		collectImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null && mData != null)
					mListener.onCollect(mData);
			}
		});

		 v.findViewById(R.id.Btn_item_editMessage).setOnClickListener(new
		 View.OnClickListener() {
		
		 @Override
		 public void onClick(View v) {
		 if (mListener != null && mData != null)
		 mListener.onMessage(mData);
		 }
		 });
		iv_attent = (ImageView) v.findViewById(R.id.iv_pd_attent);
		// Looks up the same view as iv_attent; the field is what gets passed to the listener.
		ImageView iv_pd_attent = (ImageView) v.findViewById(R.id.iv_pd_attent);
		if(mData != null){
			// "0" means the seller is not followed; any other value shows the selected icon.
			if(mData.getAttenSta().equals("0")){
				iv_pd_attent.setImageResource(R.drawable.focus_seller_unselected);
			}else{
				iv_pd_attent.setImageResource(R.drawable.focus_seller_selected);
			}
		}
		iv_pd_attent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null && mData != null){
					mListener.onAttentClick(iv_attent,mData);
				}
			}
		});
		
		// Seller name and images are filled only when data exists; the image loader shows its
		// placeholder images until the downloads finish.
		if (mData != null) {
			sellerNameTxt.setText(mData.getSellerName());
			ImageLoader.getInstance().displayImage(mData.getLogoUrl(),
					headIcon, headOptions);
			ImageLoader.getInstance().displayImage(mData.getFlagUrl(),
					countryImg, countryOptions);
		}
		return v;
	}

	/**
	 * Builds a divider whose height is ScreenUtil.getPixel(1), with getPixel(10) margins on both
	 * sides, filled with #E1E1E1.
	 */
	private View createLine() {
		View v = new View(this.mContext);
		int h = ScreenUtil.getPixel(this.mContext, 1);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, h);
		lp.leftMargin = lp.rightMargin = ScreenUtil.getPixel(mContext, 10);
		v.setLayoutParams(lp);
		v.setBackgroundColor(Color.parseColor("#E1E1E1"));
		return v;
	}

	/**
	 * Builds one top-level message row with margins of 12 on each side and 1 below; its avatar
	 * uses the rounded headOptions.
	 */
	private View createMessageItemView(MessageBean d) {
		View v = LayoutInflater.from(mContext).inflate(
				R.layout.view_message_item, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(ScreenUtil.getPixel(this.mContext, 12), 0,
				ScreenUtil.getPixel(this.mContext, 12),
				ScreenUtil.getPixel(this.mContext, 1));
		v.setLayoutParams(lp);

		ImageView headIcon = (ImageView) v
				.findViewById(R.id.ImageView_item_headIcon);
		TextView nameTxt = (TextView) v.findViewById(R.id.TextView_item_name);
		TextView contentTxt = (TextView) v
				.findViewById(R.id.TextView_item_content);
		TextView timeTxt = (TextView) v.findViewById(R.id.TextView_item_time);

		nameTxt.setText(d.getName());
		contentTxt.setText(d.getMessContent());
		timeTxt.setText(d.getTime());
		com.nostra13.universalimageloader.core.ImageLoader.getInstance()
				.displayImage(d.getImglogoUrl(), headIcon, headOptions);
		return v;
	}

	// 回复询问的
	private View createMessageFeedbackItemView(MessageBean.MessFeedBackInfo d) {
		View v = LayoutInflater.from(mContext).inflate(
				R.layout.view_message_feedback_item, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(ScreenUtil.getPixel(this.mContext, 70), 0,
				ScreenUtil.getPixel(this.mContext, 12),
				ScreenUtil.getPixel(this.mContext, 6));
		v.setLayoutParams(lp);

		TextView nameTxt = (TextView) v.findViewById(R.id.TextView_item_name);
		TextView contentTxt = (TextView) v
				.findViewById(R.id.TextView_item_content);
		TextView timeTxt = (TextView) v.findViewById(R.id.TextView_item_time);

		nameTxt.setText(d.getName());
		contentTxt.setText(d.getMessContent());
		timeTxt.setText(d.getTime());
		return v;
	}

	/**
	 * Only one listener is held; calling this again replaces it, and passing null turns every
	 * callback into a no-op.
	 */
	public void setOnProductDetailListener(OnProductDetailListener listener) {
		this.mListener = listener;
	}

	public interface OnProductDetailListener {
		void onImageItemListener(int index, List<String> mData);

		void onSellerShow(ProductDetailBean d);

		void onProductItemClick(LikeProductBean d);

		void onShare(ProductDetailBean d);

		void onCollect(ProductDetailBean d);

		void onMessage(ProductDetailBean d);

		/**
		 * Receives the follow icon so the implementer can switch its image once the follow state
		 * changes.
		 */
		void onAttentClick(ImageView iv_attent, ProductDetailBean d);

		void onVideoClick(String videoUrl);
	}

}
