package com.ellaza.xyj.app.bean;

/**
 * Home page advert: the image shown in the rolling banner.
 */
public class AdBean {
	/**
	 * This is null when the reply has no imgUrl; no default is set.
	 */
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
