/*
 * First step of resetting the payment password: checks the typed phone with the server, then
 * requests an SMS code and opens FindPayPwd2Activity with the phone in the "phone" extra. One
 * loading dialog is shown on submit and shared by both requests. judgeTel's callbacks dismiss it
 * on every outcome except success, where it stays up while loadAcode runs.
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
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPayPwd1Activity extends BaseActivity
{
	private EditText phoneEt;
	
	/**
	 * Shared by both requests and also handed to each DefaultAsyncCallback.
	 */
	private LoadingDialog mLoadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpaypwd1);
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
	}
	
	@Override
	protected void initDatas()
	{
		
	}
	
	@Override
	protected void initViews()
	{
		mLoadingDialog = new LoadingDialog(this);
		phoneEt = (EditText) findViewById(R.id.EditText_phone);
		
		findViewById(R.id.Btn_submit).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				final String phone = phoneEt.getText().toString();
				// Only emptiness is checked here; any non-empty text is sent to the server as
				// typed.
				if (TextUtil.isEmpty(phone))
				{
					Toast.makeText(mContext, "请输入手机号！", Toast.LENGTH_SHORT).show();
					return;
				}
				
				mLoadingDialog.show();
				judgeTel(phone);
			}
		});
	}

	/**
	 * On code 200 it chains into loadAcode. Any other code or a JSON error leaves isSuc false, so
	 * the finally block dismisses the dialog; onFail dismisses it too.
	 */
	private void judgeTel(final String phone) {
		NetUtil.getInstance(mContext).baseData_judgeUser(phone, 2, new DefaultAsyncCallback(this, mLoadingDialog){
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				// Set only once the code check passes, so finally can tell a chained request from
				// a dead end.
				boolean isSuc = false;
				Log.v("121212", "baseData_judgeUser"+content);
				try {
					JSONObject json = new JSONObject(content);
					if(json.getInt("code") == 200){
						isSuc = true;
						loadAcode(phone);
					}else{
						Toast.makeText(mContext,json.getString("msg"), Toast.LENGTH_SHORT).show();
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

	private void loadAcode(final String phone) {
		// The phone is sent with "86" prepended, e.g. "123456" becomes "86123456", along with the
		// literals "2" and "".
		NetUtil.getInstance(mContext).sms_send("86"+phone, "2", "", new DefaultAsyncCallback(this, mLoadingDialog){
			
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				final JSONObject json;
				try {
					json = new JSONObject(content);
					// On success step two opens and this activity finishes, so going back from
					// step two skips this screen; other codes toast the server's "msg".
					if (json.getInt("code") == 200) {
						Toast.makeText(mContext,"已向手机发送验证码，请等待", Toast.LENGTH_SHORT).show();
						{
							Intent intent = AppIntent.getFindPayPwd2Activity(mContext);
							intent.putExtra("phone", phone);
							startActivity(intent);
							finish();
						}
					}else{
						Toast.makeText(mContext,json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	
}
