/*
 * Renders a shopping cart grouped by seller. Each outer row holds a seller checkbox, the seller's
 * name, and a container that gets one inflated product view per CartListProductBean. Outer rows
 * are recycled through a ViewHolder, but product views are rebuilt from scratch on every getView
 * call after the container is cleared. Checkbox, product, delete, minus and add clicks all go to
 * the single MySellerCheckListener. The adapter only mirrors the seller and product flags read
 * from the beans, so a change appears only once the beans are updated and the list is drawn again.
 */
package com.ellaza.xyj.app.activity.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.CartListBean;
import com.ellaza.xyj.app.bean.CartListBean.CartListProductBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

public class CartListAdapter extends BaseAdapter {

	private Context mContext;
	private List<CartListBean> mData;
	private DisplayImageOptions headOptions;
	private DisplayImageOptions options;
	private MySellerCheckListener mLisener;

	public CartListAdapter(Context mContext, List<CartListBean> mData) {
		this.mContext = mContext;
		this.mData = mData;
		headOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.head_icon)
				.showImageOnLoading(R.drawable.head_icon).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).showImageOnFail(R.drawable.head_icon)
				.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
		// Product images fall back to the app-wide MyApp.imageLoadingRes while loading, for an
		// empty URI and on failure. They are cached in memory and on disk and fade in over 300 ms
		// only for network loads.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(MyApp.imageLoadingRes)
				.showImageOnLoading(MyApp.imageLoadingRes).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).showImageOnFail(MyApp.imageLoadingRes)
				.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
	}

	public void selectAll(boolean f) {
		for (int i = 0; i < mData.size(); i++) {
		}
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_cartlist_seller, null);
			vh = new ViewHolder();
			vh.sellercheck = (CheckBox) convertView.findViewById(R.id.cb_cls_checkbox);
			vh.tv_sellerName = (TextView) convertView.findViewById(R.id.tv_cls_sellerName);
			vh.prosContainer = (LinearLayout) convertView.findViewById(R.id.ll_cls_container);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		vh.tv_sellerName.setText(mData.get(position).getSellerName());

		final ViewHolder holder = vh;

		final ArrayList<CartListProductBean> clpbList = mData.get(position).getItemsPro();

		// The seller checkbox reacts to clicks, not to checked-state changes, so these
		// programmatic setChecked calls fire no callback. When the click handler runs, isChecked
		// already holds the state after the user's toggle.
		vh.sellercheck.setChecked(false);
		vh.sellercheck.setChecked(mData.get(position).getSellerFlag());
		// The handler captures this bind's holder and product list, so it passes the current
		// seller's container and products. The list is whatever getItemsPro returned, which may be
		// null.
		vh.sellercheck.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (holder.sellercheck.isChecked()) {
					mLisener.onMySellerCheckClick(holder.prosContainer, clpbList, true);
				} else {
					mLisener.onMySellerCheckClick(holder.prosContainer, clpbList, false);
				}
			}
		});

		// The container must be cleared first because a recycled row still holds the product views
		// of the seller it showed before. Without this, products would pile up across binds.
		vh.prosContainer.removeAllViews();
		CartListBean clBean = mData.get(position);
		if (clBean.getItemsPro() != null) {
			for (CartListBean.CartListProductBean clpBean : clBean.getItemsPro()) {
				// Each product view receives the seller checkbox, so that unchecking a product can
				// clear it.
				vh.prosContainer.addView(CreateProductItem(clBean, clpBean, vh.sellercheck));
			}
		}

		return convertView;
	}

	private View CreateProductItem(final CartListBean clBean, final CartListBean.CartListProductBean clpBean,
			final CheckBox sellerCheck) {
		// Product views are inflated fresh and never recycled, so each bind costs one inflate per
		// product of the seller.
		View v = LayoutInflater.from(mContext).inflate(R.layout.view_cartlist_product, null);
		LinearLayout ll_clp_pro = (LinearLayout) v.findViewById(R.id.ll_clp_pro);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.ll_clp_check);
		final CheckBox cb_clp_check = (CheckBox) v.findViewById(R.id.cb_clp_check);
		ImageView iv_clp_img = (ImageView) v.findViewById(R.id.iv_clp_img);
		TextView tv_clp_title = (TextView) v.findViewById(R.id.tv_clp_title);
		TextView tv_clp_nationality = (TextView) v.findViewById(R.id.tv_clp_nationality);
		TextView tv_clp_presprice = (TextView) v.findViewById(R.id.tv_clp_presprice);
		TextView tv_clp_specstr = (TextView) v.findViewById(R.id.tv_clp_specstr);
		ImageView iv_clp_delete = (ImageView) v.findViewById(R.id.iv_clp_delete);
		TextView tv_clp_minus = (TextView) v.findViewById(R.id.tv_clp_minus);
		TextView tv_clp_num = (TextView) v.findViewById(R.id.tv_clp_num);
		TextView tv_clp_add = (TextView) v.findViewById(R.id.tv_clp_add);

		LayoutParams imgLp = (LayoutParams) iv_clp_img.getLayoutParams();
		// The image is a square whose side is 105/750 of the screen width, using integer division.
		// On a 1080-pixel-wide screen: 1080 * 105 = 113400, and 113400 / 750 = 151 pixels.
		imgLp.width = imgLp.height = ScreenUtil.getScreenWidth(mContext) * 105 / 750;
		iv_clp_img.setLayoutParams(imgLp);

		ImageLoader.getInstance().displayImage(clpBean.getImgUrl(), iv_clp_img, options);
		tv_clp_title.setText(clpBean.getTitle());
		tv_clp_nationality.setText(clpBean.getNationality());
		tv_clp_presprice.setText(clpBean.getPresPrice());
		tv_clp_specstr.setText(clpBean.getSpecStr());
		tv_clp_num.setText(String.valueOf(clpBean.getNumber()));

		
		// A tap on the product area opens nothing itself; it only reports the product when a
		// listener is set.
		ll_clp_pro.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mLisener!=null){
					mLisener.onProClick(clpBean);
				}
			}
		});
		
		cb_clp_check.setChecked(clpBean.getProductFlag());
		String.valueOf(clpBean.getCartId());

		// Unchecking a product also clears the seller checkbox in place. Checking a product never
		// sets the seller checkbox, even when every product is now checked; that is left to the
		// listener and a later rebind from the bean flags.
		cb_clp_check.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb_clp_check.isChecked()) {
					mLisener.onMyProductCheckClick(clpBean, true);
				} else {
					mLisener.onMyProductCheckClick(clpBean, false);
					sellerCheck.setChecked(false);
				}

			}
		});

		// Delete, minus and add pass both the seller group and the product, so the listener can
		// locate the product within its group. The adapter enforces no quantity limits.
		iv_clp_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mLisener != null) {
					mLisener.proDelete(clBean, clpBean);
				}
			}
		});

		tv_clp_minus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mLisener != null) {
					mLisener.onMinusProClick(clBean, clpBean);
				}
			}
		});

		tv_clp_add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mLisener != null) {
					mLisener.onAddProClick(clBean, clpBean);
				}
			}
		});
		return v;
	}

	/**
	 * Holds only the seller-level views; product views live inside prosContainer and are rebuilt
	 * on every bind.
	 */
	class ViewHolder {
		CheckBox sellercheck;
		TextView tv_sellerName;
		LinearLayout prosContainer;
	}

	/**
	 * A later call replaces the earlier listener. Product, delete, minus and add clicks are
	 * skipped while it is null.
	 */
	public void setMySellerCheckListener(MySellerCheckListener listener) {
		mLisener = listener;
	}

	public interface MySellerCheckListener {
		public void onMySellerCheckClick(LinearLayout prosContainer, ArrayList<CartListProductBean> clpbList, boolean f);

		public void onMyProductCheckClick(CartListProductBean clpBean, boolean f);

		public void onProClick(CartListProductBean clpBean);
		
		public void proDelete(CartListBean clBean, CartListProductBean clpBean);

		public void onAddProClick(CartListBean clBean, CartListProductBean clpBean);

		public void onMinusProClick(CartListBean clBean, CartListProductBean clpBean);
	}

}
