package com.ellaza.xyj.app.bean;

/**
 * Row of the group list, built by the screen from GroupListBean: a group row (type 1) followed
 * by one row (type 0) per second-level type of that group.
 */
public class GroupMoreBean {
	/**
	 * 1 for a group row (section title), 0 for a type row.
	 */
	private int type;
	private String name;
	private int typeId;
	private String url;

	/**
	 * The type is stored unchecked, so values other than 1 and 0 are not rejected. typeId and url
	 * are taken as given for both row kinds.
	 */
	public GroupMoreBean(int type, String name, int typeId, String url) {
		this.type = type;
		this.name = name;
		this.typeId = typeId;
		this.url = url;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
