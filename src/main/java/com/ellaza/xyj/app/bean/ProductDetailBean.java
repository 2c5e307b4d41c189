/*
 * Holds the full detail of one product with its seller: text, prices, tax and shipping values,
 * media URLs and status strings, as twenty-seven fields with one getter and one setter each. No
 * method reads any field but its own, so fields can be set in any order. Unset strings stay null
 * and the three ints stay 0.
 */
package com.ellaza.xyj.app.bean;

public class ProductDetailBean {
	/**
	 * The status fields attenSta and collectSta are free strings; nothing here limits them to a
	 * fixed set of values.
	 */
	private String attenSta;
	/**
	 * collectId is a String in this bean but an int in MyWishListBean, so moving it between the
	 * two needs a conversion.
	 */
	private String collectId;
	/**
	 * freeTax, freight, tax and freeShipping are all strings, so no format is checked and readers
	 * must parse or compare them themselves.
	 */
	private String freeTax;
	private String freight;
	private String sellerBrand;
	private String sellerName;
	private int sellerId;
	/**
	 * inventory is a String here but an int in SeekProSellerBean, so a stock value from one cannot
	 * be assigned to the other without parsing.
	 */
	private String inventory;
	private String tax;
	private String nationality;
	private String un;
	private String title;
	private String content;
	private String imgUrl;
	private String collectSta;
	private String logoUrl;
	/**
	 * origPrice and presPrice are separate strings, and nothing here keeps any relation between
	 * them, such as one not exceeding the other.
	 */
	private String origPrice;
	private String presPrice;
	private String lnkUrl;
	private int productId;
	private String videoUrl;
	private String flagUrl;
	private String promotionStr;
	private String miniImg;
	private String freeShipping;
	/**
	 * noReasonDays is an int that defaults to 0 when never set, so a 0 cannot be told apart from a
	 * missing value.
	 */
	private int noReasonDays;
	private String videoImgUrl;

	public String getVideoImgUrl() {
		return videoImgUrl;
	}

	public void setVideoImgUrl(String videoImgUrl) {
		this.videoImgUrl = videoImgUrl;
	}

	public int getNoReasonDays() {
		return noReasonDays;
	}

	public void setNoReasonDays(int noReasonDays) {
		this.noReasonDays = noReasonDays;
	}

	public String getFreeShipping() {
		return freeShipping;
	}

	public void setFreeShipping(String freeShipping) {
		this.freeShipping = freeShipping;
	}

	public String getFlagUrl() {
		return flagUrl;
	}

	public void setFlagUrl(String flagUrl) {
		this.flagUrl = flagUrl;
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

	public String getSellerBrand() {
		return sellerBrand;
	}

	public void setSellerBrand(String sellerBrand) {
		this.sellerBrand = sellerBrand;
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

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getOrigPrice() {
		return origPrice;
	}

	public void setOrigPrice(String origPrice) {
		this.origPrice = origPrice;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getUn() {
		return un;
	}

	public void setUn(String un) {
		this.un = un;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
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

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getTax() {
		return tax;
	}

	public void setTax(String tax) {
		this.tax = tax;
	}

	public String getInventory() {
		return inventory;
	}

	public void setInventory(String inventory) {
		this.inventory = inventory;
	}

	public int getSellerId() {
		return sellerId;
	}

	public void setSellerId(int sellerId) {
		this.sellerId = sellerId;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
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

	public String getPromotionStr() {
		return promotionStr;
	}

	public void setPromotionStr(String promotionStr) {
		this.promotionStr = promotionStr;
	}

	public String getMiniImg() {
		return miniImg;
	}

	public void setMiniImg(String miniImg) {
		this.miniImg = miniImg;
	}

	public String getAttenSta() {
		return attenSta;
	}

	public void setAttenSta(String attenSta) {
		this.attenSta = attenSta;
	}

}
