// Replacement of the maker's common library (not served): screen size and dp conversion.
package com.ellaza.commonlibs.util;

import android.content.Context;

/**
 * 屏幕工具
 */
public class ScreenUtil {

	/**
	 * dp 转为像素
	 */
	public static int getPixel(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	/** 屏幕宽度(像素) */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** 屏幕高度(像素) */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
