package com.ellaza.xyj.app.bean;

/**
 * Points record.
 */
public class PointListBean {
	private String title;
	private String img;
	/**
	 * Creation time kept as text; no parsing or checking happens in this bean.
	 */
	private String createTime;
	/**
	 * Signed amount as text; the adapter parses it to choose the sign shown.
	 */
	private String points;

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

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getPoints() {
		return points;
	}

	/**
	 * Stored unchecked, so text that is not a number reaches the adapter's parse as it is.
	 */
	public void setPoints(String points) {
		this.points = points;
	}
}
