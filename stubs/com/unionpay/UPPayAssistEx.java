/*
 * Stand-in for UnionPay's UPPayAssistEx (not the vendor's SDK; billing is not rebuilt): it never
 * pays. startPay answers that the payment plug-in is missing (-1) and installUPPayPlugin installs
 * nothing; startPayByJAR opens the given pay screen (the stand-in PayActivity), which answers
 * "cancel" through the caller's onActivityResult.
 */
package com.unionpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UPPayAssistEx {

	/** 支付控件未安装 */
	private static final int PLUGIN_NOT_FOUND = -1;
	/** startPayByJAR 的请求码 */
	private static final int REQUEST_CODE = 10;

	private static final String TAG = "UPPayAssistEx";

	public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
		Log.i(TAG, "startPay: plug-in not installed (stand-in), tn=" + tn);
		// Always -1, even where UnionPay's plug-in is installed.
		return PLUGIN_NOT_FOUND;
	}

	public static void installUPPayPlugin(Context context) {
		Log.i(TAG, "installUPPayPlugin: nothing to install (stand-in)");
	}

	public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
			String tn, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		try {
			activity.startActivityForResult(intent, REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
			Log.w(TAG, "startPayByJAR: pay screen not declared", e);
		}
	}
}
