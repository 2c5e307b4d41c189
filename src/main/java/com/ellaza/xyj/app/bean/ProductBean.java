package com.ellaza.xyj.app.bean;

/**
 * Product of the product lists and grids.
 */
public class ProductBean {
	/**
	 * A String here (other beans hold an int): it is put as is under KEY_ID, which the product
	 * detail screen reads as a string.
	 */
	private String productId;
	private String title;
	private String content;
	private String imgUrl;
	private String nationality;
	/**
	 * Present price, original price and discount are all text. The bean does no arithmetic or
	 * formatting on them, so any comparison has to parse them first.
	 */
	private String presPrice;
	private String origPrice;
	private String discount;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getPresPrice() {
		return presPrice;
	}

	public void setPresPrice(String presPrice) {
		this.presPrice = presPrice;
	}

	public String getOrigPrice() {
		return origPrice;
	}

	public void setOrigPrice(String origPrice) {
		this.origPrice = origPrice;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}
}
