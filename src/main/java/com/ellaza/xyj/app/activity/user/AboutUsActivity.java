/*
 * Shows a web page whose address the server supplies. onCreate makes any navigation tap close the
 * screen, sets up a JavaScript-enabled WebView, then requests the about-us data. When the reply
 * has code 200, the nested data.obj string is parsed with Gson and its contactUrl is loaded.
 */
package com.ellaza.xyj.app.activity.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.commonlibs.widget.NavView.OnNavClickListener;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * About us
 */
@SuppressLint("SetJavaScriptEnabled")
public class AboutUsActivity extends BaseActivity {

	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new OnNavClickListener() {
			@Override
			public void navClick(int which) {
				// The tapped button index is ignored, so every navigation click closes the
				// activity.
				finish();
			}
		});

		// Must run before loadData so mWebView is set when the response callback arrives.
		initViews();
		loadData();
	}

	@Override
	protected void initDatas() {

	}

	@Override
	protected void initViews() {
		mWebView = (WebView) findViewById(R.id.WebView);
		mWebView.getSettings().setJavaScriptEnabled(true);
	}

	private void loadData() {
		NetUtil.getInstance(mContext).loadAboutUs(new DefaultAsyncCallback(this) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);

				try {
					JSONObject json = new JSONObject(s);
					// Any other code leaves the WebView blank, and malformed JSON is only logged.
					if (json.getInt("code") == 200) {
						// obj holds JSON as a string, so it is parsed a second time by Gson.
						String obj = json.getJSONObject("data").getString("obj");
						Gson g = new Gson();
						ContactBean d = g.fromJson(obj,ContactBean.class);

						mWebView.loadUrl(d.getContactUrl());
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Gson fills contactUrl by matching the JSON key to the field name.
	 */
	class ContactBean {
		private String contactUrl;

		public String getContactUrl() {
			return contactUrl;
		}

		public void setContactUrl(String contactUrl) {
			this.contactUrl = contactUrl;
		}
	}
}
