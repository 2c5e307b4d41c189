/*
 * Registration's first step: it shows an image code fetched from the server, checks the typed
 * phone number and image code, then makes two requests in a row before opening the next
 * registration screen. On button press the loading dialog is shown. judeTele runs first, and only
 * its 200 reply starts loadAcode, so the dialog stays up across both requests. A 200 reply to
 * loadAcode hands the phone and image code on to the next activity.
 */
package com.ellaza.xyj.app.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.constants.AppInterface;
import com.ellaza.xyj.app.net.AsyncHttpClientUtil;
import com.ellaza.xyj.app.net.GraphAsyncCallback;
import com.ellaza.xyj.app.net.NetUtil;
import com.loopj.android.http.RequestParams;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册第一步输入手机号
 *
 */
public class RegPhoneActivity extends BaseActivity {
	private EditText tuxingEt, phoneEt;
	private ImageView tuxingImg;
	/**
	 * Shown when the register button passes validation. judeTele closes it when the flow stops
	 * there; otherwise it is handed to the SMS request's callback.
	 */
	private LoadingDialog mLoadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_phone);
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
	protected void initDatas() {

	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(this);
		phoneEt = (EditText) findViewById(R.id.EditText_phone);//获取手机号
		tuxingEt = (EditText) findViewById(R.id.EditText_imageNum);//图形验证码
		tuxingImg = (ImageView) findViewById(R.id.imageView_tuxingma);//图形验证码图片
		// Tapping the image asks for a fresh image code and replaces the bitmap, so an unreadable
		// code can be swapped for a new one.
		tuxingImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//重新获取图形验证码
				AsyncHttpClientUtil.getInstance2(mContext).getImg(mContext,
						AppInterface.ImgCode, new GraphAsyncCallback(mContext) {
					@Override
					public void onGraph(Bitmap tmpBitmap) {
						super.onGraph(tmpBitmap);
						tuxingImg.setImageBitmap(tmpBitmap);
					}
				});
			}
		});
		// Loads the first image code when the views are set up.
		AsyncHttpClientUtil.getInstance2(mContext).getImg(mContext,
				AppInterface.ImgCode, new GraphAsyncCallback(mContext) {
			@Override
			public void onGraph(Bitmap tmpBitmap) {
				super.onGraph(tmpBitmap);
				tuxingImg.setImageBitmap(tmpBitmap);
			}
		});//加载图形验证码

		findViewById(R.id.Btn_reg).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String phone = phoneEt.getText().toString();//获取手机号
				if (TextUtil.isEmpty(phone)) {
					Toast.makeText(mContext, "请输入手机号！", Toast.LENGTH_SHORT).show();
				} else if (tuxingEt.getText().toString().trim().length() != 4){
					Toast.makeText(mContext, "请正确输入图形码", Toast.LENGTH_SHORT).show();
				} else {//判断手机号是否可用
					String icode =tuxingEt.getText().toString();//获取用户输入的图形验证码
					mLoadingDialog.show();//显示加载进度
					judeTele(phone, icode);
					collapseSoftInputMethod(phoneEt);
					
				}
			}
		});
	}
	private void judeTele(final String phone, final String icode) {
		NetUtil.getInstance(mContext).baseData_judgeUser(phone, 1, new DefaultAsyncCallback(
				mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				// flag records whether the flow moved on to loadAcode. The finally block closes
				// the dialog whenever it did not, which covers both a non-200 code and a JSON
				// parse failure.
				boolean flag = false; 
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						flag = true; 
						loadAcode(phone, icode);//发送验证码
						Log.v("regregreg", s);
					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					if(!flag){
						if(mLoadingDialog != null)
							mLoadingDialog.dismiss();
					}
				}
			}
			@Override
			public void onFail(int code, String s) {
				super.onFail(code, s);
				// A failed check request ends the flow, so the dialog shown on button press is
				// closed here.
				if (mLoadingDialog != null) {
					mLoadingDialog.dismiss();
				}	
			}
		});
	}
	/********************** 发送验证码 *****************************/
	private void loadAcode(final String phone, final String icode) {
		RequestParams params = new RequestParams();
		// The number is sent with "86" put in front, so "123" becomes "86123". imgCode carries the
		// image code the user typed.
		params.put("un", "86" + phone);
		params.put("type", "1");
		params.put("imgCode", icode);
		AsyncHttpClientUtil.getInstance2(mContext).SendCode(mContext,
				AppInterface.sms_send, params, new DefaultAsyncCallback(
				mContext, mLoadingDialog) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject json = new JSONObject(s);
							int code = json.getInt("code");
							Log.v("regregregreg", s);
							if (code == 200) {
								// Only a 200 reply opens the registration activity, passing the
								// phone and image code as KEY_PHONE and KEY_IMG_CODE. finish
								// removes this step from the back stack.
								Intent intent = AppIntent.getRegActivity(mContext);
								intent.putExtra("KEY_PHONE", phone);
								intent.putExtra("KEY_IMG_CODE", icode);
								startActivity(intent);
								finish();
							} else {
								Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
		});
	}
}
