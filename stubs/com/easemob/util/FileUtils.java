/*
 * Stand-in for EaseMob's FileUtils (not the vendor's SDK): opens a downloaded file in a viewer app,
 * or shows a Toast when no app can open it.
 */
package com.easemob.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.net.URLConnection;
import java.util.Locale;

public class FileUtils {

	public static void openFile(File file, Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), mimeType(file.getName()));
		try {
			activity.startActivity(intent);
		} catch (RuntimeException e) {
			// ActivityNotFoundException: no app for this type; on API 24+ a file:// Uri may also be
			// refused (FileUriExposedException)
			Toast.makeText(activity, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
		}
	}

	/** 由扩展名得到MIME类型, 未知时为通配类型 */
	private static String mimeType(String name) {
		String type = null;
		int dot = name.lastIndexOf('.');
		if (dot >= 0) {
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
		}
		if (type == null) {
			type = URLConnection.guessContentTypeFromName(name);
		}
		return type != null ? type : "*/*";
	}
}
