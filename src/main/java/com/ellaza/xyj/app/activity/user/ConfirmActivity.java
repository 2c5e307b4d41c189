/*
 * Shows a small centered confirm dialog for the order id passed under KEY_ORDER_ID. Confirm sends
 * that id to the server. On code 200 it returns RESULT_OK with isUpdate set to true; on any other
 * code it toasts the server message. Either way the dialog then closes. Cancel closes it without
 * setting a result.
 */
package com.ellaza.xyj.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.net.NetUtil;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmActivity extends BaseActivity {

	private TextView tipsTE, messageTE;
	private TextView confirmBtn, cancelBtn;

	public static final String KEY_ORDER_ID = "KEY_ORDER_ID";
	private String orderId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog_confirm);
		orderId = getIntent().getStringExtra(KEY_ORDER_ID);
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		// Sizes are taken from the screen width with integer math: half of it wide and 6/18 of it
		// tall, so a 1080-px-wide screen gives 540 by 360.
		lp.width = ScreenUtil.getScreenWidth(this) / 2;
		lp.height = ScreenUtil.getScreenWidth(this) * 6 / 18;
		window.setAttributes(lp);
		initViews();
		initDatas();
		
	}

	@Override
	protected void initDatas() {

	}

	@Override
	protected void initViews() {
		tipsTE = (TextView)findViewById(R.id.Text_tips);
		messageTE = (TextView)findViewById(R.id.Text_message);
		confirmBtn = (TextView)findViewById(R.id.btn_confirm);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmOrder();
			}
		});
		cancelBtn = (TextView)findViewById(R.id.btn_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void confirmOrder(){
		NetUtil.getInstance(mContext).confirmOrder(orderId, new DefaultAsyncCallback(mContext){
			public void onSuccess(String t) {
				super.onSuccess(t);
				try{
					JSONObject json = new JSONObject(t);
					if (json.getInt("code") == 200){
						// The launching intent is reused as the result data, so the caller gets
						// its own extras back, KEY_ORDER_ID included, plus isUpdate.
						Intent data = getIntent();
						data.putExtra("isUpdate", true);
						setResult(RESULT_OK, data);
					}else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_LONG).show();
					}
					// Runs for any reply that parses, so the dialog also closes after the error
					// toast; a malformed reply leaves it open.
					finish();
				}catch (JSONException e){

				}
			}
		});
	}

}
