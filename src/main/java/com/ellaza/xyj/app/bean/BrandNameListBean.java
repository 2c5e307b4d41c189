package com.ellaza.xyj.app.bean;

/**
 * Row of the brand name list, built by the screen from BrandListBean: a key row (type 1, the
 * index key as name) followed by one brand row (type 0) per brand of that key.
 */
public class BrandNameListBean {
	/**
	 * 1 for a key row (section title), 0 for a brand row.
	 */
	private int type;
	private String imgUrl;
	private String name;
	/**
	 * Empty on key rows.
	 */
	private String brandId;

	/**
	 * The type is stored unchecked, so values other than 1 and 0 are not rejected here. Key rows
	 * pass the index key as the name and an empty brandId.
	 */
	public BrandNameListBean(int type, String imgUrl, String name, String brandId) {
		this.type = type;
		this.imgUrl = imgUrl;
		this.name = name;
		this.brandId = brandId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}
}
