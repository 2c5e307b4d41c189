/*
 * Shows the checkout for the cart ids passed in the intent and submits the order. Each onResume
 * calls order_settle, whose reply fills in the address, the coupon hint, the item list shared with
 * OrderAdapter and the total, less any chosen coupon. The coupon picker's result sets minus and
 * promotionId, which the next settle and the submit use. On submit, each item's seller id and
 * remark go into a JSON array and are sent with the address and total through order_submit, after
 * which the submit-order screen opens with the returned order.
 */
package com.ellaza.xyj.app.activity.seller;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.activity.seller.adapter.OrderAdapter;
import com.ellaza.xyj.app.bean.AddressBean;
import com.ellaza.xyj.app.bean.CartItemBeans;
import com.ellaza.xyj.app.bean.OrderBean;
import com.ellaza.xyj.app.chat.activity.ChatActivity;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderActivity extends BaseActivity{
	/**
	 * cartIds arrives as an intent extra and goes unchanged to both the settle call and the submit
	 * call.
	 */
	private String cartIds;
	
	private List<CartItemBeans> mData;
	private AddressBean mAddressData;
	private OrderAdapter mAdapter;
	private ListView listview;
	private TextView totalPriceTxt;
	private TextView tv_odn_promotion;
	private LoadingDialog mLoadingDialog;
	private String promotionString;
	private TextView tv_odn_promotionprice;
	/**
	 * Both values are set by the coupon picker. minus starts empty, which loadData reads as no
	 * coupon chosen, and promotionId stays null until a coupon is picked.
	 */
	private String promotionId;
	private String minus="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			@Override
			public void navClick(int which) {
				finish();
			}
		});
		
		initViews();
	}

	@Override
	protected void initDatas() {
		loadData();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		initDatas();
		MobclickAgent.onPageStart("OrderActivity");
		MobclickAgent.onResume(mContext);  
	}
	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);
		cartIds = getIntent().getStringExtra("cartIds");
		tv_odn_promotion=(TextView) findViewById(R.id.tv_odn_promotion);
		tv_odn_promotionprice=(TextView) findViewById(R.id.tv_odn_promotionprice);
		totalPriceTxt=(TextView) findViewById(R.id.TextView_totalPrice);
		listview = (ListView) findViewById(R.id.listview);
		mData = new ArrayList<>();
		mAdapter = new OrderAdapter(mContext, mData);
		listview.setAdapter(mAdapter);
		mAdapter.setOnOrderListener(new OrderAdapter.OnOrderListener() {
			@Override
			public void onAddressClick() {
				startActivity(AppIntent.getMyAddressActivity(mContext));
			}

			@Override
			public void onChat(String chatTo) {
				// Without a logged-in uid the user is sent to login instead. Otherwise the chat
				// screen opens for the id the adapter passed, and that id is also shown in a
				// toast.
				if (MyApp.uid==null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					Intent intent = new Intent(mContext, ChatActivity.class);
					intent.putExtra("userId", chatTo);
					Toast.makeText(mContext, chatTo, Toast.LENGTH_LONG).show();
					startActivity(intent);
				}
			}
		});
		
		findViewById(R.id.Btn_submitOrder).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				MobclickAgent.onEvent(mContext, "SubmitOrder");
				
				// The remark JSON is built before the address check, from the cart items of the
				// last successful settle.
				String s = initMessage();
				mLoadingDialog.show();
				// mAddressData is set only by a successful loadData, so it is null until that
				// load has finished. A null address or an address id of 0 or less means no
				// delivery address, and the dialog shown just above is dismissed again.
				if(mAddressData==null||mAddressData.getAddressId()<=0){
					Toast.makeText(mContext, "请填写收货信息", Toast.LENGTH_LONG).show();
					mLoadingDialog.dismiss();
				}else{
					addOrder(s);
				}
			}
		});
		tv_odn_promotion.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The raw promotionItems string from the last settle is passed to the picker,
				// whose answer comes back in onActivityResult.
				Intent intent=AppIntent.getPromotionSelectActivity(mContext);
				intent.putExtra("promotionStr", promotionString);
				startActivityForResult(intent, 12345);
				
			}
		});
	}
	/**
	 * Sends the cart ids, the address id, the server's total, the remark JSON and the chosen
	 * coupon id, which is null when none was picked. On code 200, data.obj is read as an OrderBean
	 * and handed to the submit screen with from set to "1", and this screen finishes. Any other
	 * code shows msg in a toast.
	 */
	private void addOrder(String mess){
		NetUtil.getInstance(mContext).order_submit(cartIds,String.valueOf(mAddressData.getAddressId()),mAddressData.getTotal(),mess,promotionId, new DefaultAsyncCallback(mContext,mLoadingDialog){
			@Override
			public void onSuccess(String content){
				super.onSuccess(content);
				Log.v("121212", "ordernum=="+content);
				try {
					JSONObject json = new JSONObject(content);
					if(json.getString("code").equals("200")){
						String obj = json.getJSONObject("data").getString("obj");
						OrderBean d = new Gson().fromJson(obj, OrderBean.class);
						
						Intent intent = AppIntent.getSubmitOrderActivity(mContext);
						intent.putExtra("KEY_DATA", d);
						intent.putExtra("from", "1");
						startActivity(intent);
						
						finish();
					}else{
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
				}
			}
		});
		// This runs right after the request is queued, not after the reply. mAddressData is not
		// null here because the click handler checked it.
		Log.v("121212", cartIds+"::"+mAddressData.getTotal()+"promotionidd"+promotionId+"::"+cartIds+"::"+mess);
	} 
	private void loadData(){
		mLoadingDialog.show();
		NetUtil.getInstance(mContext).order_settle(cartIds,new DefaultAsyncCallback(mContext,mLoadingDialog){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if(json.getInt("code")==200){
						JSONObject data = json.getJSONObject("data");
						mAddressData = new Gson().fromJson(data.getString("obj"), AddressBean.class);
						promotionString=data.getString("promotionItems");
						// A promotionItems string shorter than five characters, such as "[]",
						// counts as having no coupons.
						if(promotionString.length()<5){
						tv_odn_promotion.setText("没有可用的优惠券");
						}else{
							tv_odn_promotion.setText("有可用的优惠券");
						}
						String items = data.getString("items");
						Type listType = new TypeToken<List<CartItemBeans>>() {
						}.getType();
						List<CartItemBeans> temp = new Gson().fromJson(items, listType);
						// The item list is replaced rather than appended to, so repeated resumes
						// do not duplicate rows.
						mData.clear();
						mData.addAll(temp);
						mAdapter.updateAddressData(mAddressData);
						// With a coupon chosen, the shown total is the total minus the coupon
						// amount. A total of "100.00" with minus "15" shows ￥85.0, since
						// reading them as doubles drops the trailing zero.
						if(!minus.isEmpty()){
						double p = Double.valueOf(mAddressData.getTotal());
						double m = Double.valueOf(minus);
						BigDecimal pp = BigDecimal.valueOf(p).subtract(BigDecimal.valueOf(m));
						totalPriceTxt.setText("￥"+pp.toPlainString());
						}else{
							totalPriceTxt.setText("￥"+mAddressData.getTotal());
						}
					}else{
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
				}
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 12345 is the request code used for the coupon picker, and 654321 is the result code it
		// returns when a coupon is chosen.
		if(requestCode==12345&&resultCode==654321){
			minus = data.getStringExtra("minus");
			promotionId = data.getStringExtra("promotionId");
			String promotionTitle = data.getStringExtra("promotionTitle");
			tv_odn_promotion.setText(promotionTitle);
			tv_odn_promotionprice.setText("-￥"+minus);
			Log.v("121212", "orderActivityPromotion::"+minus+"==="+promotionId);
		}
	}
	/**
	 * Builds one JSON object per cart item, in cart order, holding its seller id and its remark,
	 * which is empty when the item has none. Two items from the same seller therefore give two
	 * objects with the same sellerId. Each seller id has to parse as an int, or Integer.parseInt
	 * throws.
	 */
	private String initMessage(){
		String info_mess="[";
		List<MessageInfo> mlist = new ArrayList<>();
		for (CartItemBeans cinfo : mData) {
			MessageInfo info=new MessageInfo();
			info.setRemark(TextUtil.isEmpty(cinfo.getMessage())?"":cinfo.getMessage());
			info.setSellerId(Integer.parseInt(cinfo.getSellerId()));
			mlist.add(info);
		}
		for (MessageInfo minfo : mlist) {
			info_mess+= new Gson().toJson(minfo)+",";
		}
		// Cuts off the trailing comma. If the list is empty there is no comma, lastIndexOf gives
		// -1 and the string is left as it is.
		int lastComma = info_mess.lastIndexOf(",");
		if(lastComma>=0){
			info_mess = info_mess.substring(0,lastComma);
		}
		return info_mess+="]";
	}

	
	/**
	 * A plain holder that Gson serialises in initMessage. Its sellerId and remark fields become
	 * the keys of each JSON object.
	 */
	class MessageInfo{
		private int sellerId;

		public void setSellerId(int id) {
			this.sellerId = id;
		}

		public int getSellerId() {
			return sellerId;
		}
		/**
		 * @return the remark
		 */
		public String getRemark() {
			return remark;
		}
		/**
		 * @param remark the remark to set
		 */
		public void setRemark(String remark) {
			this.remark = remark;
		}
		private String remark;
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OrderActivity");
		MobclickAgent.onPause(mContext);
	}
}
