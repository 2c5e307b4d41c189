// Replacement of the maker's common library (not served): string values kept in one private preferences file.
package com.ellaza.commonlibs.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 共享参数工具
 */
public class SharedPreferencesUtil {

	private static final String FILE_NAME = "commonlibs_config";

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/** 保存 */
	public static void write(Context context, String key, String value) {
		getSp(context).edit().putString(key, value).commit();
	}

	/** 读取, 没有时为 "" */
	public static String read(Context context, String key) {
		return getSp(context).getString(key, "");
	}
}
