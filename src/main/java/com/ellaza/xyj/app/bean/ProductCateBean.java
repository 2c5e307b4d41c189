package com.ellaza.xyj.app.bean;

import java.io.Serializable;

/**
 * Product category. A list of them travels to the category screen in an Intent.
 */
public class ProductCateBean implements Serializable {
	/**
	 * An explicit id keeps the serialized form from depending on a hash computed from the class
	 * shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every field has to stay Serializable (all String here), or putting the list in an Intent
	 * fails.
	 */
	private String prodCateId;
	private String title;
	private String imgUrl;

	public String getProdCateId() {
		return prodCateId;
	}

	public void setProdCateId(String prodCateId) {
		this.prodCateId = prodCateId;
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
