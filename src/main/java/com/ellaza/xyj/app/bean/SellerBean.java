/*
 * Holds one seller's profile, live-session details and a list of that seller's products, each
 * product an inner SellerProductBean. The outer fields are plain getter and setter pairs with no
 * logic. The product list starts as an empty ArrayList, so getItems returns a usable list until
 * setItems replaces it. SellerHomeCurrentBean and SellerHomeOldBean reuse SellerProductBean for
 * their own product lists, so a change to its fields affects all three beans.
 */
package com.ellaza.xyj.app.bean;

import java.util.ArrayList;
import java.util.List;

public class SellerBean {
	private int sellerId;
	private String sellerName;
	private String sellerAddr;
	private String nationaFlag; // 国家标记
	private String liveTime;
	private String keepTime;// 保留
	/**
	 * liveId is an int here and in SellerHomeCurrentBean and SellerHomeOldBean, but a String in
	 * MyWishListBean.
	 */
	private int liveId;
	private String liveTitle;
	private String lnkSellerUrl;// 品牌主页
	private String logoUrl;
	private String attenSta;
	private int fansNum;
	private String sellerBrand;
	/**
	 * systemTime and liveTime are both strings, so nothing here parses them or relates one to the
	 * other; any time arithmetic is left to the reader.
	 */
	private String systemTime;
	private String link;
	private String nationality; // 国籍
	private String discountStr;

	/**
	 * Starts as an empty list, so a new bean never returns null from getItems; setItems replaces
	 * the reference outright, and passing null there makes getItems return null.
	 */
	private List<SellerProductBean> items = new ArrayList<SellerProductBean>();

	public String getDiscountStr() {
		return discountStr;
	}

	public void setDiscountStr(String discountStr) {
		this.discountStr = discountStr;
	}

	public String getLiveTime() {
		return liveTime;
	}

	public void setLiveTime(String liveTime) {
		this.liveTime = liveTime;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public int getLiveId() {
		return liveId;
	}

	public void setLiveId(int liveId) {
		this.liveId = liveId;
	}

	public String getLnkSellerUrl() {
		return lnkSellerUrl;
	}

	public void setLnkSellerUrl(String lnkSellerUrl) {
		this.lnkSellerUrl = lnkSellerUrl;
	}

	public String getSellerBrand() {
		return sellerBrand;
	}

	public void setSellerBrand(String sellerBrand) {
		this.sellerBrand = sellerBrand;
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

	public String getKeepTime() {
		return keepTime;
	}

	public void setKeepTime(String keepTime) {
		this.keepTime = keepTime;
	}

	public String getSystemTime() {
		return systemTime;
	}

	public void setSystemTime(String systemTime) {
		this.systemTime = systemTime;
	}

	public String getSellerAddr() {
		return sellerAddr;
	}

	public void setSellerAddr(String sellerAddr) {
		this.sellerAddr = sellerAddr;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public int getSellerId() {
		return sellerId;
	}

	public void setSellerId(int sellerId) {
		this.sellerId = sellerId;
	}

	public String getLiveTitle() {
		return liveTitle;
	}

	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}

	public String getNationaFlag() {
		return nationaFlag;
	}

	public void setNationaFlag(String nationaFlag) {
		this.nationaFlag = nationaFlag;
	}

	public List<SellerProductBean> getItems() {
		return items;
	}

	/**
	 * Stores the caller's list itself rather than a copy, so the caller and this bean share one
	 * list and each sees the other's changes.
	 */
	public void setItems(List<SellerProductBean> items) {
		this.items = items;
	}

	/**
	 * SellerProductBean is a non-static inner class, so each instance needs an enclosing
	 * SellerBean and is created as seller.new SellerProductBean(). The two SellerHome beans refer
	 * to it by the qualified name SellerBean.SellerProductBean.
	 */
	public class SellerProductBean {
		private String imgUrl;
		/**
		 * The small image here is named miniImgUrl, while the other product beans in this package
		 * use miniImg, so its accessors are getMiniImgUrl and setMiniImgUrl.
		 */
		private String miniImgUrl;
		private String presPrice;
		private int productId;
		/**
		 * freeTax, freeShipping and presPrice are strings, so no flag or price format is checked;
		 * productId is an int that defaults to 0.
		 */
		private String freeTax;
		private String videoUrl;
		private String freeShipping;
		private String videoImgUrl;

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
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

		public String getFreeTax() {
			return freeTax;
		}

		public void setFreeTax(String freeTax) {
			this.freeTax = freeTax;
		}

		public String getPresPrice() {
			return presPrice;
		}

		public void setPresPrice(String presPrice) {
			this.presPrice = presPrice;
		}

		public int getProductId() {
			return productId;
		}

		public void setProductId(int productId) {
			this.productId = productId;
		}

		public String getMiniImgUrl() {
			return miniImgUrl;
		}

		public void setMiniImgUrl(String miniImgUrl) {
			this.miniImgUrl = miniImgUrl;
		}
	}
}
