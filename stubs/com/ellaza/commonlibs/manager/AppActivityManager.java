// Replacement of the maker's common library (not served): the app-wide activity stack.
package com.ellaza.commonlibs.manager;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity栈管理(单例)
 */
public class AppActivityManager {

	private static AppActivityManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	private AppActivityManager() {
	}

	public static synchronized AppActivityManager getAppActivityManager() {
		if (instance == null) {
			instance = new AppActivityManager();
		}
		return instance;
	}

	/**
	 * 添加Activity到栈中; 已结束的Activity同时移出
	 */
	public void addActivity(Activity activity) {
		Iterator<Activity> it = activityStack.iterator();
		while (it.hasNext()) {
			Activity a = it.next();
			if (a == activity || a.isFinishing()) {
				it.remove();
			}
		}
		activityStack.push(activity);
	}
}
