// Replacement of the maker's common library (not served): the default response callback of every request.
package com.ellaza.commonlibs.net;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.IOException;
import java.net.URI;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;

/**
 * 默认请求回调: 在主线程回调 onSuccess(String)/onFail(int, String); 给了 LoadingDialog 时开始时显示,
 * 结束时关闭. AsyncHttpResponseHandler 的 sendStartMessage() 是 final, 所以这里转交给内部的 handler,
 * 子类可以覆盖 sendStartMessage()(它在请求线程上被调用).
 */
public class DefaultAsyncCallback implements ResponseHandlerInterface {

	private static final String CHARSET = "UTF-8";

	protected Context mContext;
	/** private: in the screens' callbacks mLoadingDialog names the screen's own dialog */
	private LoadingDialog mLoadingDialog;
	private final AsyncHttpResponseHandler handler;

	public DefaultAsyncCallback(Context context) {
		this(context, null);
	}

	public DefaultAsyncCallback(Context context, LoadingDialog loadingDialog) {
		mContext = context;
		mLoadingDialog = loadingDialog;
		handler = new AsyncHttpResponseHandler(Looper.getMainLooper()) {
			@Override
			public void onStart() {
				showDialog();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String s = TextHttpResponseHandler.getResponseString(responseBody, CHARSET);
				DefaultAsyncCallback.this.onSuccess(s == null ? "" : s);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				String msg = TextHttpResponseHandler.getResponseString(responseBody, CHARSET);
				if (msg == null && error != null) {
					msg = error.getMessage();
				}
				DefaultAsyncCallback.this.onFail(statusCode, msg);
			}
		};
		handler.setCharset(CHARSET);
	}

	/**
	 * 请求成功
	 * 
	 * @param s
	 *            返回的内容
	 */
	public void onSuccess(String s) {
		dismissDialog();
	}

	/**
	 * 请求失败
	 * 
	 * @param code
	 *            http状态码(连接失败时为0)
	 * @param s
	 *            返回的内容或错误信息
	 */
	public void onFail(int code, String s) {
		dismissDialog();
		if (mContext != null) {
			Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
		}
	}

	private void showDialog() {
		if (mLoadingDialog == null || mLoadingDialog.isShowing()) {
			return;
		}
		if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
			return;
		}
		mLoadingDialog.show();
	}

	private void dismissDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	/*************** ResponseHandlerInterface: 转交给内部的 handler ***************/

	@Override
	public void sendStartMessage() {
		handler.sendStartMessage();
	}

	@Override
	public void sendResponseMessage(HttpResponse response) throws IOException {
		handler.sendResponseMessage(response);
	}

	@Override
	public void sendFinishMessage() {
		handler.sendFinishMessage();
	}

	@Override
	public void sendProgressMessage(long bytesWritten, long bytesTotal) {
		handler.sendProgressMessage(bytesWritten, bytesTotal);
	}

	@Override
	public void sendCancelMessage() {
		handler.sendCancelMessage();
	}

	@Override
	public void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody) {
		handler.sendSuccessMessage(statusCode, headers, responseBody);
	}

	@Override
	public void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		handler.sendFailureMessage(statusCode, headers, responseBody, error);
	}

	@Override
	public void sendRetryMessage(int retryNo) {
		handler.sendRetryMessage(retryNo);
	}

	@Override
	public URI getRequestURI() {
		return handler.getRequestURI();
	}

	@Override
	public void setRequestURI(URI requestURI) {
		handler.setRequestURI(requestURI);
	}

	@Override
	public Header[] getRequestHeaders() {
		return handler.getRequestHeaders();
	}

	@Override
	public void setRequestHeaders(Header[] requestHeaders) {
		handler.setRequestHeaders(requestHeaders);
	}

	@Override
	public boolean getUseSynchronousMode() {
		return handler.getUseSynchronousMode();
	}

	@Override
	public void setUseSynchronousMode(boolean useSynchronousMode) {
		handler.setUseSynchronousMode(useSynchronousMode);
	}

	@Override
	public boolean getUsePoolThread() {
		return handler.getUsePoolThread();
	}

	@Override
	public void setUsePoolThread(boolean usePoolThread) {
		handler.setUsePoolThread(usePoolThread);
	}

	@Override
	public void onPreProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
		handler.onPreProcessResponse(instance, response);
	}

	@Override
	public void onPostProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
		handler.onPostProcessResponse(instance, response);
	}

	@Override
	public Object getTag() {
		return handler.getTag();
	}

	@Override
	public void setTag(Object tag) {
		handler.setTag(tag);
	}
}
