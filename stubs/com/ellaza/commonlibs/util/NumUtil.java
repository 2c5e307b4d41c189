// Replacement of the maker's common library (not served): number formatting.
package com.ellaza.commonlibs.util;

/**
 * 数字工具
 */
public class NumUtil {

	/**
	 * 不足两位时前面补0, 如 5 为 "05"
	 */
	public static String get0Num(int num) {
		return num >= 0 && num < 10 ? "0" + num : String.valueOf(num);
	}
}
