/*
 * Pays an order from the user's account balance. It reads totalPrice and orderNum from the
 * starting intent, fetches the balance, and hides the pay button when the balance is below the
 * price or the reply code is not 200. Tapping the button sends order_pay with pay type 0. On code
 * 200 it opens the order list with KEY_PAY_STATUS true and KEY_INDEX 2, then closes this screen.
 */
package com.ellaza.xyj.app.activity.seller;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

public class YuOrderActivity extends BaseActivity {

	private String totalPrice;
	private TextView tv_yu;
	private TextView tv_price;
	private TextView tv_yuorder;
	private String orderNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yuorder);
		findViewById(R.id.Nav_leftImg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		getYuMoney();
	}

	@Override
	protected void initViews() {
		// totalPrice is shown as passed and later given to Float.parseFloat, so it must be a
		// decimal string.
		totalPrice = getIntent().getStringExtra("totalPrice");
		orderNum = getIntent().getStringExtra("orderNum");
		tv_yu = (TextView) findViewById(R.id.tv_yu);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_yuorder = (TextView) findViewById(R.id.tv_yuorder);
		tv_price.setText(totalPrice);

		tv_yuorder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				orderMoney(orderNum, 0, totalPrice);
			}
		});
	}

	// 查看余额
	private void getYuMoney() {
		NetUtil.getInstance(mContext).baseData_userInfo(new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				try {
					JSONObject json = new JSONObject(response);
					String code = json.getString("code");
					// data and obj are read before the code is checked, so a reply without them
					// throws JSONException and leaves the button as it was.
					JSONObject data = json.getJSONObject("data");
					JSONObject obj = data.getJSONObject("obj");
					Log.v("121212", "code" + code);
					if (code.equals("200")) {
						String yuMoney = obj.getString("userAccBalan");

						tv_yu.setText(yuMoney);
						// Example: price "120.5" against balance "100" hides the button, while
						// equal amounts keep it visible.
						if (Float.parseFloat(totalPrice) > Float.parseFloat(yuMoney)) {
							// 余额不足
							tv_yuorder.setClickable(false);
							tv_yuorder.setVisibility(View.INVISIBLE);

						}

					} else {
						tv_yuorder.setClickable(false);
						tv_yuorder.setVisibility(View.INVISIBLE);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 余额支付
	private void orderMoney(String orderNum, int payType, String totalPrice) {
		// Replies with another code, and parse errors, leave the user on this screen with no
		// message.
		NetUtil.getInstance(mContext).order_pay(orderNum, payType, totalPrice, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				try {
					JSONObject json = new JSONObject(response);
					boolean isSuccess = json.getString("code").equals("200");
					if (isSuccess) {
						Toast.makeText(YuOrderActivity.this.mContext, "余额支付成功", Toast.LENGTH_LONG).show();
						Intent intent = AppIntent.getMyOrderActivity(YuOrderActivity.this.mContext);
						intent.putExtra("KEY_PAY_STATUS", true);
						intent.putExtra("KEY_INDEX", 2);
						startActivity(intent);
						YuOrderActivity.this.finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
