package com.ellaza.xyj.app.bean;

import java.io.Serializable;

/**
 * Order to be paid: its number and total. Travels to the payment screen in an Intent.
 */
public class OrderBean implements Serializable {
	/**
	 * This is fixed so that earlier serialized instances stay readable.
	 */
	private static final long serialVersionUID = 1L;

	private String orderNum;
	/**
	 * Total as text; parsed with Double.parseDouble where a number is needed.
	 */
	private String total;

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getTotal() {
		return total;
	}

	/**
	 * Double.parseDouble throws NullPointerException on null and NumberFormatException on
	 * non-numeric text.
	 */
	public void setTotal(String total) {
		this.total = total;
	}
}
