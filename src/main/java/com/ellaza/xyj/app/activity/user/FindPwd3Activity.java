/*
 * Last step of password recovery: checks the new password locally, then sends forgetPwd a digest
 * made from the phone and the password. On code 200 it opens the login screen and closes itself. A
 * loading dialog shown before the request is dismissed on failure paths. The file also holds a
 * login flow, login to doLoginRes, which stores the returned user in MyApp and opens the main
 * screen, and a regex-based password check.
 */
package com.ellaza.xyj.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.MD5Util;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.UserBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.ycaomall.user.R;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPwd3Activity extends BaseActivity {

	public static final String KEY_MCODE = "KEY_MCODE";
	private String phone;
	private LoadingDialog mLoadingDialog;
	private EditText pwdEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd3);
		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			@Override
			public void navClick(int which) {
				finish();
			}
		});
		initViews();

		// initDatas runs after the click listener is set, but before any click can happen, so
		// phone is set by the time findPwd reads it.
		initDatas();
	}

	@Override
	protected void initDatas() {
		Intent intetnt = getIntent();
		// The phone arrives as the "phone" extra from FindPwd2Activity.
		phone = intetnt.getStringExtra("phone");
		
	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(this);
		
		pwdEt = (EditText) this.findViewById(R.id.EditText_pwd);
		findViewById(R.id.Btn_submit).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final String pwd = pwdEt.getText().toString();
						if (TextUtil.isEmpty(pwd)) {
							Toast.makeText(mContext,
									"请输入密码！", Toast.LENGTH_SHORT)
									.show();
						} else {
							// The rule is in TextUtil.isPwd; the toast describes it as 6-16
							// characters mixing digits and letters.
							boolean isPwd = TextUtil.isPwd(pwd);
							if (isPwd == false) {
								Toast.makeText(mContext,"密码是6-16位的数字和字母组合", Toast.LENGTH_SHORT)
										.show();
								return;
							} else {
								mLoadingDialog.show();
								findPwd(phone, pwd);
								Log.v("121212", "find3 phone" + phone);
							}
						}
					}
				});

	}


	private void findPwd(String phone, String pwd) {
		// Only the digest from MD5Util is sent. It takes both phone and password, so the account
		// key must be set before this call.
		String md5Pwd = MD5Util.getMd5Str(phone, pwd);
		NetUtil.getInstance(mContext).forgetPwd(phone, "1", md5Pwd,  
				new DefaultAsyncCallback(this ) {

					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						// As in the first step, flag stays false on non-200 replies and JSON
						// errors, so the dialog is dismissed. On success it is left as the
						// activity finishes.
						boolean flag = false; 
						try {
							JSONObject json = new JSONObject(s);
							
							if (json.getInt("code") == 200) {
								flag = true;
								Intent intent = AppIntent
										.getLoginActivity(mContext);
								startActivity(intent);
								finish();
							} else {
								Toast.makeText(FindPwd3Activity.this,
										json.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}finally{
							if(!flag && mLoadingDialog!=null){
								mLoadingDialog.dismiss();
							}
						}
					}
					@Override
					public void onFail(int code, String s) {
						super.onFail(code, s);
						if(mLoadingDialog!=null){
							mLoadingDialog.dismiss();
						}
					}

				});
	}
	
	private void login(String loginName, String password) {
		// The password is hashed with the login name in the same way as in findPwd, so both flows
		// send the same kind of digest.
		String md5Pwd = MD5Util.getMd5Str(loginName, password);
		NetUtil.getInstance(mContext).user_login(loginName, md5Pwd,
				new DefaultAsyncCallback(this,mLoadingDialog) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						doLoginRes(s);

					}

		});
	}
	/**
	 * On code 200, data.obj is parsed into a UserBean. The uid and user are stored in MyApp's
	 * static fields and passed to writeUser, and the main screen opens with
	 * FLAG_ACTIVITY_CLEAR_TOP. That flag closes activities above an existing main instance in the
	 * task. Other codes toast msg.
	 */
	private void doLoginRes(String s) {
		try {
			JSONObject json = new JSONObject(s);
			if (json.getInt("code") == 200) {

				String json2 = json.getJSONObject("data").getString("obj");
				UserBean d = new Gson().fromJson(json2, UserBean.class);
				MyApp.uid = d.getUid();
				MyApp.user = d;
				d.writeUser(mContext);
				Intent intent = AppIntent.getMainActivity(mContext);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				
			} else {
				Toast.makeText(mContext, json.getString("msg"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public boolean isCheckPwd(String pwd) {
		// Both lookaheads reject an all-digit or all-letter string, and the class limits the
		// length to 6-16 letters or digits: "abc123" passes, "123456" and "abcdef" fail, and
		// "ab12" fails on length.
		String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
		boolean flg = Pattern.matches(regex, pwd);
		return flg;
	}

}
