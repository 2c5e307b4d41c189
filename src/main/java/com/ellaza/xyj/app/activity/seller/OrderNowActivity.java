/*
 * Shows an order confirmation screen for buying one product directly and submits that order.
 * Product, spec and quantity arrive as intent extras. Each time the screen resumes, loadData
 * fetches the settlement data again and fills the product, price, address and coupon views. A
 * coupon chosen on the selection screen is stored in minus and promotionId, and the next reload
 * subtracts minus from the server total. Submitting sends the shown total, the address id, the
 * remark and promotionId, then opens the submit-order screen and closes this one.
 */
package com.ellaza.xyj.app.activity.seller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.AddressBean;
import com.ellaza.xyj.app.bean.CartItemBeans;
import com.ellaza.xyj.app.bean.OrderBean;
import com.ellaza.xyj.app.chat.activity.ChatActivity;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderNowActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_odn_sellerName, tv_odn_title, tv_odn_country, tv_odn_proPrice, tv_odn_proNumber,
			tv_odn_totalPrice, tv_odn_freight, tv_odn_realPrice,tv_odn_sellerproPrice,tv_odn_sellerproStr,tv_odn_name,tv_odn_address;
	/**
	 * Read from the intent in initViews and reused unchanged for both the settlement request and
	 * the submit request.
	 */
	private String productId, querySpecId, buyNum;
	private EditText et_odn_message;
	private ImageView iv_odn_proImg;
	private DisplayImageOptions options;
	private TextView tv_odn_tax,tv_odn_promotion,tv_odn_promotionprice;
	/**
	 * First cart item group from the last successful load. It stays null until a load succeeds,
	 * which the chat click checks.
	 */
	private CartItemBeans dataBean;
	/**
	 * Parsed from the data.obj field of the response. It carries the delivery address fields and
	 * also the order total shown as the real price.
	 */
	private AddressBean mAddressData;
	private LinearLayout ll_odn_sellerproll;
	/**
	 * Discount amount returned by the coupon screen. It stays empty until a coupon is picked,
	 * which keeps the plain server total on display.
	 */
	private String minus="";
	private String promotionId;
	/**
	 * Raw promotionItems text from the last load, handed unchanged to the coupon selection screen.
	 */
	private String promotionString;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ordernow);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(MyApp.imageLoadingRes)
				.showImageOnLoading(MyApp.imageLoadingRes)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.showImageOnFail(MyApp.imageLoadingRes).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
		NavView navView = (NavView) findViewById(R.id.Nav);
		// Any navigation bar click just closes the screen.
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
		// Called from onResume, so the data is fetched on first display and again after every
		// return from the address, chat or coupon screens.
		loadData(productId, querySpecId, buyNum);
	}

	@Override
	protected void onResume() {
		super.onResume();
		initDatas();
	}

	/**
	 * Runs the settlement request and, on code 200, rebuilds every view from the response. Any
	 * other code shows the server's msg as a toast.
	 */
	private void loadData(String productId, String querySpecId, String buyNum) {
		NetUtil.getInstance(mContext).order_settleNow(productId, querySpecId,
				buyNum, new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String response) {
						super.onSuccess(response);
						try {
							JSONObject json = new JSONObject(response);
							// org.json's getString also turns a numeric code into text, so the
							// "200" check works whether the server sends a number or a string.
							String code = json.getString("code");
							if (code.equals("200")) {
								JSONObject data=json.getJSONObject("data");
								mAddressData = new Gson().fromJson(data.getString("obj"), AddressBean.class);
								promotionString=data.getString("promotionItems");
								Log.v("121212", "promotionstringss"+promotionString);
								// a very short string means no usable coupons came back
								if (promotionString.length()<5){
									tv_odn_promotion.setText("没有可用的优惠券");
								}else{
									tv_odn_promotion.setText("有可用的优惠券");
								}
								String items=data.getString("items");
								Type typeOfT = new TypeToken<List<CartItemBeans>>() {}.getType();
								List<CartItemBeans> temp = new Gson().fromJson(items, typeOfT);
								// Only the first item group and its first product are displayed.
								// An empty list makes get(0) throw.
								dataBean=temp.get(0);
								List<CartItemBeans.CartProductBeans> proBeans=dataBean.getItemsPro();
								CartItemBeans.CartProductBeans proBean=proBeans.get(0);
								
								if (TextUtil.isEmpty(mAddressData.getConsignee())) {
									tv_odn_name.setText("请点击添加收货信息");
								} else {
									tv_odn_name.setText("收件人：" + mAddressData.getConsignee());
								}
								if (TextUtil.isEmpty(mAddressData.getAddress())) {
									tv_odn_address.setText("");
								} else {
									tv_odn_address.setText("地址：" + mAddressData.getAddress());
								}
								Log.v("121212", "address"+mAddressData.getAddress());
								tv_odn_sellerName.setText("卖家："+ dataBean.getSellerName());
								LinearLayout.LayoutParams imgLp=(LinearLayout.LayoutParams)iv_odn_proImg.getLayoutParams();
								
								// Square thumbnail one fifth of the screen width, for example 1080
								// / 5 = 216 by 216 px.
								int width=ScreenUtil.getScreenWidth(mContext)/5;
								int height=width;
								imgLp.width=width;
								imgLp.height=height;
								iv_odn_proImg.setLayoutParams(imgLp);
								ImageLoader.getInstance().displayImage(proBean.getImgUrl(), iv_odn_proImg, options);
								tv_odn_title.setText(proBean.getTitle());
								tv_odn_proPrice.setText("￥" + proBean.getPresPrice());
								tv_odn_proNumber.setText("x" + proBean.getNumber());
								// The line total is price times quantity as a double, for example
								// "12.5" x 3 shows "￥37.5".
								double money=Double.parseDouble(proBean.getPresPrice());
								int num=proBean.getNumber();
								tv_odn_totalPrice.setText("￥"+money*num);
								tv_odn_freight.setText(dataBean.getTotalFreight());
								tv_odn_tax.setText(dataBean.getTotalTax());
								// Hides the seller promotion row when there is no promotion text,
								// or when the price prints as "0". The texts are still set below,
								// so they appear if the row is visible.
								if (dataBean.getPromotionStr()==null||String.valueOf(dataBean.getPromotionPrice()).equals("0")){
									ll_odn_sellerproll.setVisibility(View.GONE);
								}
								tv_odn_sellerproStr.setText(dataBean.getPromotionStr());
								tv_odn_sellerproPrice.setText("-￥"+dataBean.getPromotionPrice());
								// With a coupon, the shown price is total minus the discount, done
								// in BigDecimal. For example total 100.5 and minus "10" give
								// "￥90.5" without binary rounding noise.
								if (!minus.isEmpty()){
									double p=Double.valueOf(mAddressData.getTotal());
									double m=Double.valueOf(minus);
									BigDecimal pp=BigDecimal.valueOf(p).subtract(BigDecimal.valueOf(m));
									tv_odn_realPrice.setText("￥"+pp.toPlainString());
								}else {
									tv_odn_realPrice.setText("￥" + mAddressData.getTotal());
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
	protected void initViews() {
		// The three extras keep the values they had when the screen started and are never changed
		// later.
		productId = getIntent().getStringExtra("productId");
		querySpecId = getIntent().getStringExtra("querySpecId");
		buyNum = getIntent().getStringExtra("buyNum");
		LinearLayout ll_odn_selectAddress = (LinearLayout) findViewById(R.id.ll_odn_selectAddress);
		tv_odn_name=(TextView)findViewById(R.id.tv_odn_name);
		tv_odn_address=(TextView)findViewById(R.id.tv_odn_address);
		tv_odn_sellerName = (TextView) findViewById(R.id.tv_odn_sellerName);
		ImageView iv_odn_chat = (ImageView) findViewById(R.id.iv_odn_chat);
		iv_odn_proImg = (ImageView) findViewById(R.id.iv_odn_proImg);
		tv_odn_title = (TextView) findViewById(R.id.tv_odn_title);
		tv_odn_country = (TextView) findViewById(R.id.tv_odn_country);
		tv_odn_proPrice = (TextView) findViewById(R.id.tv_odn_proPrice);
		tv_odn_proNumber = (TextView) findViewById(R.id.tv_odn_proNumber);
		tv_odn_totalPrice = (TextView) findViewById(R.id.tv_odn_totalPrice);
		tv_odn_freight = (TextView) findViewById(R.id.tv_odn_freight);
		tv_odn_tax=(TextView)findViewById(R.id.tv_odn_tax);
		et_odn_message = (EditText) findViewById(R.id.et_odn_message);
		tv_odn_realPrice = (TextView) findViewById(R.id.tv_odn_realPrice);
		ll_odn_sellerproll=(LinearLayout)findViewById(R.id.ll_odn_sellerproll);
		tv_odn_sellerproStr=(TextView)findViewById(R.id.tv_odn_sellerproStr);
		tv_odn_sellerproPrice=(TextView)findViewById(R.id.tv_odn_sellerproPrice);
		TextView tv_odn_submitOrder = (TextView) findViewById(R.id.tv_odn_submitOrder);
		tv_odn_promotion=(TextView)findViewById(R.id.tv_odn_promotion);
		tv_odn_promotionprice=(TextView)findViewById(R.id.tv_odn_promotionprice);
		// This activity is the one click handler for the address row, chat icon, submit button and
		// coupon text, and onClick switches on the view id.
		ll_odn_selectAddress.setOnClickListener(this);
		iv_odn_chat.setOnClickListener(this);
		tv_odn_submitOrder.setOnClickListener(this);
		tv_odn_promotion.setOnClickListener(this);
	}

	private void handleOrderNowString(String orderNowString) {
		try {
			JSONObject json = new JSONObject(orderNowString);
			if (json.getInt("code") == 200) {
				JSONObject data = json.getJSONObject("data");
				AddressBean bean = new Gson().fromJson(data.getString("obj"), AddressBean.class);
				String items = data.getString("items");
				Type typeOfT = new TypeToken<List<CartItemBeans>>() {}.getType();
				CartItemBeans beans = ((List<CartItemBeans>) new Gson().fromJson(items, typeOfT)).get(0);
			} else {
				Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {

		}
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_odn_promotion:
			// Passes the raw promotion list so the next screen can show the coupons on offer.
			Intent intent2 = AppIntent.getPromotionSelectActivity(mContext);
			intent2.putExtra("promotionStr",promotionString);
			// 12345 is the request code. onActivityResult accepts only the result 654321 for it,
			// so the selection screen must return exactly that code.
			startActivityForResult(intent2, 12345);
			break;
		case R.id.ll_odn_selectAddress:
			// Started without a result. Coming back triggers onResume, which reloads and shows
			// whatever address the server now returns.
			startActivity(AppIntent.getMyAddressActivity(mContext));
			break;
		case R.id.iv_odn_chat:
			// Chat requires a logged-in user. Without a uid the login screen opens instead.
			if(MyApp.uid==null){
				startActivity(AppIntent.getLoginActivity(mContext));
				break;
			}
			if (dataBean == null) {
				break;
			}
			Intent intent = new Intent(mContext, ChatActivity.class);
			// The seller's chat id from the loaded item group is sent to the chat screen as
			// userId. It is also shown briefly in a toast.
			intent.putExtra("userId", dataBean.getEmchatId());
			Toast.makeText(mContext, dataBean.getEmchatId(), Toast.LENGTH_LONG).show();
			startActivity(intent);
			break;
		case R.id.tv_odn_submitOrder:
			// The total sent is the real price text exactly as displayed, including the "￥" prefix
			// and any coupon deduction.
			String total = tv_odn_realPrice.getText().toString();
			String remarks = et_odn_message.getText().toString();
			// mAddressData and dataBean are set only by a successful load. A tap here or on the
			// chat icon before that happens does nothing. An address id of 0 or less
			// means no delivery address is set yet.
			if (mAddressData == null) {
				break;
			}
			if (mAddressData.getAddressId() <= 0) {
				Toast.makeText(mContext, "请填写收货信息", Toast.LENGTH_LONG).show();
			} else {
				// promotionId is null unless a coupon was returned, so it is sent as null when
				// none was picked.
				submitOrderNow(productId, querySpecId, buyNum, total, mAddressData.getAddressId(), remarks, promotionId);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Sends the order, and on code 200 parses data.obj into an OrderBean for the next screen.
	 */
	private void submitOrderNow(String productId, String querySpecId, String buyNum, String total, int addressId, String remarks, String promotionId) {
		NetUtil.getInstance(mContext).order_submitNow(productId, querySpecId,
				buyNum, total, String.valueOf(addressId), remarks,promotionId, new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String response) {
						super.onSuccess(response);
						Log.v("121212", "submit"+response);
						try {
							JSONObject json = new JSONObject(response);
							if (json.getString("code").equals("200")) {
								JSONObject jo = json.getJSONObject("data");
								String obj = jo.getString("obj");
								OrderBean order = new Gson().fromJson(obj, OrderBean.class);
								Intent intent = AppIntent.getSubmitOrderActivity(mContext);
								// The next screen receives the order under KEY_DATA, with from set
								// to "2" to mark where it was opened from.
								intent.putExtra("KEY_DATA", order);
								intent.putExtra("from", "2");
								startActivity(intent);
								// Finishing here means Back from the next screen skips this
								// confirmation page.
								finish();
							} else {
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
		// result of the coupon selection screen
		if (requestCode==12345&&resultCode==654321){
			// The discount is kept for later reloads, and the id is kept for the submit request.
			// The coupon's title and amount are shown at once.
			minus=data.getStringExtra("minus");
			promotionId=data.getStringExtra("promotionId");
			String promotionTitle=data.getStringExtra("promotionTitle");
			tv_odn_promotion.setText(promotionTitle);
			tv_odn_promotionprice.setText("-￥"+minus);
		}
	}
}
