/*
 * Holds one product entry together with its seller's details, price and image fields and a list of
 * ImageBean, each exposed through a plain getter and setter with no checks. Callers fill it
 * through the setters and read it back; no method combines or derives fields.
 */
package com.ellaza.xyj.app.bean;

import java.util.List;

public class MyWishListBean {
	private int productId;
	private String content;
	private String title;
	private int sellerId;
	private String emchatId;
	private String liveId;
	private String logoUrl;
	private String sellerName;
	private String collectSta;
	/**
	 * presPrice is text, so no currency or decimal format is enforced and any numeric comparison
	 * needs the reader to parse it first.
	 */
	private String presPrice;
	private String img;
	private String lnkUrl;
	private int surpNumber;
	/**
	 * images starts as null, unlike SellerBean.items, which starts as an empty list, so readers
	 * must handle a null list as well as an empty one.
	 */
	private List<ImageBean> images;
	/**
	 * collectId is an int here but a String in ProductDetailBean and SeekProSellerBean; an unset
	 * value reads as 0.
	 */
	private int collectId;
	private String miniImg;

	public String getLiveId() {
		return liveId;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getPresPrice() {
		return presPrice;
	}

	public void setPresPrice(String presPrice) {
		this.presPrice = presPrice;
	}

	public String getCollectSta() {
		return collectSta;
	}

	public void setCollectSta(String collectSta) {
		this.collectSta = collectSta;
	}

	public String getLnkUrl() {
		return lnkUrl;
	}

	public void setLnkUrl(String lnkUrl) {
		this.lnkUrl = lnkUrl;
	}

	public int getSurpNumber() {
		return surpNumber;
	}

	public void setSurpNumber(int surpNumber) {
		this.surpNumber = surpNumber;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getEmchatId() {
		return emchatId;
	}

	public void setEmchatId(String emchatId) {
		this.emchatId = emchatId;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getSellerId() {
		return sellerId;
	}

	public void setSellerId(int sellerId) {
		this.sellerId = sellerId;
	}

	public List<ImageBean> getImages() {
		return images;
	}

	/**
	 * Stores the caller's list reference as it is, so later changes the caller makes to that list
	 * show through getImages, and changes made through getImages reach the caller.
	 */
	public void setImages(List<ImageBean> images) {
		this.images = images;
	}

	public int getCollectId() {
		return collectId;
	}

	public void setCollectId(int collectId) {
		this.collectId = collectId;
	}

	public String getMiniImg() {
		return miniImg;
	}

	public void setMiniImg(String miniImg) {
		this.miniImg = miniImg;
	}
}
