/*
 * Holds one footprint product: its id, title and picture URL, all as text. It is Serializable so
 * the whole object can be written out and read back.
 */
package com.ellaza.xyj.app.bean;

import java.io.Serializable;

/**
 * Product of the browsing footprint shown under the search page.
 */
public class FootProductBean implements Serializable {
	/**
	 * Fixed version id; changing it makes copies serialized earlier fail to read back.
	 */
	private static final long serialVersionUID = 1L;

	private String productId;
	private String title;
	private String imgUrl;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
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
