/*
 * Turns a successful response body into a Bitmap for onGraph, which subclasses override; a failed
 * request shows a toast.
 */
package com.ellaza.xyj.app.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 图片请求的回调: 把返回的数据解码为Bitmap
 */
public class GraphAsyncCallback extends AsyncHttpResponseHandler {

	private Context mContext;

	public GraphAsyncCallback(Context context) {
		// The context is kept only for the failure toast.
		mContext = context;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
		// Bytes that do not decode give null, and then neither onGraph nor the toast runs.
		if (bitmap != null) {
			onGraph(bitmap);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		Toast.makeText(mContext, "图形验证码加载失败", Toast.LENGTH_SHORT).show();
	}

	/** 得到图片 */
	public void onGraph(Bitmap tmpBitmap) {
	}
}
