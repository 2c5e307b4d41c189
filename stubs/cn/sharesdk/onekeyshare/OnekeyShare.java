/*
 * Stand-in for ShareSDK's OnekeyShare (not the vendor's SDK; sharing to outside platforms is not
 * rebuilt): it keeps what the app sets and, on show, records the share in lastShared (a test reads
 * it) and shows a Toast "分享: <title>".
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {

	/** 最近一次显示的分享 */
	public static OnekeyShare lastShared;

	private List<String> hiddenPlatforms = new ArrayList<String>();
	private String title;
	private String titleUrl;
	private String text;
	private String imageUrl;
	private String url;
	private String site;
	private String siteUrl;

	public void addHiddenPlatform(String platform) {
		hiddenPlatforms.add(platform);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public List<String> getHiddenPlatforms() {
		return hiddenPlatforms;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleUrl() {
		return titleUrl;
	}

	public String getText() {
		return text;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getUrl() {
		return url;
	}

	public String getSite() {
		return site;
	}

	public String getSiteUrl() {
		return siteUrl;
	}

	public void show(Context context) {
		lastShared = this;
		Toast.makeText(context, "分享: " + title, Toast.LENGTH_SHORT).show();
	}
}
