// Replacement of the maker's common library (not served): asks to update the app and opens the download link.
package com.ellaza.commonlibs.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 版本更新: 询问后用浏览器打开新版本的下载地址
 */
public class AppUpdateUtil {

	private Context mContext;

	private AppUpdateUtil(Context context) {
		mContext = context;
	}

	public static AppUpdateUtil getInstance(Context context) {
		return new AppUpdateUtil(context);
	}

	/**
	 * 弹出更新提示, 确定后打开下载地址
	 */
	public void popUpdateAppWindow(final String link) {
		if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
			return;
		}
		new AlertDialog.Builder(mContext).setTitle("版本更新").setMessage("发现新版本，是否下载更新？")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
						if (!(mContext instanceof Activity)) {
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						}
						try {
							mContext.startActivity(intent);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(mContext, "无法打开下载地址", Toast.LENGTH_SHORT).show();
						}
					}
				}).setNegativeButton("以后再说", null).show();
	}
}
