/*
 * Holds a live session's details and its product list in the same shape as SellerHomeCurrentBean.
 * The only difference is the list's property name, oldLiveItems, so code reading either bean must
 * call the matching getter.
 */
package com.ellaza.xyj.app.bean;

import java.util.List;

public class SellerHomeOldBean {
	private String liveAddress;
	private String brandName;
	private String liveTime;
	private int liveId;
	private String liveTitle;
	private String liveStartTime;
	/**
	 * oldLiveItems starts as null, unlike SellerBean.items, and setOldLiveItems keeps the caller's
	 * list reference rather than copying it, so both sides see later changes.
	 */
	private List<SellerBean.SellerProductBean> oldLiveItems;

	public String getLiveAddress() {
		return liveAddress;
	}

	public void setLiveAddress(String liveAddress) {
		this.liveAddress = liveAddress;
	}

	public String getLiveTime() {
		return liveTime;
	}

	public void setLiveTime(String liveTime) {
		this.liveTime = liveTime;
	}

	public int getLiveId() {
		return liveId;
	}

	public void setLiveId(int liveId) {
		this.liveId = liveId;
	}

	public String getLiveStartTime() {
		return liveStartTime;
	}

	public void setLiveStartTime(String liveStartTime) {
		this.liveStartTime = liveStartTime;
	}

	public String getLiveTitle() {
		return liveTitle;
	}

	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public List<SellerBean.SellerProductBean> getOldLiveItems() {
		return oldLiveItems;
	}

	public void setOldLiveItems(List<SellerBean.SellerProductBean> oldLiveItems) {
		this.oldLiveItems = oldLiveItems;
	}

}
