package com.ellaza.xyj.app.bean;

/**
 * Entry of the user manual: the page explaining one problem.
 */
public class UserManualBean {
	private String title;
	/**
	 * Address of the page explaining the problem, held as given and not checked here.
	 */
	private String problemUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getProblemUrl() {
		return problemUrl;
	}

	public void setProblemUrl(String problemUrl) {
		this.problemUrl = problemUrl;
	}
}
