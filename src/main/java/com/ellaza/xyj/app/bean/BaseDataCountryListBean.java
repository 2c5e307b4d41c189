package com.ellaza.xyj.app.bean;

/**
 * Country entry of the home page: its code and flag image.
 */
public class BaseDataCountryListBean {
	private String code;
	/**
	 * This is the flag image address. code and url stay null when the reply omits them.
	 */
	private String url;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
