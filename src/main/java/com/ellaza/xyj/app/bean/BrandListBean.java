/*
 * Holds one index key and the brands listed under it as plain fields, each read and written
 * through a getter and setter with no checks. The nested detail type carries each brand's id, name
 * and picture URL, all kept as text.
 */
package com.ellaza.xyj.app.bean;

import java.util.List;

/**
 * Brands of one index key, as the brand name list receives them.
 */
public class BrandListBean {
	private String key;
	/**
	 * Null until setDetail is called; the getter returns this same list rather than a copy, so
	 * changes made through it show here.
	 */
	private List<detail> detail;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public List<detail> getDetail() {
		return detail;
	}

	public void setDetail(List<detail> detail) {
		this.detail = detail;
	}

	/**
	 * One brand of the key.
	 */
	public static class detail {
		private String brandId;
		private String name;
		private String imgUrl;

		public String getBrandId() {
			return brandId;
		}

		public void setBrandId(String brandId) {
			this.brandId = brandId;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}
	}
}
