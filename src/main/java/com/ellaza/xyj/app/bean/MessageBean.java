/*
 * Holds a message on a product and the replies under it. The outer type adds an avatar URL to the
 * name, content and time that each reply also carries. Replies use the nested MessFeedBackInfo
 * type and go one level deep.
 */
package com.ellaza.xyj.app.bean;

import java.util.List;

/**
 * Message left on a product, with the replies to it.
 */
public class MessageBean {
	private String name;
	private String imglogoUrl;
	private String messContent;
	/**
	 * Time kept as text; nothing here parses it or sorts by it.
	 */
	private String time;
	/**
	 * Null until set; the getter returns this same list, so a reply added through it shows on this
	 * message.
	 */
	private List<MessFeedBackInfo> replyItems;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImglogoUrl() {
		return imglogoUrl;
	}

	public void setImglogoUrl(String imglogoUrl) {
		this.imglogoUrl = imglogoUrl;
	}

	public String getMessContent() {
		return messContent;
	}

	public void setMessContent(String messContent) {
		this.messContent = messContent;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public List<MessFeedBackInfo> getReplyItems() {
		return replyItems;
	}

	public void setReplyItems(List<MessFeedBackInfo> replyItems) {
		this.replyItems = replyItems;
	}

	/**
	 * Reply to a message.
	 */
	public static class MessFeedBackInfo {
		private String name;
		private String messContent;
		private String time;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getMessContent() {
			return messContent;
		}

		public void setMessContent(String messContent) {
			this.messContent = messContent;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}
	}
}
