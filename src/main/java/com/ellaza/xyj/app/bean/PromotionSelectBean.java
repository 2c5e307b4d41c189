package com.ellaza.xyj.app.bean;

/**
 * Promotion the buyer can pick for an order.
 */
public class PromotionSelectBean {
	/**
	 * An int that stays 0 if never set, so 0 cannot tell a missing id from a real one.
	 */
	private int promotionId;
	private String title;
	/**
	 * Amount taken off, as text (sent back as a string extra).
	 */
	private String minus;

	public int getPromotionId() {
		return promotionId;
	}

	public void setPromotionId(int promotionId) {
		this.promotionId = promotionId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMinus() {
		return minus;
	}

	public void setMinus(String minus) {
		this.minus = minus;
	}
}
