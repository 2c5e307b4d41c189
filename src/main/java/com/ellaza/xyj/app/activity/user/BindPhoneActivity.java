/*
 * Binds a phone number to the stored user name through an SMS code. The send-code button requires
 * a phone number, starts a 60-second countdown on itself and requests a code for the number with
 * the country prefix added. Submit requires both fields and sends the user name, phone and code.
 * On code 200 it stores the returned telephone and closes the screen; otherwise it toasts the
 * server's msg. The countdown handler and startAcodeAnim share acodeIndex.
 */
package com.ellaza.xyj.app.activity.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.SharedPreferencesUtil;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.net.NetUtil;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity{
	//手机发验证码
	private LoadingDialog mLoadingDialog;
	private EditText phoneEt,acodeEt;
	private TextView acodeBtn;
	/**
	 * Seconds left before the code can be sent again, set to 60 by startAcodeAnim.
	 */
	private int acodeIndex;
	@SuppressLint("HandlerLeak")
	private Handler acodeHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			acodeBtn.setText(acodeIndex + "秒后重发");
			acodeIndex--;
			if (acodeIndex > 0) {
				acodeHandler.sendEmptyMessageDelayed(0, 1000);
			} else {
				acodeBtn.setText("发送验证码");
				acodeBtn.setEnabled(true);
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		NavView navView=(NavView)findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			@Override
			public void navClick(int which) {
				finish();
			}
		});
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		
	}

	@Override
	protected void initViews() {
		mLoadingDialog=new LoadingDialog(mContext);
		phoneEt=(EditText)findViewById(R.id.EditText_phone);
		acodeEt=(EditText)findViewById(R.id.EditText_acode);
		acodeBtn=(TextView)findViewById(R.id.Btn_acode);
		acodeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone=phoneEt.getText().toString();
				if(TextUtil.isEmpty(phone)){
					Toast.makeText(mContext, "抱歉，请输入手机号！", Toast.LENGTH_SHORT).show();
				}else{
					// The countdown starts before the request, so the button stays disabled even
					// if sending fails.
					startAcodeAnim();
					loadAcode(phone);
					collapseSoftInputMethod(acodeEt);
					collapseSoftInputMethod(phoneEt);
				}
			}
		});
		findViewById(R.id.Btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone=phoneEt.getText().toString();
				String acode=acodeEt.getText().toString();
				if(TextUtil.isEmpty(phone))
					Toast.makeText(mContext, "抱歉，请输入手机号！", Toast.LENGTH_SHORT).show();
				else if(TextUtil.isEmpty(acode))
					Toast.makeText(mContext, "请输入验证码！", Toast.LENGTH_SHORT).show();
				else{
					// The account being bound is the user name saved under USER_NAME.
					String un=SharedPreferencesUtil.read(mContext, "USER_NAME");
					mLoadingDialog.show();
					bindPhone(un,phone,acode);
					collapseSoftInputMethod(acodeEt);
					collapseSoftInputMethod(phoneEt);
				}
			}
		});
	}
	
	private void bindPhone(String un,String phone,String acode) {
		NetUtil.getInstance(mContext).bindTele(un, phone, acode, new DefaultAsyncCallback(mContext,mLoadingDialog){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json=new JSONObject(s);
					// Here the code is read as an int.
					if(json.getInt("code")==200){
						JSONObject data=json.getJSONObject("data");
						JSONObject obj=data.getJSONObject("obj");
						String telephone=obj.getString("telephone");
						MyApp.user.setTelephone(telephone);
						// The telephone is kept both on the in-memory user and in preferences, so
						// both hold the same value.
						SharedPreferencesUtil.write(mContext, "TELEPHONE", telephone);
						finish();
					}else{
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void loadAcode(String phone){
		mLoadingDialog.show();
		String mobileNum="86"+phone;//加86代表国家代码是中国
		NetUtil.getInstance(mContext).sms_send(mobileNum, "2", "", new DefaultAsyncCallback(mContext,mLoadingDialog){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json=new JSONObject(s);
					if(json.getInt("code")==200){
						// A successful send restarts the countdown from 60, replacing the one
						// started by the click.
						startAcodeAnim();
					}else{
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			};
		});
	}
	
	private void startAcodeAnim() {
		acodeIndex = 60;
		acodeBtn.setEnabled(false);
		// Clearing pending ticks first keeps a single tick chain running; two chains would make
		// the count drop twice per second.
		acodeHandler.removeMessages(0);
		acodeHandler.sendEmptyMessageDelayed(0, 0);
	}
}
