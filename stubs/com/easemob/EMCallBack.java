/*
 * Stand-in for EaseMob's EMCallBack (not the vendor's SDK; the chat server is not rebuilt): the
 * callback of the chat client's background calls.
 */
package com.easemob;

public interface EMCallBack {

	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
