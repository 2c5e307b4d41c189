package com.ellaza.xyj.app.bean;

/**
 * Holds one product entry of a topic view: image, mini image and flag URLs, title, nationality
 * text, brand name, an int price and an int product id, each read and written through plain
 * accessors without checks.
 */
public class TopicViewContentBean {
	
	private String imgUrl;
	private String title;
	private String nationlity;
	private String flagUrl;
	private String miniImg;
	private String brandName;
	/**
	 * Whole-number price with no fractional part; reads 0 until setCurPrice is called, which
	 * cannot be told apart from a real zero price.
	 */
	private int curPrice;
	private int productId;
	
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getNationlity() {
		return nationlity;
	}
	public void setNationlity(String nationlity) {
		this.nationlity = nationlity;
	}
	public String getFlagUrl() {
		return flagUrl;
	}
	public void setFlagUrl(String flagUrl) {
		this.flagUrl = flagUrl;
	}
	public String getMiniImg() {
		return miniImg;
	}
	public void setMiniImg(String miniImg) {
		this.miniImg = miniImg;
	}
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public int getCurPrice() {
		return curPrice;
	}
	public void setCurPrice(int curPrice) {
		this.curPrice = curPrice;
	}
	public int getProductId() {
		return productId;
	}
	public void setProductId(int productId) {
		this.productId = productId;
	}

}
