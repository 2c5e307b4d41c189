// Replacement of the maker's common library (not served): text checks.
package com.ellaza.commonlibs.util;

/**
 * 文本工具
 */
public class TextUtil {

	/**
	 * 是否为空: null 或去掉首尾空白后为空
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 是否为合格的密码: 6-16位的数字和字母组合(只含数字和字母, 两者都要有)
	 */
	public static boolean isPwd(String pwd) {
		return pwd != null && pwd.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$");
	}

	/**
	 * 检查输入内容: 为空(null 或只有空白)时返回 true, 即内容不可提交
	 */
	public static boolean isCheckACode(String content) {
		return isEmpty(content);
	}
}
