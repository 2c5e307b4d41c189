/*
 * Holds a hot brand's picture URL and id as text; Serializable so the pair can be written out
 * whole.
 */
package com.ellaza.xyj.app.bean;

import java.io.Serializable;

/**
 * Hot brand of the search page.
 */
public class HotBrandBean implements Serializable {
	/**
	 * Fixed version id kept for serialized copies.
	 */
	private static final long serialVersionUID = 1L;

	private String imgUrl;
	private String brandId;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}
}
