/*
 * Holds a collected product with its seller and pictures. Ids and the stock count are ints, while
 * prices and links are text. The pictures come as a list of ImageBean, each holding two sizes.
 */
package com.ellaza.xyj.app.bean;

import java.util.List;

/**
 * Product the user has collected, with its seller and pictures.
 */
public class MyCollectBean {
	private String title;
	/**
	 * Price kept as text, with no parsing here.
	 */
	private String presPrice;
	private String sellerName;
	private String logoUrl;
	/**
	 * Null until set; the getter returns this same list rather than a copy.
	 */
	private List<ImageBean> images;
	private int productId;
	private int sellerId;
	/**
	 * Int count that reads 0 when never set, the same as a real count of zero.
	 */
	private int surpNumber;
	private String content;
	private String lnkUrl;
	/**
	 * A separate small picture URL, held apart from the images list.
	 */
	private String miniImg;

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

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getSellerId() {
		return sellerId;
	}

	public void setSellerId(int sellerId) {
		this.sellerId = sellerId;
	}

	public int getSurpNumber() {
		return surpNumber;
	}

	public void setSurpNumber(int surpNumber) {
		this.surpNumber = surpNumber;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLnkUrl() {
		return lnkUrl;
	}

	public void setLnkUrl(String lnkUrl) {
		this.lnkUrl = lnkUrl;
	}

	public String getMiniImg() {
		return miniImg;
	}

	public void setMiniImg(String miniImg) {
		this.miniImg = miniImg;
	}
}
