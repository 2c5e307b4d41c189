package com.ellaza.xyj.app.bean;

/**
 * Type to pick when posting a seek or bid request.
 */
public class TypeListBean {
	/**
	 * An int id, 0 when never set; name is the text shown.
	 */
	private int typeId;
	private String name;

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
}
