/*
 * Final step: checks the new password, hashes it with the logged-in user's login name through
 * MD5Util, and sends it with the phone to forgetPwd; the screen closes on code 200. It also has a
 * login path, where login hashes the same way and doLoginRes stores the returned user in MyApp and
 * on disk before opening the main screen. It also has isCheckPwd, a regex password check.
 */
package com.ellaza.xyj.app.activity.usercenter;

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

public class FindPayPwd3Activity extends BaseActivity
{

	private EditText pwdEt;
	private String phone;

	public static final String KEY_MCODE = "KEY_MCODE";

	private LoadingDialog mLoadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpaypwd3);
		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener()
		{
			@Override
			public void navClick(int btn)
			{
				finish();
			}
		});
		initViews();
		// phone is set after initViews, which works because it is read only when submit is tapped.
		initDatas();
	}

	@Override
	protected void initDatas() {
		phone = this.getIntent().getStringExtra("phone");
	}

	@Override
	protected void initViews()
	{
		mLoadingDialog = new LoadingDialog(this);
		pwdEt = (EditText) findViewById(R.id.EditText_pwd);

		findViewById(R.id.Btn_submit).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				final String pwd = pwdEt.getText().toString();
				if (TextUtil.isEmpty(pwd))
				{
					Toast.makeText(mContext, "请输入密码！", Toast.LENGTH_SHORT).show();
					return;
				}

				// TextUtil.isPwd decides validity; the toast describes the rule as 6 to 16 digits
				// and letters.
				boolean flg = TextUtil.isPwd(pwd);
				if(!flg)
				{
					Toast.makeText(mContext, "密码是6-16位的数字和字母组合", Toast.LENGTH_SHORT).show();
					return;
				}else{
					mLoadingDialog.show();
					findPwd(phone, pwd);
					Log.v("121212","find3 phone"+phone);
				}
			}
		});
	}

	private void findPwd(String phone,String pwd){
		// The hash input pairs the logged-in user's name with the new password, so MyApp.user must
		// be non-null here.
		String loginName = MyApp.user.getUn();
		String str = MD5Util.getMd5Str(loginName, pwd);
		// No dialog is handed to this callback, so the dialog is dismissed here, in finally and in
		// onFail.
		NetUtil.getInstance(mContext).forgetPwd(phone, "2", str, new DefaultAsyncCallback(this) {
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				boolean isSuc = false;
				try {
					JSONObject json = new JSONObject(content);
					if (json.getInt("code") == 200) {
						// On success the dialog is not dismissed here; the activity finishes
						// instead.
						isSuc = true;
						finish();
					}else{
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally {
					if (!isSuc) {
						if (mLoadingDialog!=null) {
							mLoadingDialog.dismiss();
						}
					}
				}
			}

			@Override
			public void onFail(int errCode, String content) {
				super.onFail(errCode, content);
				if (mLoadingDialog!=null) {
					mLoadingDialog.dismiss();
				}
			}
		});
	}

	/**
	 * Hashes the password the same way as findPwd, passes the dialog to the callback and hands the
	 * reply to doLoginRes.
	 */
	private void login(String loginName,String password) {
		String str = MD5Util.getMd5Str(loginName, password);
		NetUtil.getInstance(mContext).user_login(loginName, str, new DefaultAsyncCallback(this,mLoadingDialog) {
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				doLoginRes(content);
			}
		});
	}

	/**
	 * On code 200 it parses "data.obj" into a UserBean, sets MyApp.uid and MyApp.user, saves the
	 * bean with writeUser, then opens the main screen with FLAG_ACTIVITY_CLEAR_TOP, which removes
	 * activities above an existing main instance. Other codes toast "msg"; JSON errors are only
	 * logged.
	 */
	private void doLoginRes(String content) {
		try {
			JSONObject json = new JSONObject(content);
			int code = json.getInt("code");
			if (code == 200) {
				//登陆成功
				JSONObject dataJson = json.getJSONObject("data");
				String objJson = dataJson.getString("obj");
				Gson gson = new Gson();
				UserBean bean = gson.fromJson(objJson, UserBean.class);
				MyApp.uid = bean.getUid();
				MyApp.user = bean;
				bean.writeUser(mContext);
				Intent intent = AppIntent.getMainActivity(mContext);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}else{
				Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The lookaheads reject strings made only of digits or only of letters, and the body allows
	 * only ASCII letters and digits, 6 to 16 long: "abc123" matches, "123456" fails (all digits),
	 * "abc12" fails (five chars), "abc_12" fails (underscore).
	 */
	public boolean isCheckPwd(String pwd)
	{
		String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
		boolean flg = Pattern.matches(regex, pwd);
		return flg;
	}
}
