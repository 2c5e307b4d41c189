/*
 * Stand-in for Alipay's PayTask (not the vendor's SDK; billing is not rebuilt): it never pays.
 * pay() answers the "cancelled by the user" status (6001) in Alipay's result form
 * resultStatus={..};memo={..};result={..}. Only a test may make it answer otherwise, by setting
 * nextResult before the call.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** 用户取消 */
	private static final String CANCELLED = "resultStatus={6001};memo={用户取消了支付};result={}";

	/**
	 * Test hook: the answer of the next pay() call (used once, then reset); null means the
	 * cancelled answer.
	 */
	public static String nextResult;

	private Activity mActivity;

	public PayTask(Activity activity) {
		mActivity = activity;
	}

	/**
	 * @param orderInfo 订单信息
	 * @return 支付结果, 形如 resultStatus={6001};memo={...};result={}
	 */
	public String pay(String orderInfo) {
		synchronized (PayTask.class) {
			String result = nextResult;
			nextResult = null;
			return result != null ? result : CANCELLED;
		}
	}
}
