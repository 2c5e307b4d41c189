package com.ellaza.xyj.app.bean;

/**
 * Latest app version; downUrl is null when there is nothing to download.
 */
public class VersionBean {
	private String downUrl;

	/**
	 * Callers test for null first; an empty string is not treated as null here.
	 */
	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}
}
