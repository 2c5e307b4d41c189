/*
 * Second registration step: takes the phone number and image code from the extras, lets the user
 * ask for the SMS code again, and submits code, nickname and password. The form is checked field
 * by field. The password must also pass TextUtil.isPwd before it is hashed with the phone number
 * and sent. On a 200 reply the screen signs in through LoginActivity.login with the same phone and
 * plain password, which also opens the main screen.
 */
package com.ellaza.xyj.app.activity.user;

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
import com.ellaza.xyj.app.net.NetUtil;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册第二步：短信验证码、昵称、密码，注册成功后直接登录
 */
public class RegActivity extends BaseActivity {

	public static final String KEY_PHONE = "KEY_PHONE";
	public static final String KEY_IMG_CODE = "KEY_IMG_CODE";

	private String phone;
	private String imgCode;
	private EditText acodeEt, nicknameEt, pwdEt;
	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg);
		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			@Override
			public void navClick(int which) {
				finish();
			}
		});
		// initDatas runs first so phone and imgCode are read before any button can use them.
		initDatas();
		initViews();
	}

	@Override
	protected void initDatas() {
		Intent intent = getIntent();
		phone = intent.getStringExtra(KEY_PHONE);
		imgCode = intent.getStringExtra(KEY_IMG_CODE);
	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(this);
		acodeEt = (EditText) findViewById(R.id.EditText_acode);
		nicknameEt = (EditText) findViewById(R.id.EditText_nickname);
		pwdEt = (EditText) findViewById(R.id.EditText_pwd);

		// 重新发送短信验证码（与注册第一步相同的参数）
		findViewById(R.id.Btn_acode).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The number is sent here with an 86 prefix, while registration and login use it
				// bare.
				NetUtil.getInstance(mContext).sms_send("86" + phone, "1", imgCode,
						new DefaultAsyncCallback(mContext, mLoadingDialog) {
							@Override
							public void onSuccess(String s) {
								super.onSuccess(s);
								try {
									JSONObject json = new JSONObject(s);
									// The reply's msg is toasted whatever its code, so success and
									// refusal both show as text.
									Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
			}
		});

		findViewById(R.id.Btn_reg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String acode = acodeEt.getText().toString();
				String nickname = nicknameEt.getText().toString();
				String pwd = pwdEt.getText().toString();
				// Checks stop at the first problem, in this order: code, nickname, empty password,
				// then password format.
				if (TextUtil.isEmpty(acode)) {
					Toast.makeText(mContext, "请输入验证码！", Toast.LENGTH_SHORT).show();
				} else if (TextUtil.isEmpty(nickname)) {
					Toast.makeText(mContext, "请输入昵称！", Toast.LENGTH_SHORT).show();
				} else if (TextUtil.isEmpty(pwd)) {
					Toast.makeText(mContext, "请输入密码！", Toast.LENGTH_SHORT).show();
				} else if (!TextUtil.isPwd(pwd)) {
					Toast.makeText(mContext, "密码是6-16位的数字和字母组合", Toast.LENGTH_SHORT).show();
				} else {
					collapseSoftInputMethod(pwdEt);
					reg(acode, nickname, pwd);
				}
			}
		});
	}

	/**
	 * pwd is final so the callback can pass the plain password to login, which hashes it itself.
	 * Passing md5Pwd there would hash it twice.
	 */
	private void reg(String acode, String nickname, final String pwd) {
		String md5Pwd = MD5Util.getMd5Str(phone, pwd);
		NetUtil.getInstance(mContext).userReg(phone, md5Pwd, acode, nickname,
				new DefaultAsyncCallback(this, mLoadingDialog) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject json = new JSONObject(s);
							if (json.getInt("code") == 200) {
								// The same loading dialog is handed on. On success login finishes
								// this screen and clears the screens above the main screen.
								LoginActivity.login(RegActivity.this, mLoadingDialog, phone, pwd);
							} else {
								Toast.makeText(mContext, json.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

}
