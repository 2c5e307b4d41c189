package com.ellaza.xyj.app.bean;

import java.util.List;

/**
 * Brand type with its picture and its brands.
 */
public class BrandNewBean {
	/**
	 * Passed as a string extra to the brand name list.
	 */
	private String typeId;
	private String imgUrl;
	/**
	 * This has the same shape as BrandListBean.detail but is a separate type, so the two cannot be
	 * swapped. It is null until setDetail is called.
	 */
	private List<BrandItemsBean> detail;

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public List<BrandItemsBean> getDetail() {
		return detail;
	}

	/**
	 * The list is stored as given, without a copy, so later changes by the caller show through
	 * getDetail.
	 */
	public void setDetail(List<BrandItemsBean> detail) {
		this.detail = detail;
	}

	/**
	 * One brand of the type.
	 */
	public static class BrandItemsBean {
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
