/*
 * Changes the signed-in user's password. It checks the three password fields, hashes each one with
 * the login name from MyApp.user, and sends them through NetUtil.userPwd. On a 200 reply it saves
 * the new hash locally and closes the screen; any other code shows the server's msg as a toast.
 */
package com.ellaza.xyj.app.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.MD5Util;
import com.ellaza.commonlibs.util.SharedPreferencesUtil;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.net.NetUtil;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdActivity extends BaseActivity{
	private LoadingDialog	mLoadingDlg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_pwd);
		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.showLeftBtn(true);
		// Any nav click, whichever button it is, closes this screen.
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {

			@Override
			public void navClick(int which) {
				finish();
			}
		});

		initViews();
	}


	@Override
	protected void initViews() {
		mLoadingDlg = new LoadingDialog(this);

		final EditText oldEt = (EditText) findViewById(R.id.EditText_oldPwd);
		final EditText newEt = (EditText) findViewById(R.id.EditText_newPwd);
		final EditText oriEt = (EditText) findViewById(R.id.EditText_oriPwd);
		findViewById(R.id.Btn_update).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// pwd3 comes from EditText_oriPwd and is sent as the original password. pwd1 and
				// pwd2 come from EditText_oldPwd and EditText_newPwd; they must match, and pwd1
				// becomes the new password.
				String pwd1 = oldEt.getText().toString();
				String pwd2 = newEt.getText().toString();
				String pwd3 = oriEt.getText().toString();
				if (TextUtil.isEmpty(pwd3)) {
					Toast.makeText(mContext, "请输入原密码！", Toast.LENGTH_SHORT).show();
				} else if (TextUtil.isEmpty(pwd1) || TextUtil.isEmpty(pwd2)) {
					Toast.makeText(mContext, "请输入密码！", Toast.LENGTH_SHORT).show();
				} else if (!pwd1.equals(pwd2)) {
					Toast.makeText(mContext, "两次密码不一致！", Toast.LENGTH_SHORT).show();
				} else {
					mLoadingDlg.show();
					userPwd(pwd3, pwd1, pwd2);
				}
			}
		});

	}

	/**
	 * Each password is passed through MD5Util.getMd5Str together with the login name, and only
	 * these derived strings are passed to the request, not the typed text.
	 */
	private void userPwd(String oripwd, String pwd, String repwd) {
		final String loginName = MyApp.user.getUn();
		final String md5Ori = MD5Util.getMd5Str(loginName, oripwd);
		final String md5Pwd = MD5Util.getMd5Str(loginName, pwd);
		final String md5Repwd = MD5Util.getMd5Str(loginName, repwd);
		NetUtil.getInstance(mContext).userPwd(md5Ori, md5Pwd, md5Repwd, new DefaultAsyncCallback(mContext,
				mLoadingDlg) {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject json = new JSONObject(t);
					if (json.getInt("code") == 200) {
						// Saves the hash of the new password under the PASSWORD key, not the typed
						// text.
						SharedPreferencesUtil.write(mContext, "PASSWORD",  md5Pwd);
						finish();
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

	@Override
	protected void initDatas() {
		
	}
}
