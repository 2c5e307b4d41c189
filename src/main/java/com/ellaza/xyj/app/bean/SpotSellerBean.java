package com.ellaza.xyj.app.bean;

/**
 * Holder of the product class of a live seller; no caller reads a field of the seller
 * itself.
 */
public class SpotSellerBean {
	/**
	 * Product of a live seller.
	 */
	public static class SpotSellerProductBean {
		/**
		 * The nested class is static, so it is created without any seller instance.
		 */
		private String title;
		private String imgUrl;
		/**
		 * Present price kept as text, as in ProductBean; it is not parsed here.
		 */
		private String presPrice;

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
	}
}
