/*
 * Carries a seller's live-broadcast details together with seller profile data such as name, logo,
 * chat id, fan and sale counts, nation and three score values. Every field is private and reached
 * through a plain getter and setter pair with no validation or conversion, and toString
 * concatenates most fields for logging. The inner SLProductBean holds one product's display data
 * (text, video, prices as text, shipping and tax flags, images, stock and collect state) in the
 * same getter and setter style.
 */
package com.ellaza.xyj.app.bean;

import java.util.List;

/**
 * 卖家直播详情
 */
public class SellerliveBean {
	
	/**
	 * Status and flag values are kept as raw strings; this class never parses or compares them, so
	 * callers decide what each value means.
	 */
	private String attenSta;
	private String describeScore;
	private String emchatId;
	/**
	 * fansNum, liveId, liveNum and sellerId are primitive ints and read 0 when unset, while
	 * saleNum and the scores are strings that read null.
	 */
	private int fansNum;
	private String liveAddr;
	private String liveBrand;
	private String liveEndStatus;
	private String liveEndTime;
	private String liveHours;
	private int liveId;
	private int liveNum;
	private String liveStartTime;
	private String liveStatus;
	private String liveTitle;
	private String livingFlag;
	private String logoUrl;
	private String nationId;
	private String saleNum;
	private String sellerBrand;
	private int sellerId;
	private String sellerName;
	/**
	 * The three scores (describe, speed, service) are text, so any numeric formatting or rounding
	 * is kept exactly as set.
	 */
	private String speedScore;
	private String serviceScore;

	public String getServiceScore() {
		return serviceScore;
	}
	public void setServiceScore(String serviceScore) {
		this.serviceScore = serviceScore;
	}
	public String getLiveStatus() {
		return liveStatus;
	}
	public void setLiveStatus(String liveStatus) {
		this.liveStatus = liveStatus;
	}
	public String getLiveHours() {
		return liveHours;
	}
	public void setLiveHours(String liveHours) {
		this.liveHours = liveHours;
	}
	public int getLiveId() {
		return liveId;
	}
	public void setLiveId(int liveId) {
		this.liveId = liveId;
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
	public String getLiveStartTime() {
		return liveStartTime;
	}
	public void setLiveStartTime(String liveStartTime) {
		this.liveStartTime = liveStartTime;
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
	public String getEmchatId() {
		return emchatId;
	}
	public void setEmchatId(String emchatId) {
		this.emchatId = emchatId;
	}
	public String getSaleNum() {
		return saleNum;
	}
	public void setSaleNum(String saleNum) {
		this.saleNum = saleNum;
	}
	public String getNationId() {
		return nationId;
	}
	public void setNationId(String nationId) {
		this.nationId = nationId;
	}
	public String getLiveAddr() {
		return liveAddr;
	}
	public void setLiveAddr(String liveAddr) {
		this.liveAddr = liveAddr;
	}
	public String getLivingFlag() {
		return livingFlag;
	}
	public void setLivingFlag(String livingFlag) {
		this.livingFlag = livingFlag;
	}
	
	public String getLiveEndTime() {
		return liveEndTime;
	}
	public void setLiveEndTime(String liveEndTime) {
		this.liveEndTime = liveEndTime;
	}
	public String getDescribeScore() {
		return describeScore;
	}
	public void setDescribeScore(String describeScore) {
		this.describeScore = describeScore;
	}
	
	public String getLiveBrand() {
		return liveBrand;
	}
	public void setLiveBrand(String liveBrand) {
		this.liveBrand = liveBrand;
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
	public int getLiveNum() {
		return liveNum;
	}
	public void setLiveNum(int liveNum) {
		this.liveNum = liveNum;
	}
	public String getLiveEndStatus() {
		return liveEndStatus;
	}
	public void setLiveEndStatus(String liveEndStatus) {
		this.liveEndStatus = liveEndStatus;
	}
	
	public String getSpeedScore() {
		return speedScore;
	}
	public void setSpeedScore(String speedScore) {
		this.speedScore = speedScore;
	}
	/**
	 * Fields appear in getter order, not declaration order; null strings print as "null" through
	 * concatenation, and emchatId is the one field left out of the output.
	 */
	@Override
	public String toString() {
		return "SellerliveBean [serviceScore=" + serviceScore + ", liveStatus="
				+ liveStatus + ", liveHours=" + liveHours + ", liveId="
				+ liveId + ", sellerBrand=" + sellerBrand + ", fansNum="
				+ fansNum + ", liveStartTime=" + liveStartTime + ", logoUrl="
				+ logoUrl + ", attenSta=" + attenSta + ", sellerName="
				+ sellerName + ", saleNum=" + saleNum + ", nationId="
				+ nationId + ", liveAddr=" + liveAddr + ", livingFlag="
				+ livingFlag + ", liveEndTime=" + liveEndTime
				+ ", describeScore=" + describeScore + ", liveBrand="
				+ liveBrand + ", sellerId=" + sellerId + ", liveTitle="
				+ liveTitle + ", liveNum=" + liveNum + ", liveEndStatus="
				+ liveEndStatus + ", speedScore=" + speedScore + "]";
	}
	
	
	/**
	 * A non-static inner class, so every instance needs an enclosing SellerliveBean, created as
	 * outer.new SLProductBean(); SellerliveBean itself has no field referring to these objects.
	 */
	public class SLProductBean{

		private String content;
		private String title;
		private String videoImgUrl;
		private String videoUrl;
		
		/**
		 * Sale, shipping, tax and collect states are strings with no fixed value set in this
		 * class.
		 */
		private String saleStatus;
		private String freeShipping;
		private String link;
		private String freeTax;
		/**
		 * Price held as text, unlike the int curPrice in TopicViewContentBean, so no arithmetic is
		 * possible without parsing first.
		 */
		private String presPrice;
		/**
		 * Stored by reference through setImages; null until set, so callers iterating it must
		 * check for null.
		 */
		private List<ImageBean> images;
		/**
		 * Remaining stock count as text; an empty or non-numeric value is accepted as is.
		 */
		private String surpNumber;
		private String isCollect;
		private String miniImg;
		/**
		 * Product id is a String here while TopicViewContentBean uses an int, so matching the two
		 * needs a conversion.
		 */
		private String productId;
		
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
		public String getVideoImgUrl() {
			return videoImgUrl;
		}
		public void setVideoImgUrl(String videoImgUrl) {
			this.videoImgUrl = videoImgUrl;
		}
		public String getVideoUrl() {
			return videoUrl;
		}
		public void setVideoUrl(String videoUrl) {
			this.videoUrl = videoUrl;
		}
		public String getSaleStatus() {
			return saleStatus;
		}
		public void setSaleStatus(String saleStatus) {
			this.saleStatus = saleStatus;
		}
		public String getFreeShipping() {
			return freeShipping;
		}
		public void setFreeShipping(String freeShipping) {
			this.freeShipping = freeShipping;
		}
		public String getLink() {
			return link;
		}
		public void setLink(String link) {
			this.link = link;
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
		public List<ImageBean> getImages() {
			return images;
		}
		public void setImages(List<ImageBean> images) {
			this.images = images;
		}
		public String getSurpNumber() {
			return surpNumber;
		}
		public void setSurpNumber(String surpNumber) {
			this.surpNumber = surpNumber;
		}
		public String getIsCollect() {
			return isCollect;
		}
		public void setIsCollect(String isCollect) {
			this.isCollect = isCollect;
		}
		public String getMiniImg() {
			return miniImg;
		}
		public void setMiniImg(String miniImg) {
			this.miniImg = miniImg;
		}
		public String getProductId() {
			return productId;
		}
		public void setProductId(String productId) {
			this.productId = productId;
		}
		
		
		
	}

	
}
