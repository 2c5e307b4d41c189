package com.ellaza.xyj.app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Deletes the files directly inside the app's cache directories (sub-directories are left).
 */
public class DataManager {

	/** 清除 /data/data/包名/cache 下的文件 */
	public static void cleanInternalCache(Context context) {
		deleteFilesByDirectory(context.getCacheDir());
	}

	/** 清除 /sdcard/Android/data/包名/cache 下的文件 */
	public static void cleanExternalCache(Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteFilesByDirectory(context.getExternalCacheDir());
		}
	}

	private static void deleteFilesByDirectory(File directory) {
		if (directory == null || !directory.isDirectory()) {
			return;
		}
		File[] files = directory.listFiles();
		// listFiles returns null when the directory cannot be read, so nothing is deleted then.
		if (files == null) {
			return;
		}
		for (File f : files) {
			// Directories are skipped, because nothing here recurses and delete fails on a
			// non-empty one.
			if (f.isFile()) {
				f.delete();
			}
		}
	}
}
