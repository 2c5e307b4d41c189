package com.ellaza.xyj.app.bean;

/**
 * Base data entry with a display name (for example a bank name).
 */
public class BaseDataBean {
	/**
	 * This is null when the reply has no name; nothing here sets a default.
	 */
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
