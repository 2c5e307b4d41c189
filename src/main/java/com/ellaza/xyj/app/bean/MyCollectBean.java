package com.ellaza.xyj.app.bean;

import java.util.List;

/**
 * Product the user has collected, with its seller and pictures.
 */
public class MyCollectBean {
	private String title;
	private String presPrice;
	private String sellerName;
	private String logoUrl;
	private List<ImageBean> images;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPresPrice() {
		return presPrice;
	}

	public void setPresPrice(String presPrice) {
		this.presPrice = presPrice;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public List<ImageBean> getImages() {
		return images;
	}

	public void setImages(List<ImageBean> images) {
		this.images = images;
	}
}
