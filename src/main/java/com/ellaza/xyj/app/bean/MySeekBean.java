/*
 * Holds one seek request: its int id, the wanted item's description, color and size, a price
 * range, a date and picture URLs. All fields are stored as given through plain getters and
 * setters.
 */
package com.ellaza.xyj.app.bean;

/**
 * Seek request posted by the user.
 */
public class MySeekBean {
	private int seekId;
	private String content;
	private String color;
	private String size;
	/**
	 * Both ends of the range are text, and nothing here checks that the minimum is below the
	 * maximum.
	 */
	private String minPrice;
	private String maxPrice;
	/**
	 * Date kept as text, with no parsing.
	 */
	private String createDate;
	/**
	 * One String holding several picture URLs; the adapter splits it.
	 */
	private String imgUrls;

	public int getSeekId() {
		return seekId;
	}

	public void setSeekId(int seekId) {
		this.seekId = seekId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getImgUrls() {
		return imgUrls;
	}

	public void setImgUrls(String imgUrls) {
		this.imgUrls = imgUrls;
	}
}
