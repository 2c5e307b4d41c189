// Replacement of the maker's common library (not served): holder of the shared http client.
package com.ellaza.commonlibs.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

/**
 * 网络请求基类: 所有请求共用一个 AsyncHttpClient
 */
public class AsyncHttpClientUtil {

	/** 连接与响应超时(毫秒) */
	private static final int TIMEOUT = 20 * 1000;

	protected static AsyncHttpClient client;

	public AsyncHttpClientUtil(Context context) {
		if (client == null) {
			client = new AsyncHttpClient();
			client.setTimeout(TIMEOUT);
			client.setMaxRetriesAndTimeout(1, 1000);
		}
	}
}
