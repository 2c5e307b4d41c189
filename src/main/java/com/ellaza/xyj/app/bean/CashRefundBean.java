/*
 * Holds one refund record with the same four text fields as the recharge record: description,
 * amount, time and state, passed through unchanged.
 */
package com.ellaza.xyj.app.bean;

/**
 * Refund record.
 */
public class CashRefundBean {
	private String tradeContent;
	/**
	 * Amount as text with no parsing here; an unset value reads as null, not as zero.
	 */
	private String tradeMoney;
	private String tradeTime;
	private String status;

	public String getTradeContent() {
		return tradeContent;
	}

	public void setTradeContent(String tradeContent) {
		this.tradeContent = tradeContent;
	}

	public String getTradeMoney() {
		return tradeMoney;
	}

	public void setTradeMoney(String tradeMoney) {
		this.tradeMoney = tradeMoney;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
