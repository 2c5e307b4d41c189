/*
 * Splits the raw payment result on ";" and fills resultCode, memo and result, then turns a known
 * code into its text.
 */
package com.ellaza.xyj.app.pay;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付结果, 形如 resultStatus={9000};memo={...};result={...}
 */
public class Result {

	private static final Map<String, String> STATUS = new HashMap<String, String>();
	static {
		STATUS.put("9000", "支付成功");
		STATUS.put("8000", "正在处理中");
		STATUS.put("4000", "订单支付失败");
		STATUS.put("6001", "用户取消了支付");
		STATUS.put("6002", "网络连接出错");
	}

	private String rawResult;

	/** 结果码, 9000为支付成功 */
	public String resultCode;
	/** 结果说明 */
	public String resultStatus;
	public String memo;
	public String result;

	public Result(String rawResult) {
		this.rawResult = rawResult;
	}

	public void parseResult() {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			// resultStatus is tested before result because it also starts with "result".
			if (part.startsWith("resultStatus")) {
				resultCode = getValue(part, "resultStatus");
			} else if (part.startsWith("memo")) {
				memo = getValue(part, "memo");
			} else if (part.startsWith("result")) {
				result = getValue(part, "result");
			}
		}
		// An unknown or missing code falls back to memo.
		resultStatus = STATUS.containsKey(resultCode) ? STATUS.get(resultCode) : memo;
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Takes the text between "key={" and the last "}", e.g. "memo={ok}" gives "ok".
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}
}
