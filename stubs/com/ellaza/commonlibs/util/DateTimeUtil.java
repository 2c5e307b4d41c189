// Replacement of the maker's common library (not served): parsing the server's date-times.
package com.ellaza.commonlibs.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateTimeUtil {

	/**
	 * "yyyy-MM-dd HH:mm:ss"(或只有 "yyyy-MM-dd")转为 Date, 不能解析时为 null
	 */
	public static Date getDate(String str) {
		if (str == null) {
			return null;
		}
		String s = str.trim();
		String pattern = s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(s);
		} catch (ParseException e) {
			return null;
		}
	}
}
