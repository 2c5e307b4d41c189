/*
 * Holds one order's detail: its number, time, an int state, the receiver's contact and address, a
 * remark, the seller, four sums as text and the product lines. The nested OrderSellerProductBean
 * carries each line's product id, title, picture, price and count. All values are stored as given,
 * and nothing here checks the sums against the lines.
 */
package com.ellaza.xyj.app.bean;

import java.util.List;

/**
 * Detail of one order: state, receiver, seller, sums and products.
 */
public class OrderDetailBean {
	private String orderNum;
	private String orderTime;
	/**
	 * An int here (MyOrderBean keeps it as text): the detail adapter compares it with == 1 ... 73.
	 */
	private int orderSta;
	/**
	 * Receiver name, phone and address are plain text with no format check.
	 */
	private String consignee;
	private String telephone;
	private String address;
	/**
	 * Remark stays null when none is set.
	 */
	private String remark;
	/**
	 * Seller id is an int here and reads 0 when never set, while CartItemBeans keeps the seller id
	 * as text.
	 */
	private int sellerId;
	private String sellerName;
	/**
	 * Product, freight and tax totals and the grand total stay text; nothing here checks that the
	 * first three add up to the last.
	 */
	private String totalPro;
	private String totalFreight;
	private String totalTax;
	private String total;
	/**
	 * Null until set; the getter returns this same list.
	 */
	private List<OrderSellerProductBean> items;

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public int getOrderSta() {
		return orderSta;
	}

	public void setOrderSta(int orderSta) {
		this.orderSta = orderSta;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getSellerId() {
		return sellerId;
	}

	public void setSellerId(int sellerId) {
		this.sellerId = sellerId;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getTotalPro() {
		return totalPro;
	}

	public void setTotalPro(String totalPro) {
		this.totalPro = totalPro;
	}

	public String getTotalFreight() {
		return totalFreight;
	}

	public void setTotalFreight(String totalFreight) {
		this.totalFreight = totalFreight;
	}

	public String getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(String totalTax) {
		this.totalTax = totalTax;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public List<OrderSellerProductBean> getItems() {
		return items;
	}

	public void setItems(List<OrderSellerProductBean> items) {
		this.items = items;
	}

	/**
	 * Product line of the order.
	 */
	public static class OrderSellerProductBean {
		private int productId;
		private String title;
		private String imgUrl;
		private String presPrice;
		/**
		 * Count as an int next to a text price, so a line sum needs the price parsed first.
		 */
		private int proNumber;

		public int getProductId() {
			return productId;
		}

		public void setProductId(int productId) {
			this.productId = productId;
		}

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
	}
}
