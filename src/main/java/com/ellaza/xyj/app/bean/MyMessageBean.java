/*
 * Holds one message row as five string fields, each with a plain getter and setter and no logic,
 * so every unset field reads as null.
 */
package com.ellaza.xyj.app.bean;

public class MyMessageBean {
	private String messageCon;
	private String sellerName;
	private String logoUrl;
	/**
	 * productId is a String here, while MyWishListBean and ProductDetailBean keep productId as an
	 * int, so passing it between them needs a conversion.
	 */
	private String productId;
	private String createTime;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getMessageCon() {
		return messageCon;
	}

	public void setMessageCon(String messageCon) {
		this.messageCon = messageCon;
	}
}
