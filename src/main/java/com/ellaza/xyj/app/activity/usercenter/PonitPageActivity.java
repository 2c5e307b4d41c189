/*
 * Shows the points explanation page. loadData asks the server for the page and, when the code is
 * 200, loads linkUrl from data.obj into a WebView with JavaScript enabled. Any nav click closes
 * the screen.
 */
package com.ellaza.xyj.app.activity.usercenter;

import android.os.Bundle;
import android.webkit.WebView;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.net.NetUtil;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分说明活动
 */
public class PonitPageActivity extends BaseActivity{
   private WebView mWebView;
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pointpage);
		NavView navView=(NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			@Override
			public void navClick(int which) {
				finish();
			}
		});
		initViews();
		// Runs after initViews so that mWebView is set before the callback can use it.
		loadData();
	}
	
	private void loadData() {
		NetUtil.getInstance(mContext).point_pointPage(new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				JSONObject json;
				try {
					json = new JSONObject(result);
					String code=json.getString("code");
					// data is read before the code check, so a response without it throws and
					// nothing is loaded.
					JSONObject data=json.getJSONObject("data");
					if("200".equals(code)){
						JSONObject object=data.getJSONObject("obj");
						String linkUrl=object.getString("linkUrl");
						mWebView.loadUrl(linkUrl);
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
	
	@Override
	protected void initViews() {
		mWebView=(WebView) findViewById(R.id.pp_web);
		mWebView.getSettings().setJavaScriptEnabled(true);
	}
	
}
