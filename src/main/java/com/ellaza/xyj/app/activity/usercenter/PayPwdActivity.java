/*
 * Lets the user set a payment password for the first time or change an existing one. judegePayPwd
 * fetches the user info and sets pwdtype to 1 (set mode, original-password row hidden) or 2
 * (change mode, row shown). The submit button checks the inputs for the current mode. updatePwd
 * then hashes each password together with the login name through MD5Util and sends the hashes. On
 * code 200 the server message is shown and the screen closes.
 */
package com.ellaza.xyj.app.activity.usercenter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.MD5Util;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

/**<pre>
 *  支付密码页面
	第一次进入，进入设置密码。有密码，直接进入修改密码
</pre>
 */
public class PayPwdActivity extends BaseActivity {
	private LinearLayout ll_oripwd;
	private EditText et_oripwd,et_newpwd1,et_newpwd2;
	private TextView tv_update,title;
	/**
	 * 1 means set for the first time and 2 means change; it stays 2 until the user-info reply says
	 * otherwise, so the change-mode checks apply before that reply arrives.
	 */
	private int pwdtype=2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paypwd);
		NavView navView=(NavView) findViewById(R.id.Nav);
		navView.showLeftBtn(true);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			
			@Override
			public void navClick(int which) {
				finish();
			}
		});
		initViews();
		// initViews runs first so that ll_oripwd and title exist when the async callback updates
		// them.
		initDatas();
	}
	
	@Override
	protected void initDatas() {
		judegePayPwd();
	}
	
	private void judegePayPwd(){
		NetUtil.getInstance(mContext).baseData_userInfo(new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				Log.v("121212", "yumoney"+result);
				JSONObject json;
				try {
					json = new JSONObject(result);
					String code =json.getString("code");
					// This is read before the code check, so a response without data.obj throws a
					// JSONException and leaves the mode unchanged.
					JSONObject obj=json.getJSONObject("data").getJSONObject("obj");
					if(code.equals("200")){
						//为 "" 则为首次设置支付密码
						if(obj.getString("payPassword").equals("")){
							ll_oripwd.setVisibility(View.GONE);
							title.setText("设置密码");
							pwdtype=1;
						}else{
							ll_oripwd.setVisibility(View.VISIBLE);
							title.setText("修改密码");
							pwdtype=2;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override
	protected void initViews() {
		title=(TextView) findViewById(R.id.Nav_title);
		ll_oripwd=(LinearLayout) findViewById(R.id.ll_oripwd);
		et_oripwd=(EditText) findViewById(R.id.et_oripwd);
		et_newpwd1=(EditText) findViewById(R.id.et_newpwd1);
		et_newpwd2=(EditText) findViewById(R.id.et_newpwd2);
		tv_update=(TextView) findViewById(R.id.tv_update);
		tv_update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String oripwd=et_oripwd.getText().toString();
				String newpwd1=et_newpwd1.getText().toString();
				String newpwd2=et_newpwd2.getText().toString();
				
				// These are two separate ifs, but pwdtype only ever holds 1 or 2, so at most one
				// branch runs per tap. Each branch checks for empty input first and for a mismatch
				// second.
				if(pwdtype==1){
					if(TextUtil.isEmpty(newpwd1)){
						Toast.makeText(mContext, "请输入密码！", Toast.LENGTH_SHORT).show();
					}else if(!(newpwd1.equals(newpwd2))){
						Toast.makeText(mContext, "两次密码不一致！", Toast.LENGTH_SHORT).show();
					}else{
						// No original password exists in set mode, and updatePwd ignores its first
						// argument when pwdtype is 1.
						updatePwd("", newpwd1, newpwd2);
					}
				}
				
				if(pwdtype==2){
					if(TextUtil.isEmpty(oripwd)){
						Toast.makeText(mContext, "请输入原密码！", Toast.LENGTH_SHORT).show();
					}else if(TextUtil.isEmpty(newpwd1)){
						Toast.makeText(mContext, "请输入密码！", Toast.LENGTH_SHORT).show();
					}else if(!(newpwd1.equals(newpwd2))){
						Toast.makeText(mContext, "两次密码不一致！", Toast.LENGTH_SHORT).show();
					}else{
						updatePwd(oripwd, newpwd1, newpwd2);
					}
				}
			}
		});
		findViewById(R.id.tv_forgetpwd).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(AppIntent.getFindPayPwd1Activity(mContext));
			}
		});
	}
	
	protected void updatePwd(String oriPwd,String newPwd1,String newPwd2) {
		String loginName = MyApp.user.getUn();
		String md5Pwd1 = "";
		// In set mode the old-password hash is sent empty; in change mode it is hashed with the
		// login name, like the new passwords.
		if(pwdtype==1){
			md5Pwd1 = "";
		}else if(pwdtype==2){
			md5Pwd1 = MD5Util.getMd5Str(loginName, oriPwd);
		}
		// Both copies of the new password are hashed and sent, even though the click handler has
		// already checked that they match.
		String md5Pwd2 = MD5Util.getMd5Str(loginName, newPwd1);
		String md5Pwd3 = MD5Util.getMd5Str(loginName, newPwd2);
		
		NetUtil.getInstance(mContext).baseData_resetPayPwd(md5Pwd1, md5Pwd2, md5Pwd3,new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				Log.v("121212", "paypwd"+result);
				try {
					JSONObject json=new JSONObject(result);
					String code=json.getString("code");
					String msg=json.getString("msg");
					// The server msg is shown in both cases, but only code 200 closes the screen;
					// otherwise the typed values stay for another try.
					if(code.equals("200")){
						Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
						finish();
					}else{
						Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
