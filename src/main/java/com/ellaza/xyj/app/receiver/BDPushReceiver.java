/*
 * Stores the token from each broadcast in a static field for the login request.
 */
package com.ellaza.xyj.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 推送: 保存推送服务给的设备token, 登录时发给服务器
 */
public class BDPushReceiver extends BroadcastReceiver {

	public static String Token = "";

	@Override
	public void onReceive(Context context, Intent intent) {
		String token = intent.getStringExtra("token");
		// A broadcast without a token keeps the last one.
		if (token != null) {
			Token = token;
		}
	}
}
