package com.ellaza.xyj.app.bean;

/**
 * One seek request shown in the bid grid: picture, text, price range and bid count.
 */
public class BidListGridBean {
	/**
	 * This is an int, so a missing seekId reads as 0.
	 */
	private int seekId;
	private String albumUrl;
	private String content;
	/**
	 * Prices are kept as text as sent, so they show without formatting. Parse them before
	 * comparing.
	 */
	private String minPrice;
	private String maxPrice;
	/**
	 * Number of sellers that have bid.
	 */
	private int num;

	public int getSeekId() {
		return seekId;
	}

	public void setSeekId(int seekId) {
		this.seekId = seekId;
	}

	public String getAlbumUrl() {
		return albumUrl;
	}

	public void setAlbumUrl(String albumUrl) {
		this.albumUrl = albumUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
