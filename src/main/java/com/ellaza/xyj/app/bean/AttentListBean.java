/*
 * Holds one seller entry as plain mutable state: fifteen private fields, each reached only through
 * its own getter and setter, with no logic, validation or derived values. No field depends on
 * another, so callers may set and read them in any order.
 */
package com.ellaza.xyj.app.bean;

public class AttentListBean {
	private String sellerName;
	private String liveSta;
	private String sellerBrand;
	private String logoUrl;
	/**
	 * The three score fields are kept as text, so no numeric range or format is checked here and
	 * any parsing is left to the reader; a score never set reads as null.
	 */
	private String speedScore;
	private String describeScore;
	private String serviceScore;
	private String liveTime;
	/**
	 * The counters are primitive ints, so an unset count reads as 0 rather than null, and a real
	 * zero cannot be told apart from a value that was never supplied.
	 */
	private int saleNum;
	private int surpNumber;
	private int collectNum;
	private int liveNum;
	private int fansNum;
	/**
	 * sellerId also defaults to 0 when never set, so a 0 here may mean a missing id.
	 */
	private int sellerId;
	private String imgAdUrl;

	public String getServiceScore() {
		return serviceScore;
	}

	public void setServiceScore(String serviceScore) {
		this.serviceScore = serviceScore;
	}

	public String getLiveTime() {
		return liveTime;
	}

	public void setLiveTime(String liveTime) {
		this.liveTime = liveTime;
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

	public int getSurpNumber() {
		return surpNumber;
	}

	public void setSurpNumber(int surpNumber) {
		this.surpNumber = surpNumber;
	}

	public int getFansNum() {
		return fansNum;
	}

	public void setFansNum(int fansNum) {
		this.fansNum = fansNum;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getLiveSta() {
		return liveSta;
	}

	public void setLiveSta(String liveSta) {
		this.liveSta = liveSta;
	}

	public int getSaleNum() {
		return saleNum;
	}

	public void setSaleNum(int saleNum) {
		this.saleNum = saleNum;
	}

	public String getDescribeScore() {
		return describeScore;
	}

	public void setDescribeScore(String describeScore) {
		this.describeScore = describeScore;
	}

	public int getSellerId() {
		return sellerId;
	}

	public void setSellerId(int sellerId) {
		this.sellerId = sellerId;
	}

	public String getImgAdUrl() {
		return imgAdUrl;
	}

	public void setImgAdUrl(String imgAdUrl) {
		this.imgAdUrl = imgAdUrl;
	}

	public int getLiveNum() {
		return liveNum;
	}

	public void setLiveNum(int liveNum) {
		this.liveNum = liveNum;
	}

	public String getSpeedScore() {
		return speedScore;
	}

	public void setSpeedScore(String speedScore) {
		this.speedScore = speedScore;
	}

	public int getCollectNum() {
		return collectNum;
	}

	public void setCollectNum(int collectNum) {
		this.collectNum = collectNum;
	}

}
