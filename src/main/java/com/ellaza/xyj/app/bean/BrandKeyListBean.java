package com.ellaza.xyj.app.bean;

/**
 * Brand keyword entry of the brand list.
 */
public class BrandKeyListBean {
	/**
	 * The title stays null until setTitle is called, and nothing here checks for empty text.
	 */
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
