/*
 * Takes a recharge amount and submits it. On success it opens the order submission screen with the
 * returned order and closes itself. An empty amount is stopped with a toast before any request is
 * made; any other text is sent as typed.
 */
package com.ellaza.xyj.app.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.xyj.app.bean.OrderBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户充值页面
 */
public class RechargeActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		findViewById(R.id.Nav_leftImg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initViews();
	}
	
	@Override
	protected void initDatas() {
	}
	
	@Override
	protected void initViews() {
		final EditText et_recharge_num = (EditText) findViewById(R.id.et_recharge_num);
		TextView complete = (TextView) findViewById(R.id.tv_recharge_complete);
		complete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String money = et_recharge_num.getText().toString();
				// Only emptiness is checked here; the amount's format and range are not checked on
				// this screen.
				if (TextUtil.isEmpty(money)){
					Toast.makeText(mContext, "请输入充值金额", Toast.LENGTH_SHORT).show();
					return;
				}
				// 请求后台服务器，充值
				rechargeMoney(money);
			}
		});
		
	}
	
	protected void rechargeMoney(String money){
		NetUtil.getInstance(mContext).order_submitRecharge(money, new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				JSONObject json;
				try {
					json = new JSONObject(result);
					// getInt is used here, so both a number 200 and a numeric string "200" match.
					int code =json.getInt("code");
					if(code == 200){
						// data.obj is read as a JSON string and parsed by Gson into an OrderBean.
						// The next screen receives it as the KEY_DATA extra, along with from set
						// to "3".
						String obj = json.getJSONObject("data").getString("obj");
						OrderBean d = new Gson().fromJson(obj,OrderBean.class);
						Intent intent = AppIntent.getSubmitOrderActivity(mContext);
						intent.putExtra("KEY_DATA", d);
						intent.putExtra("from", "3");
						startActivity(intent);
						// Calling finish after startActivity means pressing back on the order
						// screen does not return here.
						finish();
					}else {
						// Any code other than 200 shows the same prompt as an empty amount.
						Toast.makeText(mContext, "请输入充值金额", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {}
			}
		});
	}
}
