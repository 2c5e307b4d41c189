package com.ellaza.xyj.app.bean;

import android.content.Context;
import android.text.TextUtils;

import com.ellaza.commonlibs.util.SharedPreferencesUtil;
import com.ellaza.xyj.app.constants.AppConfig;

/**
 * Signed-in user, as the login reply sends it. The same fields are kept in shared preferences
 * under the keys of AppConfig, so the user stays signed in across starts (see writeUser and
 * readUser).
 */
public class UserBean {
	/**
	 * uid decides the signed-in state. readUser returns null without it, and writeUser treats a
	 * bean without it as a partial update.
	 */
	private String uid;
	/** 用户名 (login name) */
	private String un;
	/**
	 * Password as the server expects it back (already hashed); never shown.
	 */
	private String pwd;
	private String nickname;
	private String imgUrl;
	private String telephone;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUn() {
		return un;
	}

	public void setUn(String un) {
		this.un = un;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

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

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	/**
	 * Stores this user in shared preferences. A bean with a uid is a whole signed-in user and
	 * replaces what is stored (its null fields are stored empty). A bean without a uid is a
	 * partial update, as the profile screen makes for a new head image: only its non-null fields
	 * are written and the stored sign-in stays.
	 */
	public void writeUser(Context context) {
		// Only null is tested, so an empty uid still counts as whole; readUser then returns null.
		// Example: a bean with only imgUrl set rewrites HEAD_ICON and leaves the other five keys
		// as they were.
		boolean whole = uid != null;
		write(context, AppConfig.UID, uid, whole);
		write(context, AppConfig.USER_NAME, un, whole);
		write(context, AppConfig.PASSWORD, pwd, whole);
		write(context, AppConfig.NICK_NAME, nickname, whole);
		write(context, AppConfig.HEAD_ICON, imgUrl, whole);
		write(context, AppConfig.TELEPHONE, telephone, whole);
	}

	private static void write(Context context, String key, String value, boolean whole) {
		if (value != null) {
			SharedPreferencesUtil.write(context, key, value);
		} else if (whole) {
			// The key is written empty, not removed; read maps empty text back to null, so a
			// cleared field reads as null.
			SharedPreferencesUtil.write(context, key, "");
		}
	}

	/**
	 * Reads the stored user back.
	 * 
	 * @return the user, or null when no uid is stored (nobody signed in). Values that were never
	 *         stored read as null, like fields missing from a reply.
	 */
	public static UserBean readUser(Context context) {
		String uid = read(context, AppConfig.UID);
		// A partial write made with no earlier sign-in leaves no uid, so it never yields a user
		// here.
		if (uid == null) {
			return null;
		}
		UserBean user = new UserBean();
		user.setUid(uid);
		user.setUn(read(context, AppConfig.USER_NAME));
		user.setPwd(read(context, AppConfig.PASSWORD));
		user.setNickname(read(context, AppConfig.NICK_NAME));
		user.setImgUrl(read(context, AppConfig.HEAD_ICON));
		user.setTelephone(read(context, AppConfig.TELEPHONE));
		return user;
	}

	private static String read(Context context, String key) {
		String value = SharedPreferencesUtil.read(context, key);
		// Whatever comes back for a missing key, null or empty, becomes null.
		return TextUtils.isEmpty(value) ? null : value;
	}
}
