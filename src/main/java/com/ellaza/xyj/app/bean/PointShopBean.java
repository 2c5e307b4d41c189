/*
 * Holds one offer of the points shop as plain fields behind getters and setters: a numeric
 * promotion id plus text for title, picture, points cost and end date.
 */
package com.ellaza.xyj.app.bean;

/**
 * Offer of the points shop.
 */
public class PointShopBean {
	/**
	 * This is the only numeric field; score and endDate are text, so any sum or date comparison
	 * must parse them first.
	 */
	private int promotionId;
	private String title;
	private String img;
	private String score;
	private String endDate;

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

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
