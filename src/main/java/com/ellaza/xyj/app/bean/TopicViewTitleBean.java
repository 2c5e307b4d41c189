package com.ellaza.xyj.app.bean;

/**
 * Head part of a topic page: picture and text.
 */
public class TopicViewTitleBean {
	/**
	 * Picture address and text of the head part, both held as given.
	 */
	private String url;
	private String content;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
