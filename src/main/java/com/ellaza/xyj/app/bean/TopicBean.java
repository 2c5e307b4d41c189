package com.ellaza.xyj.app.bean;

/**
 * Topic picture of the home page.
 */
public class TopicBean {
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
