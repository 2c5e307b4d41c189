/*
 * Holds one points exchange entry as plain fields behind getters and setters; title, picture and
 * end date are all kept as text.
 */
package com.ellaza.xyj.app.bean;

/**
 * Exchange made with points.
 */
public class PointExchangeListBean {
	private String title;
	private String img;
	private String endDate;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
