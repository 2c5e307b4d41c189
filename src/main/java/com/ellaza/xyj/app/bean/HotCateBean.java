package com.ellaza.xyj.app.bean;

/**
 * Hot category with its picture.
 */
public class HotCateBean {
	/**
	 * Passed as a string extra to the hot product list.
	 */
	private String hotCateId;
	/**
	 * The title and imgUrl stay null until set, and nothing here checks for empty text.
	 */
	private String title;
	private String imgUrl;

	public String getHotCateId() {
		return hotCateId;
	}

	public void setHotCateId(String hotCateId) {
		this.hotCateId = hotCateId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
