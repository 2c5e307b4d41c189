/*
 * Holds one live session's details and the list of products shown in it, reusing
 * SellerBean.SellerProductBean for the items; every field is a plain getter and setter pair with
 * no logic.
 */
package com.ellaza.xyj.app.bean;

import java.util.List;

public class SellerHomeCurrentBean {
	private String liveAddress;
	private String brandName;
	private String liveTime;
	/**
	 * liveId defaults to 0 when never set, so a 0 cannot be told apart from a missing id.
	 */
	private int liveId;
	private String liveTitle;
	private String liveStartTime;
	/**
	 * Unlike SellerBean.items, this list starts as null, so readers must check for null before
	 * iterating; the setter stores the given list itself, not a copy.
	 */
	private List<SellerBean.SellerProductBean> currentLiveItems;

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

	public List<SellerBean.SellerProductBean> getCurrentLiveItems() {
		return currentLiveItems;
	}

	public void setCurrentLiveItems(List<SellerBean.SellerProductBean> currentLiveItems) {
		this.currentLiveItems = currentLiveItems;
	}

}
