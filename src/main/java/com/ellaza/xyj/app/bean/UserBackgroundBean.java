package com.ellaza.xyj.app.bean;

/**
 * Background picture the user can choose. onoroff is set by the screen to mark the
 * chosen one.
 */
public class UserBackgroundBean {
	private String url;
	/**
	 * Defaults to false, so a new list has nothing marked until the screen sets one.
	 */
	private boolean onoroff;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isOnoroff() {
		return onoroff;
	}

	public void setOnoroff(boolean onoroff) {
		this.onoroff = onoroff;
	}
}
