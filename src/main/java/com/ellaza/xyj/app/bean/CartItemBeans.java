/*
 * Groups one seller's part of a settlement: the seller, a note, the sums as text and the products
 * bought. The outer type and its nested product type are plain holders. Every getter returns the
 * field as stored and every setter overwrites it with no check, so a sum that was never set reads
 * as null, not as "0".
 */
package com.ellaza.xyj.app.bean;

import java.util.List;

/**
 * Order settlement for one seller: the seller, the products bought and the sums.
 */
public class CartItemBeans {
	/**
	 * Text; parsed with Integer.parseInt where the order message needs an int.
	 */
	private String sellerId;
	private String sellerName;
	private String emchatId;
	/**
	 * Buyer's note to the seller. Not sent by the server; the order screen sets it.
	 */
	private String message;
	/**
	 * The three sums are text like the prices, so adding them needs each one parsed first; an
	 * unset field gives null, which cannot be parsed as a number.
	 */
	private String productTotalPrice;
	private String totalFreight;
	private String totalTax;
	/**
	 * Text shown with the promotion price; nothing here ties the two together, so either can be
	 * set without the other.
	 */
	private String promotionStr;
	/**
	 * Text; callers treat "0" as no promotion.
	 */
	private String promotionPrice;
	/**
	 * Null until set; the getter returns this same list, so edits made through it change this
	 * settlement.
	 */
	private List<CartProductBeans> itemsPro;

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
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

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getProductTotalPrice() {
		return productTotalPrice;
	}

	public void setProductTotalPrice(String productTotalPrice) {
		this.productTotalPrice = productTotalPrice;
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

	public String getPromotionStr() {
		return promotionStr;
	}

	public void setPromotionStr(String promotionStr) {
		this.promotionStr = promotionStr;
	}

	public String getPromotionPrice() {
		return promotionPrice;
	}

	public void setPromotionPrice(String promotionPrice) {
		this.promotionPrice = promotionPrice;
	}

	public List<CartProductBeans> getItemsPro() {
		return itemsPro;
	}

	public void setItemsPro(List<CartProductBeans> itemsPro) {
		this.itemsPro = itemsPro;
	}

	/**
	 * Product of the settlement.
	 */
	public static class CartProductBeans {
		private String title;
		private String imgUrl;
		private String nationality;
		/**
		 * Unit price as text; callers parse it.
		 */
		private String presPrice;
		/**
		 * Count bought, held as an int unlike the text price; it reads 0 when never set.
		 */
		private int number;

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
	}
}
