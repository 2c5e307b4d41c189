/*
 * Second step: the user types the SMS code, judgeCode posts it, and on code "200"
 * FindPayPwd3Activity opens with the phone received from step one. Other codes toast the server's
 * message and leave this screen open for another try.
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
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.net.NetUtil;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPayPwd2Activity extends BaseActivity
{
	private EditText acodeEt;

	private LoadingDialog mLoadingDialog;

	/**
	 * Read from the "phone" extra in initViews; it is only forwarded to step three and is not part
	 * of the code check.
	 */
	private String phone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpaypwd2);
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
		phone = getIntent().getStringExtra("phone");
		mLoadingDialog = new LoadingDialog(this);
		acodeEt = (EditText) findViewById(R.id.EditText_acode);
		
		findViewById(R.id.Btn_submit).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String acode = acodeEt.getText().toString();
				// No empty check; the code is sent as typed.
				judgeCode(acode);
			}
		});
	}

	/**
	 * 判断验证码是否正确
	 * @param acode2
	 */
	protected void judgeCode(String acode2) {
		NetUtil.getInstance(mContext).sms_judgeCode(acode2, new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				Log.v("121212", content);
				try {
					JSONObject json = new JSONObject(content);
					String code = json.getString("code");
					String msg = json.getString("msg");
					// org.json's getString turns a numeric 200 into "200", so this string check
					// matches numeric or string codes alike.
					if(code.equals("200")){
						Intent intent = new Intent(mContext,FindPayPwd3Activity.class);
						intent.putExtra("phone", phone);
						Log.v("121212", "find2 phone"+phone);
						startActivity(intent);
						// Finishing here means going back from step three skips this screen.
						finish();
					}else{
						Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
}
