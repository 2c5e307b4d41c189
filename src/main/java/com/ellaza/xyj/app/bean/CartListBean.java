/*
 * Carries one seller's cart rows together with the checked states the screen keeps on them. The
 * seller flag and each product's flag are separate booleans with no link in this code, so setting
 * one does not change another, and both start false. The product type holds the cart entry,
 * product and spec ids as ints, next to text fields for display.
 */
package com.ellaza.xyj.app.bean;

import java.util.ArrayList;

/**
 * Cart entries of one seller. sellerFlag is set by the screen (seller checked).
 */
public class CartListBean {
	private String sellerName;
	/**
	 * Starts false and stays so until the screen sets it.
	 */
	private boolean sellerFlag;
	/**
	 * An ArrayList, not a List: callers assign it to ArrayList variables.
	 */
	private ArrayList<CartListProductBean> itemsPro;

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public boolean getSellerFlag() {
		return sellerFlag;
	}

	public void setSellerFlag(boolean sellerFlag) {
		this.sellerFlag = sellerFlag;
	}

	public ArrayList<CartListProductBean> getItemsPro() {
		return itemsPro;
	}

	public void setItemsPro(ArrayList<CartListProductBean> itemsPro) {
		this.itemsPro = itemsPro;
	}

	/**
	 * Product in the cart. productFlag is set by the screen (product checked).
	 */
	public static class CartListProductBean {
		/**
		 * The three ids are ints that default to 0 when never set, so 0 cannot be told apart from
		 * a missing id here.
		 */
		private int cartId;
		private int productId;
		private int specId;
		private String title;
		private String imgUrl;
		private String nationality;
		private String specStr;
		/**
		 * Unit price as text; callers parse it with Float.valueOf.
		 */
		private String presPrice;
		/**
		 * Quantity as an int; nothing here keeps it above zero.
		 */
		private int number;
		/**
		 * Starts false and is kept apart from the seller flag of the outer type.
		 */
		private boolean productFlag;

		public int getCartId() {
			return cartId;
		}

		public void setCartId(int cartId) {
			this.cartId = cartId;
		}

		public int getProductId() {
			return productId;
		}

		public void setProductId(int productId) {
			this.productId = productId;
		}

		public int getSpecId() {
			return specId;
		}

		public void setSpecId(int specId) {
			this.specId = specId;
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

		public String getNationality() {
			return nationality;
		}

		public void setNationality(String nationality) {
			this.nationality = nationality;
		}

		public String getSpecStr() {
			return specStr;
		}

		public void setSpecStr(String specStr) {
			this.specStr = specStr;
		}

		public String getPresPrice() {
			return presPrice;
		}

		public void setPresPrice(String presPrice) {
			this.presPrice = presPrice;
		}

		public int getNumber() {
			return number;
		}

		public void setNumber(int number) {
			this.number = number;
		}

		public boolean getProductFlag() {
			return productFlag;
		}

		public void setProductFlag(boolean productFlag) {
			this.productFlag = productFlag;
		}
	}
}
