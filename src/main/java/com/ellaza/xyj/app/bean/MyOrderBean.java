/*
 * Holds one order of the list: its ids, seller, times, several state codes kept as text, a refund
 * count, the paid sum and the product lines. The nested OrderItemInfo type carries each line's
 * title, picture, price, count and payable sum. Nothing here relates the states to each other or
 * checks the lines against the paid sum, and the getters return the fields as stored.
 */
package com.ellaza.xyj.app.bean;

import java.util.List;

/**
 * Order of the user's order list.
 */
public class MyOrderBean {
	/**
	 * An int: the order detail screen reads it with getIntExtra.
	 */
	private int orderId;
	/**
	 * Order number as text, kept apart from the int orderId.
	 */
	private String orderNum;
	private String sellerName;
	private String emchatId;
	private String orderTime;
	/**
	 * Order state as text ("1" to "7"); callers parse it.
	 */
	private String orderSta;
	/**
	 * Refund state as text ("7", "70" to "73"); callers parse or compare it.
	 */
	private String refundSta;
	/**
	 * "0" while the order has not been reviewed.
	 */
	private String commSta;
	/**
	 * Int refund count, 0 when never set.
	 */
	private int refundCount;
	/**
	 * Paid sum as text; it is not summed from the lines here.
	 */
	private String payMoney;
	/**
	 * Null until set; the getter returns this same list.
	 */
	private List<OrderItemInfo> items;

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getEmchatId() {
		return emchatId;
	}

	public void setEmchatId(String emchatId) {
		this.emchatId = emchatId;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getOrderSta() {
		return orderSta;
	}

	public void setOrderSta(String orderSta) {
		this.orderSta = orderSta;
	}

	public String getRefundSta() {
		return refundSta;
	}

	public void setRefundSta(String refundSta) {
		this.refundSta = refundSta;
	}

	public String getCommSta() {
		return commSta;
	}

	public void setCommSta(String commSta) {
		this.commSta = commSta;
	}

	public int getRefundCount() {
		return refundCount;
	}

	public void setRefundCount(int refundCount) {
		this.refundCount = refundCount;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public List<OrderItemInfo> getItems() {
		return items;
	}

	public void setItems(List<OrderItemInfo> items) {
		this.items = items;
	}

	/**
	 * Product line of the order.
	 */
	public static class OrderItemInfo {
		private String title;
		private String imgUrl;
		private String presPrice;
		/**
		 * Count as an int, while price and payable stay text; payable is stored as given, not
		 * worked out from price times count.
		 */
		private int proNumber;
		private String payable;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public String getPresPrice() {
			return presPrice;
		}

		public void setPresPrice(String presPrice) {
			this.presPrice = presPrice;
		}

		public int getProNumber() {
			return proNumber;
		}

		public void setProNumber(int proNumber) {
			this.proNumber = proNumber;
		}

		public String getPayable() {
			return payable;
		}

		public void setPayable(String payable) {
			this.payable = payable;
		}
	}
}
