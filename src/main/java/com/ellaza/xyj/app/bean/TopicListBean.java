package com.ellaza.xyj.app.bean;

/**
 * Topic of the topic list.
 */
public class TopicListBean {
	private int topicId;
	private String title;
	private String url;
	private String link;
	/**
	 * "1" when the user collected the topic, "0" otherwise.
	 */
	private String isCollect;
	/**
	 * A count kept as text: the screen parses it, adds or takes one, and stores it back.
	 */
	private String collectNum;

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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getIsCollect() {
		return isCollect;
	}

	/**
	 * Set "1" or "0" to match the collect state; this bean handles no other value.
	 */
	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	public String getCollectNum() {
		return collectNum;
	}

	/**
	 * Keep this as numeric text, because the screen parses it before adding or taking one and
	 * writes the result back here.
	 */
	public void setCollectNum(String collectNum) {
		this.collectNum = collectNum;
	}
}
