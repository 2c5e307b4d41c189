package com.ellaza.xyj.app.bean;

/**
 * Product type (first or second level) with its name and image.
 */
public class BaseDataTypeListBean {
	/**
	 * This is 0 when missing. First and second level types share this class, and nothing in it
	 * tells them apart.
	 */
	private int typeId;
	private String name;
	private String url;

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
