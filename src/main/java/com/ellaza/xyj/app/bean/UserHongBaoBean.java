/*
 * Holds one red envelope of the user: the amount taken off, the order total it needs and its
 * status, all as text.
 */
package com.ellaza.xyj.app.bean;

/**
 * Red envelope (coupon) of the user.
 */
public class UserHongBaoBean {
	/**
	 * Both amounts are text; parse them before comparing against an order total.
	 */
	private String minus;
	private String fullPrice;
	/**
	 * "0", "1" or "2", compared as text.
	 */
	private String status;

	public String getMinus() {
		return minus;
	}

	public void setMinus(String minus) {
		this.minus = minus;
	}

	public String getFullPrice() {
		return fullPrice;
	}

	public void setFullPrice(String fullPrice) {
		this.fullPrice = fullPrice;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
