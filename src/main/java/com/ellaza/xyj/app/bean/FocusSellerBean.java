/*
 * Describes a followed seller: its id, name, brand, logo and ad picture, a live time and three
 * counters. All fields are plain values read and written through matching getters and setters with
 * no checks.
 */
package com.ellaza.xyj.app.bean;

/**
 * Seller the user follows.
 */
public class FocusSellerBean {
	/**
	 * A String here (AttentListBean holds an int): it is passed as is to the seller detail
	 * screen, which reads KEY_ID as a string.
	 */
	private String sellerId;
	private String sellerName;
	private String sellerBrand;
	private String logoUrl;
	private String imgAdUrl;
	/**
	 * Live time kept as text; nothing here parses or formats it.
	 */
	private String liveTime;
	/**
	 * The three counters are ints that read 0 when never set, so a zero here does not show whether
	 * a count was sent.
	 */
	private int saleNum;
	private int liveNum;
	private int fansNum;

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getSellerBrand() {
		return sellerBrand;
	}

	public void setSellerBrand(String sellerBrand) {
		this.sellerBrand = sellerBrand;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getImgAdUrl() {
		return imgAdUrl;
	}

	public void setImgAdUrl(String imgAdUrl) {
		this.imgAdUrl = imgAdUrl;
	}

	public String getLiveTime() {
		return liveTime;
	}

	public void setLiveTime(String liveTime) {
		this.liveTime = liveTime;
	}

	public int getSaleNum() {
		return saleNum;
	}

	public void setSaleNum(int saleNum) {
		this.saleNum = saleNum;
	}

	public int getLiveNum() {
		return liveNum;
	}

	public void setLiveNum(int liveNum) {
		this.liveNum = liveNum;
	}

	public int getFansNum() {
		return fansNum;
	}

	public void setFansNum(int fansNum) {
		this.fansNum = fansNum;
	}
}
