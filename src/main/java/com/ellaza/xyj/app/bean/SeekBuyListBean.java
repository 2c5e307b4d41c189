/*
 * Carries one entry of the seek list: the request's numeric id, picture and text, plus the
 * poster's logo and name. All of it is set and read through plain accessors.
 */
package com.ellaza.xyj.app.bean;

/**
 * Seek request of the seek list, with the poster.
 */
public class SeekBuyListBean {
	/**
	 * This is the only numeric field; every other value is kept as text.
	 */
	private int seekId;
	private String albumUrl;
	private String content;
	private String logo;
	private String userName;

	public int getSeekId() {
		return seekId;
	}

	public void setSeekId(int seekId) {
		this.seekId = seekId;
	}

	public String getAlbumUrl() {
		return albumUrl;
	}

	public void setAlbumUrl(String albumUrl) {
		this.albumUrl = albumUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
