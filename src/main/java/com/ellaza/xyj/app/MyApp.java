/*
 * Sets up process-wide state when the application starts. It keeps itself in a static singleton,
 * reloads the configured server addresses, gives the image loader a disk cache, and restores the
 * saved user into the static user and uid fields. Other screens read MyApp.uid, and a null uid
 * sends them to the login screen. clearUser empties both fields and the stored uid entry, so the
 * signed-out state survives a restart as far as that entry does.
 */
package com.ellaza.xyj.app;

import android.app.Application;
import android.content.pm.PackageManager.NameNotFoundException;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.ellaza.commonlibs.util.SharedPreferencesUtil;
import com.ellaza.xyj.app.bean.UserBean;
import com.ellaza.xyj.app.constants.AppConfig;
import com.ellaza.xyj.app.constants.AppInterface;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

/**
 * 应用入口: 图片加载配置、服务器地址、登录用户
 */
public class MyApp extends Application {

	/**
	 * Assigned in onCreate, so it is null until Application.onCreate has run.
	 */
	public static MyApp instance;

	/** 登录用户ID, 未登录为null */
	public static String uid;
	public static UserBean user;

	/** 图片加载中的资源 */
	public static final int imageLoadingRes = AppConfig.imageLoadingRes;
	/** 图片缓存目录 */
	public static final String imgCacheFile = AppConfig.imgCacheFile;

	public static MyApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so getInstance returns this object for everything that runs afterwards.
		instance = this;
		// 读取配置的服务器地址
		AppInterface.reload();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(this, imgCacheFile)))
				.build();
		// Must run before any displayImage call; the list adapters use ImageLoader.getInstance()
		// and depend on this configuration.
		ImageLoader.getInstance().init(config);

		// 读取已登录的用户
		user = UserBean.readUser(this);
		// uid comes from user, so the two fields always agree: both are set or both are null.
		uid = user != null ? user.getUid() : null;
	}

	/**
	 * @return 版本名
	 */
	public String getVersionCode() throws NameNotFoundException {
		// Returns the manifest versionName string, not the numeric code; the package manager
		// lookup can throw NameNotFoundException.
		return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
	}

	/** 清除登录用户 */
	public void clearUser() {
		uid = null;
		user = null;
		// The in-memory fields are cleared above; this also overwrites the persisted AppConfig.UID
		// entry with an empty string.
		SharedPreferencesUtil.write(this, AppConfig.UID, "");
	}

	/**
	 * 退出聊天服务器
	 * @param unbindDeviceToken 是否解绑推送
	 */
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		// Signs out of the chat service only; the outcome is reported through callback.
		EMChatManager.getInstance().logout(callback);
	}
}
