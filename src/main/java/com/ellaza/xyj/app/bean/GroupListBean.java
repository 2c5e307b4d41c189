/*
 * Holds a first-level type with its id, name and URL, plus a list of second-level types built from
 * the nested typeItems class. Both levels carry the same three fields, and the nesting here goes
 * only one level deep.
 */
package com.ellaza.xyj.app.bean;

import java.util.List;

/**
 * Group (first-level type) with its second-level types.
 */
public class GroupListBean {
	/**
	 * Ids are ints and default to 0 when never set.
	 */
	private int typeId;
	private String name;
	private String url;
	/**
	 * Null until set; the getter returns this same list, so changes made through it reach the
	 * group.
	 */
	private List<typeItems> typeItems;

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

	public List<typeItems> getTypeItems() {
		return typeItems;
	}

	public void setTypeItems(List<typeItems> typeItems) {
		this.typeItems = typeItems;
	}

	/**
	 * Second-level type of the group.
	 */
	public static class typeItems {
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
}
