/*
 * Holds one home page topic picture: its URL, the int topic id and a title, set and read through
 * plain getters and setters.
 */
package com.ellaza.xyj.app.bean;

/**
 * Topic picture of the home page.
 */
public class TopicBean {
	private String url;
	private int topicId;
	private String title;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getTopicId() {
		return topicId;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
