// Replacement of the maker's common library (not served): bitmap scaling and JPEG streams for uploads.
package com.ellaza.commonlibs.util;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 图片工具
 */
public class ImageUtil {

	/**
	 * Bitmap 压缩为 JPEG 的输入流
	 */
	public static InputStream bitmapToInputStream(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
		return new ByteArrayInputStream(baos.toByteArray());
	}

	/**
	 * 按比例缩小到 w*h 以内(不放大)
	 */
	public static Bitmap ratioBitmap(Bitmap bitmap, float w, float h) {
		int bw = bitmap.getWidth();
		int bh = bitmap.getHeight();
		if (bw <= 0 || bh <= 0) {
			return bitmap;
		}
		float scale = Math.min(w / bw, h / bh);
		if (scale >= 1) {
			return bitmap;
		}
		int nw = Math.max(1, Math.round(bw * scale));
		int nh = Math.max(1, Math.round(bh * scale));
		return Bitmap.createScaledBitmap(bitmap, nw, nh, true);
	}

	/**
	 * 按比例缩小到 w*h 以内(不放大)
	 */
	public static Bitmap ratioBitmap(Bitmap bitmap, int w, int h) {
		return ratioBitmap(bitmap, (float) w, (float) h);
	}
}
