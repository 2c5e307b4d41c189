/*
 * Holds one earlier live session of a seller: text fields for flag, address, status, hours, times,
 * brand and title, an int id, and the products shown, typed by SellerBean's nested
 * SellerProductBean. Getters return fields as stored and setters overwrite them without checks, so
 * null or empty values pass straight through.
 */
package com.ellaza.xyj.app.bean;

import java.util.List;

public class SellerOldLiveBean {
	
	private String livingFlag;
	private String liveAddr;
	private String liveStatus;
	private String liveHours;
	private String liveEndTime;
	private String liveBrand;
	/**
	 * Unlike the other scalar fields this is a primitive int, so an id that was never set reads as
	 * 0 rather than null.
	 */
	private int liveId;
	private String liveTitle;
	private String liveStartTime;
	/**
	 * Null until setProductItems is called; the setter keeps the caller's list reference, so later
	 * edits to that list show up here.
	 */
	private List<SellerBean.SellerProductBean> productItems;
	
	public String getLivingFlag() {
		return livingFlag;
	}
	public void setLivingFlag(String livingFlag) {
		this.livingFlag = livingFlag;
	}
	public String getLiveAddr() {
		return liveAddr;
	}
	public void setLiveAddr(String liveAddr) {
		this.liveAddr = liveAddr;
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
	public String getLiveEndTime() {
		return liveEndTime;
	}
	public void setLiveEndTime(String liveEndTime) {
		this.liveEndTime = liveEndTime;
	}
	public String getLiveBrand() {
		return liveBrand;
	}
	public void setLiveBrand(String liveBrand) {
		this.liveBrand = liveBrand;
	}
	public int getLiveId() {
		return liveId;
	}
	public void setLiveId(int liveId) {
		this.liveId = liveId;
	}
	public String getLiveTitle() {
		return liveTitle;
	}
	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}
	public String getLiveStartTime() {
		return liveStartTime;
	}
	public void setLiveStartTime(String liveStartTime) {
		this.liveStartTime = liveStartTime;
	}
	public List<SellerBean.SellerProductBean> getProductItems() {
		return productItems;
	}
	public void setProductItems(List<SellerBean.SellerProductBean> productItems) {
		this.productItems = productItems;
	}
}
