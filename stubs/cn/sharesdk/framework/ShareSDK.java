/*
 * Stand-in for ShareSDK's ShareSDK (not the vendor's SDK; sharing to outside platforms is not
 * rebuilt): initSDK has nothing to set up.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
