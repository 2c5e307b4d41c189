/*
 * Sends the captcha image and SMS code requests through one lazily created AsyncHttpClient whose
 * cookies are stored in a PersistentCookieStore.
 */
package com.ellaza.xyj.app.net;

import android.content.Context;

import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

/**
 * 图形验证码与短信验证码的请求: 两者共用一个会话(Cookie), 服务器才能核对图形码
 */
public class AsyncHttpClientUtil {

	private static AsyncHttpClientUtil instance;
	private AsyncHttpClient client;

	public static AsyncHttpClientUtil getInstance2(Context context) {
		if (instance == null) {
			instance = new AsyncHttpClientUtil(context);
		}
		return instance;
	}

	private AsyncHttpClientUtil(Context context) {
		client = new AsyncHttpClient();
		// The application context is used so that the static instance does not keep the first
		// caller's activity.
		client.setCookieStore(new PersistentCookieStore(context.getApplicationContext()));
	}

	/** 加载图形验证码 */
	public void getImg(Context context, String url, GraphAsyncCallback callback) {
		client.get(context, url, callback);
	}

	/** 发送短信验证码 */
	public void SendCode(Context context, String url, RequestParams params, DefaultAsyncCallback callback) {
		// Parameters go in the query string of a GET request.
		client.get(context, url, params, callback);
	}
}
