/*
 * Carries the signed-in user's profile: names, pictures, level, sex, birthday and contact handles.
 * All of them are Strings behind plain getters and setters, with no checks.
 */
package com.ellaza.xyj.app.bean;

/**
 * Profile of the signed-in user.
 */
public class UserAccountBean {
	private String nickname;
	private String imgUrl;
	/**
	 * Spelled as the server sends it.
	 */
	private String backgroudUrl;
	/**
	 * Level is text, not a number, so any ordering or arithmetic on it needs an explicit parse.
	 */
	private String level;
	private String sex;
	/**
	 * Sex and birthday keep whatever form they are set in; no format or range is imposed.
	 */
	private String birthday;
	private String telephone;
	private String qq;
	private String weChat;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * The accessors follow the field's spelling; keep the pair matched if the field is ever
	 * renamed.
	 */
	public String getBackgroudUrl() {
		return backgroudUrl;
	}

	public void setBackgroudUrl(String backgroudUrl) {
		this.backgroudUrl = backgroudUrl;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getWeChat() {
		return weChat;
	}

	public void setWeChat(String weChat) {
		this.weChat = weChat;
	}
}
