/*
 * Holds one withdrawal record as three text fields: amount, creation time and audit state, with
 * plain getters and setters that do no checks or conversion.
 */
package com.ellaza.xyj.app.bean;

/**
 * Withdrawal record.
 */
public class CashCashBean {
	/**
	 * Amount kept as text, so any arithmetic needs a parse first.
	 */
	private String cashMoney;
	private String createTime;
	/**
	 * Audit state as text ("0", "1", "2"), not an int.
	 */
	private String auditStatus;

	public String getCashMoney() {
		return cashMoney;
	}

	public void setCashMoney(String cashMoney) {
		this.cashMoney = cashMoney;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}
}
