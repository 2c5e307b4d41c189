package com.ellaza.xyj.app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Cache size and cache clearing for the settings of the user tab.
 */
public class DataCleanManager {

	/**
	 * 清除内部和外部缓存目录的内容 (the directories themselves are kept).
	 */
	public static void clearAllCache(Context context) {
		deleteDirContent(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteDirContent(context.getExternalCacheDir());
		}
	}

	private static void deleteDirContent(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				// Sub-directories are emptied first because File.delete fails on a directory that
				// still has entries.
				deleteDirContent(f);
			}
			// The result of delete is ignored, so a file that cannot be removed stays and the loop
			// goes on with the rest.
			f.delete();
		}
	}

	/**
	 * 文件夹大小(字节), counting every file below it; 0 for a missing folder.
	 */
	public static long getFolderSize(File file) {
		long size = 0;
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getFolderSize(f);
			}
		}
		return size;
	}

	/**
	 * 格式化大小: bytes below 1 KB as "512B", then two decimals with KB, MB or GB, e.g. 12288 gives
	 * "12.00KB" and 1310720 gives "1.25MB".
	 */
	public static String getFormatSize(long size) {
		// Dividing by 1024.0 keeps the fraction, so 1536 bytes give 1.5 KB instead of 1.
		double kb = size / 1024.0;
		if (kb < 1) {
			return size + "B";
		}
		double mb = kb / 1024;
		if (mb < 1) {
			return String.format(Locale.US, "%.2fKB", kb);
		}
		double gb = mb / 1024;
		if (gb < 1) {
			return String.format(Locale.US, "%.2fMB", mb);
		}
		return String.format(Locale.US, "%.2fGB", gb);
	}
}
