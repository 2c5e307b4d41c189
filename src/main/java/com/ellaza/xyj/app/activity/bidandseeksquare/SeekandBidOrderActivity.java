/*
 * Shows a settlement screen for one order on a seek detail, whose ID comes from the launching
 * intent, and then submits that order. onCreate sets up image options and binds the views, and
 * onResume calls initDatas, so the settlement is fetched again each time the screen comes back to
 * the front. The success callback fills mAddressData and dataBean, and the click handler reads
 * both fields for chat and for submit. Submitting sends the shown total, the address ID and the
 * remarks. On code 200 it opens the order result screen with the parsed OrderBean and finishes.
 */
package com.ellaza.xyj.app.activity.bidandseeksquare;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.util.TextUtil;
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

public class SeekandBidOrderActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 控件
	 */
	private TextView tv_sborder_name;
	private TextView tv_sborder_address;
	private TextView tv_sborder_sellerName;
	private ImageView iv_sborder_proImg;
	private TextView tv_sborder_title;
	private TextView tv_sborder_country;
	private TextView tv_sborder_proPrice;
	private TextView tv_sborder_proNumber;
	private TextView tv_sborder_totalPrice;
	private TextView tv_sborder_freight;
	private TextView tv_sborder_tax;
	private TextView tv_sborder_realPrice;
	private EditText et_sborder_message;

	/**
	 * 配置图片加载选项
	 */
	private DisplayImageOptions options;
	// 求购详情id
	private String seekDetailId;
	/**
	 * First cart item of the last successful settlement response; it stays null until then, and
	 * the chat click ignores taps while it is null.
	 */
	private CartItemBeans dataBean;
	private AddressBean mAddressData;
	private String buyNum;
	private String productId;
	private String querySpecId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seekandbidorder);

		// Uses one placeholder for loading, empty URLs and failures, and caches in memory and on
		// disk; RGB_565 stores 2 bytes per pixel instead of 4, and the fade-in lasts 300 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(MyApp.imageLoadingRes)
				.showImageOnLoading(MyApp.imageLoadingRes)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.showImageOnFail(MyApp.imageLoadingRes).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
		// Must run before any load, because initViews reads seekDetailId and the load callback
		// writes to the views found here.
		initViews();
	}

	@Override
	protected void initDatas() {
		// Runs on every onResume, so returning from another screen, such as address selection,
		// repeats the request and redraws everything.
		loadData(seekDetailId);
	}

	private void loadData(String seekDetailId) {
		NetUtil.getInstance(mContext).seekOrder_settle(seekDetailId,
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject json = new JSONObject(s);
							// org.json's getInt accepts either a number or a numeric string, so
							// both 200 and "200" pass this check.
							if (json.getInt("code") == 200) {
								JSONObject data = json.getJSONObject("data");
								// mAddressData stays null until this succeeds, and the submit
								// click reads getAddressId() from it, so tapping submit before the
								// first load completes does nothing.
								mAddressData = new Gson().fromJson(
										data.getString("obj"),
										AddressBean.class);
								Log.v("121212", mAddressData.toString());
								String items = data.getString("items");
								Type typeOfT = new TypeToken<List<CartItemBeans>>() {
								}.getType();
								List<CartItemBeans> temp = new Gson().fromJson(
										items, typeOfT);
								// Only the first item and its first product are shown; an empty
								// list here throws an unchecked exception that the JSONException
								// catch below does not handle.
								dataBean = temp.get(0);
								CartItemBeans.CartProductBeans proBean = dataBean
										.getItemsPro().get(0);
								tv_sborder_name
										.setText("收件人："
												+ (TextUtil
														.isEmpty(mAddressData
																.getConsignee()) ? ""
														: mAddressData
																.getConsignee()));
								tv_sborder_address
										.setText("地址："
												+ (TextUtil
														.isEmpty(mAddressData
																.getAddress()) ? ""
														: mAddressData
																.getAddress()));
								tv_sborder_sellerName.setText("卖家："
										+ dataBean.getSellerName());

								LinearLayout.LayoutParams imgLp = (LinearLayout.LayoutParams) iv_sborder_proImg
										.getLayoutParams();
								// Makes the image square at a fifth of the screen width; for
								// example, a 1080 px screen gives 216 x 216.
								imgLp.width = ScreenUtil
										.getScreenWidth(mContext) / 5;
								imgLp.height = imgLp.width;
								iv_sborder_proImg.setLayoutParams(imgLp);

								ImageLoader.getInstance().displayImage(
										proBean.getImgUrl(), iv_sborder_proImg,
										options);
								tv_sborder_title.setText(proBean.getTitle());
								tv_sborder_proPrice
										.setText("￥"
												+ proBean.getPresPrice());
								tv_sborder_proNumber.setText("x"
										+ proBean.getNumber());
								// The price is parsed as a decimal, so a price such as "12.50"
								// is accepted.
								BigDecimal money = new BigDecimal(proBean
										.getPresPrice());
								int num = proBean.getNumber();
								// The line total is unit price times quantity. stripTrailingZeros
								// alone turns 12.50 x 20 = 250.00 into 2.5E+2, and toPlainString
								// prints it as "250".
								tv_sborder_totalPrice.setText("￥"
										+ money.multiply(BigDecimal.valueOf(num))
												.stripTrailingZeros().toPlainString());
								tv_sborder_freight.setText(dataBean
										.getTotalFreight());
								tv_sborder_tax.setText(dataBean.getTotalTax());
								// The payable amount is read from the server's address object and
								// is not worked out from the line total, freight and tax; submit
								// later sends this text.
								tv_sborder_realPrice.setText("￥"
										+ mAddressData.getTotal());
								
							}else{
								// Any code other than 200 shows the server's message, while a
								// malformed response falls into the empty catch and leaves the
								// screen unchanged.
								Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
						}
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		initDatas();
	}

	@Override
	protected void initViews() {
		// Null if the extra is missing; the value is passed as-is to both the load and the submit
		// request.
		seekDetailId = getIntent().getStringExtra("seekDetailId");
		LinearLayout ll_sborder_selectAddress = (LinearLayout) findViewById(R.id.ll_sborder_selectAddress);
		tv_sborder_name = (TextView) findViewById(R.id.tv_sborder_name);
		tv_sborder_address = (TextView) findViewById(R.id.tv_sborder_address);
		tv_sborder_sellerName = (TextView) findViewById(R.id.tv_sborder_sellerName);
		ImageView iv_sborder_chat = (ImageView) findViewById(R.id.iv_sborder_chat);
		iv_sborder_proImg = (ImageView) findViewById(R.id.iv_sborder_proImg);
		tv_sborder_title = (TextView) findViewById(R.id.tv_sborder_title);
		tv_sborder_country = (TextView) findViewById(R.id.tv_sborder_country);
		tv_sborder_proPrice = (TextView) findViewById(R.id.tv_sborder_proPrice);
		tv_sborder_proNumber = (TextView) findViewById(R.id.tv_sborder_proNumber);
		tv_sborder_totalPrice = (TextView) findViewById(R.id.tv_sborder_totalPrice);
		tv_sborder_freight = (TextView) findViewById(R.id.tv_sborder_freight);
		tv_sborder_tax = (TextView) findViewById(R.id.tv_sborder_tax);
		et_sborder_message = (EditText) findViewById(R.id.et_sborder_message);
		tv_sborder_realPrice = (TextView) findViewById(R.id.tv_sborder_realPrice);
		TextView tv_sborder_submitOrder = (TextView) findViewById(R.id.tv_sborder_submitOrder);

		ll_sborder_selectAddress.setOnClickListener(this);
		iv_sborder_chat.setOnClickListener(this);
		tv_sborder_submitOrder.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_sborder_selectAddress:
			// No result is read back; the reload in onResume refreshes the address shown when this
			// screen returns.
			startActivity(AppIntent.getMyAddressActivity(mContext));
			break;

		case R.id.iv_sborder_chat:
			// A null uid sends the user to login instead of chat.
			if (MyApp.uid == null) {
				startActivity(AppIntent.getLoginActivity(mContext));
			} else {
				if (dataBean == null) {
					break;
				}
				Intent intent = new Intent(mContext, ChatActivity.class);
				// The chat partner is the seller's chat ID from the loaded cart item.
				intent.putExtra("userId", dataBean.getEmchatId());
				Toast.makeText(mContext, dataBean.getEmchatId(), Toast.LENGTH_LONG).show();
				startActivity(intent);
			}
			break;

		case R.id.tv_sborder_submitOrder: // 提交订单
			// The submitted total is the displayed amount without its "￥" prefix.
			String total = tv_sborder_realPrice.getText().toString().replace("￥", "");
			String remarks = et_sborder_message.getText().toString();
			if (mAddressData == null) {
				break;
			}
			seekOrder_submit(seekDetailId, total, mAddressData.getAddressId(),
					remarks);

			break;

		default:
			break;
		}
	}
	/**
	 * Sends the order; the int address ID is turned into a string for the request.
	 */
	private void seekOrder_submit(String seekDetailId, String total,
 int addressId,
			String remarks) {
		NetUtil.getInstance(mContext).seekOrder_submit(seekDetailId, total,
				String.valueOf(addressId), remarks,
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						Log.v("121212", "seekorder_submit" + s);
						try {
							JSONObject json = new JSONObject(s);
							// Code is compared as text here; org.json's getString converts a
							// numeric 200 to "200", so both forms match.
							if (json.getString("code").equals("200")) {

								String obj = json.getJSONObject("data")
										.getString("obj");
								OrderBean d = new Gson().fromJson(obj,
										OrderBean.class);

								Intent intent = AppIntent
										.getSubmitOrderActivity(mContext);
								// putExtra with an object only compiles if OrderBean is
								// Serializable or Parcelable.
								intent.putExtra("KEY_DATA", d);
								intent.putExtra("from", "5");
								startActivity(intent);
								// Finishing removes this screen, so Back from the result screen
								// does not return to an already submitted settlement.
								finish();
							} else {
								Toast.makeText(mContext, json.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
						}
					}
				});
	}

}
