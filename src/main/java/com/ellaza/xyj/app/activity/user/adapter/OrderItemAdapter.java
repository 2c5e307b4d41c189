/*
 * Builds one ListView row per order. getView inflates a row or reuses a recycled one through its
 * ViewHolder, fills in the seller, time, status text and paid amount, then shows, hides and
 * relabels three action buttons according to the numeric order status. createDetailItems rebuilds
 * the nested product lines on every bind and puts createLineView separators between them. It loads
 * each thumbnail through the shared ImageLoader with the options built in the constructor. Taps on
 * the row or its buttons go to the single OnOrderItemClickListener, which is read at click time,
 * so it can be set before or after the list is shown.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.MyOrderBean;
import com.ellaza.xyj.app.constants.AppConfig;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class OrderItemAdapter extends BaseAdapter {
	
	/**
	 * Held by reference, not copied, so getCount and getView see whatever the caller's list
	 * contains at the moment of each call.
	 */
	private List<MyOrderBean> mData;
	private Context mContext;
	private DisplayImageOptions options;
	
	public OrderItemAdapter(Context mContext,List<MyOrderBean> mData){
		this.mContext = mContext;
		this.mData = mData;
		ScreenUtil.getPixel(this.mContext,5);
		// One set of options serves every thumbnail. The same placeholder covers loading, an empty
		// URI and failure. RGB_565 uses two bytes per pixel instead of four, and memory plus disk
		// caching lets rows scrolled back into view reuse their images.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(MyApp.imageLoadingRes)
		.showImageOnLoading(MyApp.imageLoadingRes)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true)
		.showImageOnFail(MyApp.imageLoadingRes)
		.cacheOnDisk(true)
		.displayer(new FadeInBitmapDisplayer(300,true,false,false))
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
		// The position doubles as the id, so an id follows the slot, not the order, when the list
		// changes.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder vh = null;
		// A row is inflated only when the ListView offers no recycled view; storing the holder as
		// the tag lets later binds skip the findViewById lookups.
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_my_order_item,null);
			vh = new ViewHolder();
			vh.sellerNameTxt = (TextView)convertView.findViewById(R.id.TextView_item_sellerName);
			vh.timeTxt = (TextView)convertView.findViewById(R.id.TextView_item_time);
			vh.stateTxt = (TextView)convertView.findViewById(R.id.TextView_item_state);
			vh.payMoney = (TextView)convertView.findViewById(R.id.tv_order_payMoney);
			vh.state1Btn = (TextView)convertView.findViewById(R.id.Btn_item_state1);
			vh.state2Btn = (TextView)convertView.findViewById(R.id.Btn_item_state2);
			vh.state3Btn = (TextView)convertView.findViewById(R.id.Btn_item_state3);
			vh.refundNumTxt = (TextView)convertView.findViewById(R.id.Nav_Refund_Quantity);
			vh.containerBtn = (RelativeLayout)convertView.findViewById(R.id.Btn_container);
			vh.containerDetail = (LinearLayout)convertView.findViewById(R.id.Container_details);
			vh.contanierState = convertView.findViewById(R.id.Contanier_state);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder)convertView.getTag();
		}
		
		final MyOrderBean d = mData.get(position);
		final int pos = position;
		
		// Listeners are set again on every bind because rows are recycled; each closure captures
		// this position's order, so a tap reports the order currently shown.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mListener != null){
					mListener.onItemClick(d);
				}
			}
		});
		
		vh.sellerNameTxt.setText(d.getSellerName());
		vh.timeTxt.setText(d.getOrderTime());

		// getOrderSta and getRefundSta must parse as integers, or parseInt throws. Status 7 takes
		// its label from refund status 70 to 73. Every other status indexes ORDER_STATE and
		// ORDER_COLOR at status minus one, so status 1 reads element 0, and the status must be at
		// least 1 and within both arrays.
		if(Integer.parseInt(d.getOrderSta())==7){
			if(Integer.parseInt(d.getRefundSta())==70){
				vh.stateTxt.setText("退款申请中");
			}else if(Integer.parseInt(d.getRefundSta())==71){
				vh.stateTxt.setText("申请已通过");
			}else if(Integer.parseInt(d.getRefundSta())==72){
				vh.stateTxt.setText("申请未通过");
			}else if(Integer.parseInt(d.getRefundSta())==73){
				vh.stateTxt.setText("退款审核中");
			}
		}else{
			vh.stateTxt.setText(AppConfig.ORDER_STATE[Integer.parseInt(d.getOrderSta())-1]);
			vh.stateTxt.setTextColor(Color.parseColor(AppConfig.ORDER_COLOR[Integer.parseInt(d.getOrderSta())-1]));
		}
		if(d.getItems() != null){
			createDetailItems(d,vh.containerDetail);
		}
		vh.payMoney.setText("实付款："+"￥"+d.getPayMoney());
		// All visibilities and the third label are restored before the per-status branches,
		// because a recycled row may still have buttons hidden by a previous order's status.
		vh.state1Btn.setVisibility(View.VISIBLE);
		vh.state2Btn.setVisibility(View.VISIBLE);
		vh.state3Btn.setVisibility(View.VISIBLE);
		vh.containerBtn.setVisibility(View.VISIBLE);
		vh.state3Btn.setText("联系卖家");
		vh.refundNumTxt.setVisibility(View.GONE);
		vh.contanierState.setVisibility(View.VISIBLE);
		// Status 1 offers cancel and pay, with pay restyled red. Statuses 2 and 3 hide the button
		// bar. Status 4 offers confirm receipt plus either a refund request or refund records.
		// Status 5 offers review or shows it as reviewed. Status 7 keeps only refund records with
		// a count badge. Any other status also hides the status area.
		if(Integer.parseInt(d.getOrderSta()) == 1){
			vh.state1Btn.setText("取消订单");
			vh.state2Btn.setText("付款");
			vh.state2Btn.setBackgroundResource(R.drawable.commen_button_bg);
			vh.state2Btn.setTextColor(Color.parseColor("#ea2d31"));
		}else if(Integer.parseInt(d.getOrderSta()) == 2){
			vh.state1Btn.setVisibility(View.GONE);
			vh.state2Btn.setVisibility(View.GONE);
			vh.containerBtn.setVisibility(View.GONE);
		}else if(Integer.parseInt(d.getOrderSta()) == 3){
			vh.state1Btn.setVisibility(View.GONE);
			vh.state2Btn.setVisibility(View.GONE);
			vh.containerBtn.setVisibility(View.GONE);
		}else if(Integer.parseInt(d.getOrderSta()) == 4){
			vh.state1Btn.setText("确认收货");
			// The refund-records label and badge appear only when the refund status string is
			// exactly "7"; with a count of zero the badge stays GONE from the reset above.
			if(!d.getRefundSta().equals("7")){
				vh.state2Btn.setText("申请退款");
			}else{
				vh.state2Btn.setText("退款记录");
				if(d.getRefundCount()>0){
					vh.refundNumTxt.setText(String.valueOf(d.getRefundCount()));
					vh.refundNumTxt.setVisibility(View.VISIBLE);
				}

			}

		}else if(Integer.parseInt(d.getOrderSta()) == 5){
			if("0".equals(d.getCommSta())){
				vh.state1Btn.setText("评价");
			}else{
				vh.state1Btn.setText("已评价");
			}

			vh.state2Btn.setVisibility(View.GONE);
			vh.containerBtn.setVisibility(View.GONE);
		}else if(Integer.parseInt(d.getOrderSta()) == 7){
			vh.state2Btn.setText("退款记录");
			vh.state2Btn.setText("退款记录");
			if(d.getRefundCount()>0){
				vh.refundNumTxt.setText(String.valueOf(d.getRefundCount()));
				vh.refundNumTxt.setVisibility(View.VISIBLE);
			}else{
				vh.refundNumTxt.setVisibility(View.INVISIBLE);
			}

			vh.state1Btn.setVisibility(View.GONE);
			vh.state3Btn.setVisibility(View.GONE);
		}else{
			vh.state1Btn.setVisibility(View.GONE);
			vh.state2Btn.setVisibility(View.GONE);
			vh.containerBtn.setVisibility(View.GONE);
			vh.contanierState.setVisibility(View.GONE);
		}

		// Reports the status parsed at click time, the button number (2 here, 1 for the first
		// button) and the row position, and leaves the action itself to the caller.
		vh.state2Btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(mListener != null){
					mListener.onStateClick(Integer.parseInt(d.getOrderSta()), 2, pos);
				}
			}
		});
		
		vh.state1Btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(mListener != null){
					mListener.onStateClick(Integer.parseInt(d.getOrderSta()), 1, pos);
				}
			}
		});
		
		vh.state3Btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(mListener != null){
					mListener.onChat(d.getEmchatId());
				}
			}
		});
		
		return convertView;
	}

	private OnOrderItemClickListener mListener;
	
	public void setOnOrderItemClickListener(OnOrderItemClickListener listener){
		mListener = listener;
	}
	
	/**
	 * Callbacks for the host screen; in onStateClick, btn is 1 or 2 for the first or second action
	 * button, and position is the adapter position.
	 */
	public interface OnOrderItemClickListener{
		public void onItemClick(MyOrderBean data);
		public void onStateClick(int state,int btn,int position);
		public void onChat(String id);
	}
	
	class ViewHolder{
		ImageView img;
		TextView sellerNameTxt,timeTxt,payMoney;
		TextView stateTxt,titleTxt,priceTxt,numTxt,totalPriceTxt,refundNumTxt;
		TextView state1Btn,state2Btn,state3Btn;
		RelativeLayout containerBtn;
		LinearLayout containerDetail;
		View contanierState;
	}
	
	/**
	 * Clears the container first because a recycled row still holds the previous order's product
	 * views, then inflates one view per item with title, unit price, quantity suffixed with 件 and
	 * payable total.
	 */
	private void createDetailItems(MyOrderBean d,LinearLayout v){
		v.removeAllViews();
		List<MyOrderBean.OrderItemInfo> items = d.getItems();
		
		int len = 0;
		for(MyOrderBean.OrderItemInfo info : items){
			View item = LayoutInflater.from(mContext).inflate(R.layout.view_order_details,null);
			((TextView)item.findViewById(R.id.TextView_item_title)).setText(info.getTitle());
			((TextView)item.findViewById(R.id.TextView_item_price)).setText("￥"+info.getPresPrice());
			((TextView)item.findViewById(R.id.TextView_item_num)).setText(info.getProNumber()+"件");
			((TextView)item.findViewById(R.id.TextView_item_totalPrice)).setText("￥"+info.getPayable());
			RoundedImageView img = (RoundedImageView)item.findViewById(R.id.ImageView_item_img);
			// Thumbnails are square at a fifth of the screen width, for example 216 by 216 px on a
			// 1080 px wide screen; the cast requires the image's parent in the item layout to be a
			// LinearLayout.
			int wh = ScreenUtil.getScreenWidth(mContext)/5;
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)img.getLayoutParams();
			lp.height = wh;
			lp.width = wh;
			img.setLayoutParams(lp);
			ImageLoader.getInstance().displayImage(info.getImgUrl(),img,options);
			v.addView(item);
			
			// For three items len reaches 1, 2 and 3, so separators follow the first and second
			// views only.
			len++;
			
			// separator between items, not after the last one
			if(len < items.size())
				v.addView(createLineView());
		}
	}
	
	/**
	 * Builds a 1 px tall, full-width light grey divider for the detail container.
	 */
	private View createLineView(){
		View v = new View(mContext);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		v.setLayoutParams(lp);
		v.setBackgroundColor(Color.parseColor("#d5d5d5"));
		return v;
	}
	
}
