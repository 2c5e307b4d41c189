package com.ellaza.xyj.app.bean;

/**
 * Kind of cash account that can be bound (Alipay, bank card, WeChat).
 */
public class CashTypeBean {
	/**
	 * The code and name are text only, and nothing here ties them to the three kinds.
	 */
	private String code;
	private String name;
	/**
	 * "1" when this kind can be bound.
	 */
	private String status;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
