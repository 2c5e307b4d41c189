/*
 * Shows one order's details as a single list row. The row holds state, number, time, consignee,
 * phone, address, buyer remark, seller name and the product, freight, tax and total amounts. It
 * also holds one inflated row per ordered product, with thin lines between them. The caller hands
 * in the OrderDetailBean through updateData, which triggers a rebuild; before that the row is
 * inflated but left unfilled. Taps on the seller block and on each product row are reported as ids
 * to the OnOrderDetailListener set through setOnOrderDetailListener.
 */
package com.ellaza.xyj.app.activity.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.OrderDetailBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.text.DecimalFormat;

public class OrderDetailAdapter extends BaseAdapter {
	private Context mContext;
	private OnOrderDetailListener mListener;

	/**
	 * Null until updateData is called; getView checks it before filling anything.
	 */
	private OrderDetailBean mData;

	private DisplayImageOptions options;

	public OrderDetailAdapter(Context context) {
		this.mContext = context;
		ScreenUtil.getPixel(mContext, 5);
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
		// Always exactly one row, even while mData is null, so the unfilled layout still shows.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return mData;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new layout is inflated every time instead of reusing convertView. The product
		// container therefore starts empty, and addOrderItems never stacks rows from an earlier
		// bind.
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_order_detail, null);

		TextView stateTxt = (TextView) view.findViewById(R.id.order_state);// 状态
		TextView codenumTxt = (TextView) view.findViewById(R.id.order_codenum);// 编号
		TextView dtTxt = (TextView) view.findViewById(R.id.order_dt); // 时间
		TextView buyerTxt = (TextView) view.findViewById(R.id.order_buyer);// 收件人
		TextView telTxt = (TextView) view.findViewById(R.id.order_contactphone);// 电话
		TextView adrTxt = (TextView) view.findViewById(R.id.order_address);// 地址

		View sellerCon = view.findViewById(R.id.seller_details);
		TextView sellerTxt = (TextView) view.findViewById(R.id.TextView_item_sellerName); // 卖家
		LinearLayout container = (LinearLayout) view.findViewById(R.id.Container_details);
		TextView profeeTxt = (TextView) view.findViewById(R.id.TextView_item_totalpro);// 商品
		TextView transTxt = (TextView) view.findViewById(R.id.TextView_item_trans); // 运费
		TextView totalTxt = (TextView) view.findViewById(R.id.TextView_item_totalfee); // 合计
		TextView messageTxt = (TextView) view.findViewById(R.id.order_message); // 买家留言
		
		TextView taxTxt = (TextView) view.findViewById(R.id.TextView_item_taxs); // 关税
			
		if (mData != null) {

			addOrderItems(container, mData);
			// 设置状态
	        if(mData.getOrderSta() == 1) {
	            // Codes 1 to 6 and 70 to 73 each map to a label. Any other code leaves the state
	            // text as the layout defines it.
	            stateTxt.setText("待付款");
	        }else if(mData.getOrderSta() == 2) {
	            stateTxt.setText("待接单");
	        }else if(mData.getOrderSta() == 3) {
	            stateTxt.setText("待发货");
	        }else if(mData.getOrderSta() == 4) {
	            stateTxt.setText("待收货");
	        }else if(mData.getOrderSta() == 5) {
	            stateTxt.setText("已完成");
	        }else if(mData.getOrderSta() == 6){
	            stateTxt.setText("已关闭");
	        }else if(mData.getOrderSta() == 70) {
	        	stateTxt.setText("退款申请中");
	        }else if(mData.getOrderSta() == 71) {
	        	stateTxt.setText("申请通过");
	        }else if(mData.getOrderSta() == 72) {
	        	stateTxt.setText("申请未通过");
	        }else if(mData.getOrderSta() == 73) {
	        	stateTxt.setText("客服裁决");
	        }
			
			
			codenumTxt.setText(mData.getOrderNum());
			dtTxt.setText(mData.getOrderTime());
			
			buyerTxt.setText(mData.getConsignee());
			telTxt.setText(mData.getTelephone());
			adrTxt.setText(mData.getAddress());
			
			
			messageTxt.setText(mData.getRemark());			
			
			// The handler reads mData when tapped, so after an updateData it reports the current
			// seller's id.
			sellerCon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onSellerInfo(mData.getSellerId());
					}
				}
			});
			
			sellerTxt.setText(mData.getSellerName());
			
			profeeTxt.setText(mData.getTotalPro());
			transTxt.setText(mData.getTotalFreight());
			taxTxt.setText(mData.getTotalTax());                        
			totalTxt.setText(mData.getTotal());

		}
		return view;
	}

	/**
	 * Appends one product row per item to con, with a divider between rows but none after the
	 * last. The len counter is checked against the item count, so three items give row, line, row,
	 * line, row.
	 */
	private void addOrderItems(LinearLayout con, OrderDetailBean ob) {
		
		int len = 0;
		for (final OrderDetailBean.OrderSellerProductBean info : ob.getItems()) {
			
			// Captured as a final int so each row's click reports its own product id.
			final int proId = info.getProductId();
			
			View v = LayoutInflater.from(mContext).inflate(R.layout.view_order_pro_item_details, null);
			
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mListener != null) {
						mListener.onSellerProInfo(proId);
					}
				}
			});
			
			TextView tiTxt = (TextView) v.findViewById(R.id.TextView_item_title);
			TextView priceTxt = (TextView) v.findViewById(R.id.TextView_item_price);
			TextView numTxt = (TextView) v.findViewById(R.id.TextView_item_num);
			RoundedImageView img = (RoundedImageView) v.findViewById(R.id.ImageView_item_img);
			// Product images are square at a fifth of the screen width, for example 216 by 216 on
			// a 1080-pixel screen.
			int wh = ScreenUtil.getScreenWidth(mContext) / 5;
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) img.getLayoutParams();
			lp.height = wh;
			lp.width = wh;
			img.setLayoutParams(lp);
			ImageLoader.getInstance().displayImage(info.getImgUrl(), img, options);
			
			tiTxt.setText(info.getTitle());
			priceTxt.setText("￥" + info.getPresPrice());
			numTxt.setText("X" + info.getProNumber());

			con.addView(v);
			len++;
			if(len < ob.getItems().size()) {
				con.addView(createLineView());
			}
		}
	}

	/**
	 * Builds a full-width (-1 is MATCH_PARENT), one-pixel-high gray view that serves as a
	 * separator inside the vertical container.
	 */
	private View createLineView() {
		View v = new View(mContext);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, 1);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		v.setLayoutParams(lp);
		v.setBackgroundColor(Color.parseColor("#D0D0D0"));

		return v;
	}

	/**
	 * Replacing the bean and notifying makes the list call getView again, which rebuilds the whole
	 * row from the new data.
	 */
	public void updateData(OrderDetailBean data) {
		mData = data;
		notifyDataSetChanged();
	}

	public void setOnOrderDetailListener(OnOrderDetailListener listener) {
		mListener = listener;
	}

	
	private String BigFormatJud(Object obj)
	{
		String numberStr = "";
		DecimalFormat df = new DecimalFormat("#.##");
		numberStr = df.format(obj);
		
		return numberStr;
	}
	
	/**
	 * Both callbacks receive plain int ids: the seller's from the order and the product's from
	 * each item row.
	 */
	public interface OnOrderDetailListener {
		
		void onSellerInfo(int sellerId);
		void onSellerProInfo(int proId);
	}
}
