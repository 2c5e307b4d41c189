/*
 * Signs the user in with a phone number and password. The login button checks that both fields are
 * filled, hides the keyboard and calls the static login, which hashes the password with the phone
 * number and posts both. doLoginRes reads the reply. On code 200 it stores the user in MyApp's
 * static fields, has the bean write itself and opens the main screen. Otherwise it toasts the
 * server's message. Registration and password recovery are separate screens started from the two
 * other buttons.
 */
package com.ellaza.xyj.app.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：手机号和密码（密码以 MD5Util.getMd5Str(手机号, 密码) 发送），可进入注册和找回密码
 */
public class LoginActivity extends BaseActivity {

	private EditText phoneEt, pwdEt;
	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		NavView navView = (NavView) findViewById(R.id.Nav);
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
		mLoadingDialog = new LoadingDialog(this);
		phoneEt = (EditText) findViewById(R.id.EditText_phone);
		pwdEt = (EditText) findViewById(R.id.EditText_pwd);

		findViewById(R.id.Btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = phoneEt.getText().toString();
				String pwd = pwdEt.getText().toString();
				// Phone is checked before password, so only the first empty field is reported, one
				// toast per tap.
				if (TextUtil.isEmpty(phone)) {
					Toast.makeText(mContext, "请输入手机号！", Toast.LENGTH_SHORT).show();
				} else if (TextUtil.isEmpty(pwd)) {
					Toast.makeText(mContext, "请输入密码！", Toast.LENGTH_SHORT).show();
				} else {
					collapseSoftInputMethod(pwdEt);
					login(LoginActivity.this, mLoadingDialog, phone, pwd);
				}
			}
		});
		// 注册
		findViewById(R.id.Btn_reg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(AppIntent.getRegPhoneActivity(mContext));
			}
		});
		// 找回密码
		findViewById(R.id.Btn_findPwd).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(AppIntent.getFindPwd1Activity(mContext));
			}
		});
	}

	/** 登录: 成功后保存用户并回到主页(注册成功后也由此登录) */
	static void login(final Activity activity, LoadingDialog dialog, String loginName, String password) {
		// login takes the plain password and hashes it here, so callers such as the registration
		// screen must pass it unhashed or it would be hashed twice.
		String md5Pwd = MD5Util.getMd5Str(loginName, password);
		NetUtil.getInstance(activity).user_login(loginName, md5Pwd,
				new DefaultAsyncCallback(activity, dialog) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						doLoginRes(activity, s);
					}
				});
	}

	private static void doLoginRes(Activity activity, String s) {
		try {
			JSONObject json = new JSONObject(s);
			// Any other code leaves the user on this screen with the reply's msg. A reply that is
			// not valid JSON or lacks these keys ends in the catch with no message shown.
			if (json.getInt("code") == 200) {
				String json2 = json.getJSONObject("data").getString("obj");
				UserBean d = new Gson().fromJson(json2, UserBean.class);
				// uid and user are set together in MyApp so other screens read the same signed-in
				// user.
				MyApp.uid = d.getUid();
				MyApp.user = d;
				d.writeUser(activity);
				Intent intent = AppIntent.getMainActivity(activity);
				// FLAG_ACTIVITY_CLEAR_TOP removes the screens above an existing main screen in the
				// task, and finish then closes whichever activity called login.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
				activity.finish();
			} else {
				Toast.makeText(activity, json.getString("msg"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
