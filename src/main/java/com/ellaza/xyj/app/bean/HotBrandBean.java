package com.ellaza.xyj.app.bean;

import java.io.Serializable;

/**
 * Hot brand of the search page.
 */
public class HotBrandBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
