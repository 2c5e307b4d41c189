/*
 * Holds one product of the liked list as seven text fields, each with a plain getter and setter
 * and no checks.
 */
package com.ellaza.xyj.app.bean;

/**
 * Product of the "you may like" list.
 */
public class LikeProductBean {
	private String likeTitle;
	private String likeImgUrl;
	private String likeNationality;
	/**
	 * Present price, original price and discount are all text, and nothing here keeps them
	 * consistent; the discount is not worked out from the two prices.
	 */
	private String likePresPrice;
	private String likeOrigPrice;
	private String likeDiscount;
	/**
	 * Product id as text, unlike the int product ids in MyCollectBean and OrderDetailBean.
	 */
	private String likeProductId;

	public String getLikeTitle() {
		return likeTitle;
	}

	public void setLikeTitle(String likeTitle) {
		this.likeTitle = likeTitle;
	}

	public String getLikeImgUrl() {
		return likeImgUrl;
	}

	public void setLikeImgUrl(String likeImgUrl) {
		this.likeImgUrl = likeImgUrl;
	}

	public String getLikeNationality() {
		return likeNationality;
	}

	public void setLikeNationality(String likeNationality) {
		this.likeNationality = likeNationality;
	}

	public String getLikePresPrice() {
		return likePresPrice;
	}

	public void setLikePresPrice(String likePresPrice) {
		this.likePresPrice = likePresPrice;
	}

	public String getLikeOrigPrice() {
		return likeOrigPrice;
	}

	public void setLikeOrigPrice(String likeOrigPrice) {
		this.likeOrigPrice = likeOrigPrice;
	}

	public String getLikeDiscount() {
		return likeDiscount;
	}

	public void setLikeDiscount(String likeDiscount) {
		this.likeDiscount = likeDiscount;
	}

	public String getLikeProductId() {
		return likeProductId;
	}

	public void setLikeProductId(String likeProductId) {
		this.likeProductId = likeProductId;
	}
}
