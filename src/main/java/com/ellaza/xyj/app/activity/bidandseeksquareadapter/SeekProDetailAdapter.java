/*
 * Feeds a list with one header row describing a sought product, followed by one row per responding
 * seller, and routes every tap to a single registered listener. Position 0 maps to the product
 * bean set through updateSeekPro. Positions 1..n map to the seller list shifted by one, so
 * getCount, getItem and getView all share that offset. The header view is inflated once and kept
 * across calls, while seller rows are inflated fresh each time. Comma-separated image URL strings
 * are split into lists that feed the header's image roller and each seller's thumbnail grid, and
 * the same lists are handed back through the listener on taps.
 */
package com.ellaza.xyj.app.activity.bidandseeksquareadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.widget.imgrollview.ImgRollView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.adapter.ImageAdapter;
import com.ellaza.xyj.app.bean.SeekProProductBean;
import com.ellaza.xyj.app.bean.SeekProSellerBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

public class SeekProDetailAdapter extends BaseAdapter {
	/**
	 * Header view for position 0. It is inflated on the first request and returned on every later
	 * call, and its children are rebound only when sppBean is non-null.
	 */
	private View SeekProProductView;
	private Context mContext;
	/**
	 * Receives all tap events. It may be null until setOnSeekProDetailListener is called, so each
	 * click handler checks for null before calling it.
	 */
	private OnSeekProDetailListener mListener;
	/**
	 * Round-cornered options with a 200 px radius that show the default head icon for empty,
	 * loading and failed loads.
	 */
	private DisplayImageOptions options;
	/**
	 * Fade-in options used for seller logos. They cache in memory and on disk and show the app's
	 * loading image while a URL is empty, loading or failed.
	 */
	private DisplayImageOptions countryOptions;
	private List<SeekProSellerBean> mData;
	/**
	 * Product shown in the header row. It stays null until updateSeekPro is called, and until then
	 * the header is returned unfilled.
	 */
	private SeekProProductBean sppBean;
	/**
	 * Header image URLs from the last header bind. The roller click handler reads this field at
	 * click time, so it reports the latest list.
	 */
	private List<String> seekProImgs;

	public SeekProDetailAdapter(Context context, List<SeekProSellerBean> data) {
		this.mContext = context;
		this.mData = data;
		seekProImgs = new ArrayList<String>();
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_head_icon)
				.showImageOnLoading(R.drawable.default_head_icon)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.showImageOnFail(R.drawable.default_head_icon).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(200)).build();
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
	 * Replaces the header product and asks the attached list to redraw, which rebinds the cached
	 * header view.
	 */
	public void updateSeekPro(SeekProProductBean bean) {
		this.sppBean = bean;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// One extra slot is added for the header, so an empty seller list still yields a count of
		// 1.
		return mData.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 returns the product, which may be null. With 3 sellers, position 2 returns
		// mData.get(1) and position 4 or more returns null.
		return position == 0 ? sppBean
				: position <= mData.size() ? mData.get(position - 1) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			// The header is inflated without a parent and kept, so the same View instance comes
			// back for position 0 whatever convertView is.
			if (SeekProProductView == null) {
				SeekProProductView = LayoutInflater.from(mContext).inflate(
						R.layout.view_seekprodetail, null);
			}
			if (sppBean != null) {
				ImgRollView imgRollView = (ImgRollView) SeekProProductView
						.findViewById(R.id.irv_seekpro_irv);
				TextView tv_seekpro_content = (TextView) SeekProProductView
						.findViewById(R.id.tv_seekpro_content);
				TextView tv_seekpro_price = (TextView) SeekProProductView
						.findViewById(R.id.tv_seekpro_price);
				TextView tv_seekpro_spec = (TextView) SeekProProductView
						.findViewById(R.id.tv_seekpro_spec);
				TextView tv_seekpro_freeship = (TextView) SeekProProductView
						.findViewById(R.id.tv_seekpro_freeship);
				TextView tv_seekpro_freetax = (TextView) SeekProProductView
						.findViewById(R.id.tv_seekpro_freetax);
				// 图片滚动
				int h = ScreenUtil.getScreenHeight(mContext) / 2;
				// The roller takes half the screen height at full parent width; a 1920 px tall
				// screen gives 960 px.
				RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, h);
				imgRollView.setLayoutParams(rp);
				imgRollView.setSelectRes(R.drawable.roll_red_select_icon);
				imgRollView.setUnSelectRes(R.drawable.roll_red_unselect_icon);
				imgRollView.setAutoRoll(false);
				// The old list is emptied and the field then points to a newly split ArrayList, so
				// each bind yields a new list object.
				seekProImgs.clear();
				seekProImgs = getImgList(sppBean.getImgUrls());
				imgRollView.updateData(seekProImgs, ImageView.ScaleType.CENTER_CROP);
				// The handler reads the seekProImgs field when tapped rather than capturing a
				// local list.
				imgRollView.setOnItemClickLisener(new ImgRollView.OnItemClickLisener() {
					@Override
					public void onItemClick(int postion) {
						if (mListener != null) {
							mListener.onseekProImgsClick(postion, seekProImgs);
						}
					}
				});
				// 包邮和免税活动展示
				if (sppBean.getFreeShipping().equals("1")) {
					tv_seekpro_freeship.setVisibility(View.VISIBLE);
				} else {
					// INVISIBLE rather than GONE keeps the badge's space, so neighbouring views do
					// not shift between products; only the exact value "1" shows it.
					tv_seekpro_freeship.setVisibility(View.INVISIBLE);
				}
				if (sppBean.getFreeTax().equals("1")) {
					tv_seekpro_freetax.setVisibility(View.VISIBLE);
				} else {
					tv_seekpro_freetax.setVisibility(View.INVISIBLE);
				}
				// 需求内容介绍
				tv_seekpro_content.setText(sppBean.getContent());
				// 价格
				tv_seekpro_price.setText(sppBean.getMinPrice() + "-"
						+ sppBean.getMaxPrice() + "元");
				// 颜色尺码
				tv_seekpro_spec.setText(sppBean.getColor() + "  "
						+ sppBean.getSize());
			}
			return SeekProProductView;
		} else {
			// Every call inflates a new row and a new holder, so nothing from a recycled view
			// carries over into this row.
			final ViewHoler viewHoler = new ViewHoler();
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.view_seekproseller_item, null);
			viewHoler.logoUrl = (RoundedImageView) view
					.findViewById(R.id.riv_sps_logoUrl);
			viewHoler.sellerName = (TextView) view
					.findViewById(R.id.tv_sps_sellername);
			viewHoler.focusImg = (ImageView) view
					.findViewById(R.id.iv_sps_focus);
			viewHoler.saleNum = (TextView) view
					.findViewById(R.id.tv_sps_saleNum);
			viewHoler.liveNum = (TextView) view
					.findViewById(R.id.tv_sps_liveNum);
			viewHoler.fansNum = (TextView) view
					.findViewById(R.id.tv_sps_fansNum);
			viewHoler.speedScore = (TextView) view
					.findViewById(R.id.tv_sps_speedScore);
			viewHoler.serviceScore = (TextView) view
					.findViewById(R.id.tv_sps_serviceScore);
			viewHoler.describeScore = (TextView) view
					.findViewById(R.id.tv_sps_describeScore);
			viewHoler.price = (TextView) view.findViewById(R.id.tv_sps_price);
			viewHoler.inventory = (TextView) view
					.findViewById(R.id.tv_sps_surpNumber);
			viewHoler.content = (TextView) view
					.findViewById(R.id.tv_sps_content);
			viewHoler.collect = (LinearLayout) view
					.findViewById(R.id.ll_sps_collect);
			viewHoler.ask = (LinearLayout) view.findViewById(R.id.ll_sps_ask);
			viewHoler.share = (LinearLayout) view
					.findViewById(R.id.ll_sps_share);
			viewHoler.orderNow = (TextView) view.findViewById(R.id.tv_sps_ordernow);
			viewHoler.ll_pro = (LinearLayout) view.findViewById(R.id.ll_sps_pro);
			viewHoler.gridProduct = (GridView) view
					.findViewById(R.id.gv_sps_product);
			viewHoler.freeShip = (TextView) view.findViewById(R.id.tv_sps_freeShipping);
			viewHoler.freeTax = (TextView) view.findViewById(R.id.tv_sps_freeTax);
			viewHoler.iv_collect = (ImageView) view.findViewById(R.id.iv_sps_collectimg);
			viewHoler.tv_collect = (TextView) view.findViewById(R.id.tv_sps_collecttv);
			view.setTag(viewHoler);
			// Rows are offset by one for the header, so position 1 binds mData.get(0).
			final SeekProSellerBean spsBean = mData.get(position - 1);
			ImageLoader.getInstance().displayImage(spsBean.getLogoUrl(),
					viewHoler.logoUrl, countryOptions);
			viewHoler.sellerName.setText(spsBean.getSellerName());
			// Only the exact value "0" shows the unselected follow icon; any other value shows it
			// as selected.
			if (spsBean.getAttenSta().equals("0")) {
				viewHoler.focusImg
						.setImageResource(R.drawable.focus_seller_unselected);
			} else {
				viewHoler.focusImg
						.setImageResource(R.drawable.focus_seller_selected);
			}
			viewHoler.saleNum.setText(String.valueOf(spsBean.getSaleNum()));
			viewHoler.liveNum.setText(String.valueOf(spsBean.getLiveNum()));
			viewHoler.fansNum.setText(String.valueOf(spsBean.getFansNum()));
			viewHoler.speedScore.setText(spsBean.getSpeedscore());
			viewHoler.serviceScore.setText(spsBean.getServiceScore());
			viewHoler.describeScore.setText(spsBean.getDescribeScore());
			viewHoler.price.setText("￥" + spsBean.getPrice());
			int inventoryNum = spsBean.getInventory();
			// Stock above 10 uses one label wording and 10 or less uses the other, so 11 takes the
			// first branch and 10 the second.
			if (inventoryNum > 10) {
				viewHoler.inventory.setText("还有" + inventoryNum + "件");
			} else {
				viewHoler.inventory.setText("仅剩" + inventoryNum + "件");
			}
			// 包邮和免税活动
			if (spsBean.getFreeShipping().equals("1")) {
				viewHoler.freeShip.setVisibility(View.VISIBLE);
			} else {
				viewHoler.freeShip.setVisibility(View.INVISIBLE);
			}
			if (spsBean.getFreeTax().equals("1")) {
				viewHoler.freeTax.setVisibility(View.VISIBLE);
			} else {
				viewHoler.freeTax.setVisibility(View.INVISIBLE);
			}
			// 描述
			viewHoler.content.setText(spsBean.getContent());
			// 收藏，取消收藏
			if (spsBean.getCollectSta().equals("1")) {
				// Only "1" marks the seller as collected, switching both the icon and the label
				// colour.
				viewHoler.iv_collect
						.setImageResource(R.drawable.sellerlive_shoucang_selected);
				viewHoler.tv_collect.setTextColor(Color.parseColor("#fe6561"));
			} else {
				viewHoler.iv_collect
						.setImageResource(R.drawable.sellerlive_shoucang);
				viewHoler.tv_collect.setTextColor(Color.parseColor("#939393"));
			}
			// 点击事件
			viewHoler.focusImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onFocusClick(spsBean);
					}
				}
			});
			viewHoler.collect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onCollectClick(spsBean);
					}
				}
			});
			viewHoler.ask.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onAskClick(spsBean);
					}
				}
			});
			viewHoler.share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onShareClick(spsBean);
					}
				}
			});
			viewHoler.ll_pro.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onProClick(spsBean);
					}
				}
			});
			viewHoler.orderNow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onOrderNowClick(spsBean);
					}
				}
			});
			// 卖家图片
			final List<String> sellerImgs = getImgList(spsBean.getImgUrls());
			// 判断是否有视频
			Boolean catalog = false;
			// A non-empty video URL appends the video cover image as the last grid item and sets
			// catalog, which is passed to ImageAdapter.
			final String videoUrl = spsBean.getVideoUrl();
			if (!videoUrl.isEmpty()) {
				catalog = true;
				// 添加视频封面
				sellerImgs.add(spsBean.getVideoImgUrl());
			}
			ImageAdapter adapter = new ImageAdapter(mContext, sellerImgs,
					catalog);
			viewHoler.gridProduct.setAdapter(adapter);
			// The grid position is passed through together with the list that includes the cover.
			// When a video exists, the last index therefore refers to the cover.
			viewHoler.gridProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (mListener != null) {
						mListener.showImgs(sellerImgs, position, videoUrl);
					}
				}
			});
			// 改变宽度
			int wh = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil
					.getPixel(mContext, 48)) / 3;
			// Each cell is a third of the screen width after subtracting 48 dp, and the grid width
			// is the cells plus 12 dp gaps. For example, a 1080 px screen where getPixel gives 144
			// for 48 yields wh = 312. With 3 images and 36 px for 12, the width is 3*312 + 2*36 =
			// 1008 px.
			ViewGroup.LayoutParams params = viewHoler.gridProduct
					.getLayoutParams();
			params.width = sellerImgs.size() * wh + (sellerImgs.size() - 1)
					* ScreenUtil.getPixel(mContext, 12);
			viewHoler.gridProduct.setLayoutParams(params);
			// One column per image keeps all thumbnails on a single row of the widened grid.
			viewHoler.gridProduct.setNumColumns(sellerImgs.size());
			return view;
		}
	}

	/**
	 * Callbacks for taps in the header and seller rows. Seller callbacks receive the bean bound to
	 * the tapped row.
	 */
	public interface OnSeekProDetailListener {
		void onFocusClick(SeekProSellerBean seller);

		void onCollectClick(SeekProSellerBean seller);

		void onAskClick(SeekProSellerBean seller);

		void onShareClick(SeekProSellerBean seller);

		/**
		 * Receives the seller's image list, including the video cover when a video exists, along
		 * with the tapped index and the possibly empty video URL.
		 */
		void showImgs(List<String> sellerImgs, int position, String videoUrl);

		void onProClick(SeekProSellerBean seller);

		void onOrderNowClick(SeekProSellerBean seller);

		/**
		 * Receives the tapped roller index and the header's current URL list.
		 */
		void onseekProImgsClick(int postion, List<String> seekProImgs);
	}

	/**
	 * Holder for a seller row's child views, filled once per inflate and stored as the row's tag.
	 */
	class ViewHoler {
		RoundedImageView logoUrl;
		TextView sellerName;
		ImageView focusImg;
		TextView saleNum;
		TextView liveNum;
		TextView fansNum;
		TextView speedScore;
		TextView serviceScore;
		TextView describeScore;
		TextView price;
		TextView inventory;
		TextView content;
		LinearLayout collect;
		LinearLayout ask;
		LinearLayout share;
		TextView orderNow;
		LinearLayout ll_pro;
		GridView gridProduct;
		TextView freeShip;
		TextView freeTax;
		ImageView iv_collect;
		TextView tv_collect;
	}

	/**
	 * The listener can be set before or after rows are bound, since every handler reads mListener
	 * only when tapped.
	 */
	public void setOnSeekProDetailListener(OnSeekProDetailListener listener) {
		this.mListener = listener;
	}

	/**
	 * Splits on commas with String.split, which drops trailing empty strings: "a,,b," gives [a,
	 * "", b] and keeps the inner empty entry.
	 */
	private ArrayList<String> getImgList(String imgUrls) {
		ArrayList<String> imglist = new ArrayList<String>();
		String[] imgs = imgUrls.split(",");
		for (int i = 0; i < imgs.length; i++) {
			imglist.add(imgs[i]);
		}
		return imglist;
	}

}
