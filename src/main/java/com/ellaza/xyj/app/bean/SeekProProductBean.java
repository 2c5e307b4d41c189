/*
 * Describes the product a seek request asks for: text, colour, size, a price range, pictures and
 * two flags. Every field is a String behind plain accessors. Whoever reads them must parse the
 * prices and compare the flags as text.
 */
package com.ellaza.xyj.app.bean;

/**
 * Product a seek request asks for.
 */
public class SeekProProductBean {
	private String content;
	private String color;
	private String size;
	/**
	 * Both price bounds are text. Nothing here checks that they parse as numbers or that minPrice
	 * is at most maxPrice.
	 */
	private String minPrice;
	private String maxPrice;
	/**
	 * One String holding several picture URLs; the adapters split it.
	 */
	private String imgUrls;
	/**
	 * Flag text, "1" when set.
	 */
	private String freeShipping;
	/**
	 * Held as text like freeShipping; this class enforces no set of values.
	 */
	private String freeTax;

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

	public String getImgUrls() {
		return imgUrls;
	}

	public void setImgUrls(String imgUrls) {
		this.imgUrls = imgUrls;
	}

	public String getFreeShipping() {
		return freeShipping;
	}

	public void setFreeShipping(String freeShipping) {
		this.freeShipping = freeShipping;
	}

	public String getFreeTax() {
		return freeTax;
	}

	public void setFreeTax(String freeTax) {
		this.freeTax = freeTax;
	}
}
