package com.ellaza.xyj.app.bean;

/**
 * Province, city or district entry. color is not sent by the server; the screen sets it
 * to mark the picked row.
 */
public class BaseDataCityListBean {
	/**
	 * This is an int, so a missing cityId reads as 0.
	 */
	private int cityId;
	private String name;
	/**
	 * Text colour as "#rrggbb", parsed with Color.parseColor when the row is bound: black until
	 * the screen marks the picked row (Gson keeps this default, the reply has no color).
	 */
	private String color = "#000000";

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getColor() {
		return color;
	}

	/**
	 * Any text is accepted here, but Color.parseColor throws on text it cannot read when the row
	 * is bound.
	 */
	public void setColor(String color) {
		this.color = color;
	}
}
