/*
 * Holds one wallet withdrawal entry as text amount, time and audit state: the same fields as
 * CashCashBean, with plain getters and setters.
 */
package com.ellaza.xyj.app.bean;

/**
 * Withdrawal entry of the wallet history.
 */
public class MyMoneyBean {
	private String cashMoney;
	private String createTime;
	/**
	 * State stays text, so compare it as a string.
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
