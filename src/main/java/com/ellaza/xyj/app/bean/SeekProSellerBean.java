/*
 * Holds one product offer together with its seller's counts and scores, as twenty-seven fields
 * with one getter and one setter each and no other logic. Values pass straight through: a setter
 * stores what it is given and the matching getter returns it, so unset strings read as null and
 * unset ints read as 0.
 */
package com.ellaza.xyj.app.bean;

public class SeekProSellerBean {
	/**
	 * price is a single string, while ProductDetailBean splits its price into origPrice and
	 * presPrice; no numeric format is enforced.
	 */
	private String price;
	private String content;
	private String attenSta;
	private String freeTax;
	/**
	 * inventory is an int here, while ProductDetailBean keeps inventory as a String, so copying
	 * between them needs a conversion; an unset value reads as 0.
	 */
	private int inventory;
	private String title;
	private String describeScore;
	/**
	 * speedscore is all lower case, so its accessors are getSpeedscore and setSpeedscore rather
	 * than the getSpeedScore and setSpeedScore of AttentListBean. Any code or mapping that matches
	 * by property name must use this spelling.
	 */
	private String speedscore;
	private String nationality;
	/**
	 * imgUrls is held as one String rather than a list, so this bean does no splitting of its
	 * content.
	 */
	private String imgUrls;
	private int fansNum;
	private int saleNum;
	private int sellerId;
	private int productId;
	private String sellerName;
	private String logoUrl;
	/**
	 * collectId is a String here, as in ProductDetailBean, while MyWishListBean stores it as an
	 * int.
	 */
	private String collectId;
	private int liveNum;
	private String loginName;
	private String miniImg;
	private String freeShipping;
	private String videoUrl;
	private String lnkUrl;
	private String collectSta;
	private String videoImgUrl;
	private String serviceScore;
	/**
	 * seekDetailId is a String while productId and sellerId are ints, so the ids in this bean do
	 * not share one type.
	 */
	private String seekDetailId;

	public String getServiceScore() {
		return serviceScore;
	}

	public void setServiceScore(String serviceScore) {
		this.serviceScore = serviceScore;
	}

	public String getVideoImgUrl() {
		return videoImgUrl;
	}

	public void setVideoImgUrl(String videoImgUrl) {
		this.videoImgUrl = videoImgUrl;
	}

	public String getFreeShipping() {
		return freeShipping;
	}

	public void setFreeShipping(String freeShipping) {
		this.freeShipping = freeShipping;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getLnkUrl() {
		return lnkUrl;
	}

	public void setLnkUrl(String lnkUrl) {
		this.lnkUrl = lnkUrl;
	}

	public String getCollectSta() {
		return collectSta;
	}

	public void setCollectSta(String collectSta) {
		this.collectSta = collectSta;
	}

	public int getFansNum() {
		return fansNum;
	}

	public void setFansNum(int fansNum) {
		this.fansNum = fansNum;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getAttenSta() {
		return attenSta;
	}

	public void setAttenSta(String attenSta) {
		this.attenSta = attenSta;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public int getSaleNum() {
		return saleNum;
	}

	public void setSaleNum(int saleNum) {
		this.saleNum = saleNum;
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

	public String getImgUrls() {
		return imgUrls;
	}

	public void setImgUrls(String imgUrls) {
		this.imgUrls = imgUrls;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getDescribeScore() {
		return describeScore;
	}

	public void setDescribeScore(String describeScore) {
		this.describeScore = describeScore;
	}

	public int getInventory() {
		return inventory;
	}

	public void setInventory(int inventory) {
		this.inventory = inventory;
	}

	public String getSpeedscore() {
		return speedscore;
	}

	public void setSpeedscore(String speedscore) {
		this.speedscore = speedscore;
	}

	public int getSellerId() {
		return sellerId;
	}

	public void setSellerId(int sellerId) {
		this.sellerId = sellerId;
	}

	public String getFreeTax() {
		return freeTax;
	}

	public void setFreeTax(String freeTax) {
		this.freeTax = freeTax;
	}

	public String getCollectId() {
		return collectId;
	}

	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

	public int getLiveNum() {
		return liveNum;
	}

	public void setLiveNum(int liveNum) {
		this.liveNum = liveNum;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMiniImg() {
		return miniImg;
	}

	public void setMiniImg(String miniImg) {
		this.miniImg = miniImg;
	}

	public String getSeekDetailId() {
		return seekDetailId;
	}

	public void setSeekDetailId(String seekDetailId) {
		this.seekDetailId = seekDetailId;
	}
}
