package com.ellaza.xyj.app.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Turns photos upright: reads the rotation a camera stored in the file and rotates a bitmap by it.
 */
public class ImageDispose {

	/**
	 * 读取图片的旋转角度 (0, 90, 180 or 270); 0 when the file has no EXIF orientation or cannot be
	 * read.
	 */
	public static int readPictureDegree(String path) {
		if (path == null) {
			return 0;
		}
		try {
			ExifInterface exif = new ExifInterface(path);
			// A file without the tag reads as ORIENTATION_NORMAL, which gives 0 below, as do the
			// mirrored orientations.
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 旋转图片. Returns the bitmap itself for 0 degrees; otherwise a rotated copy, and the original
	 * is recycled.
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// angle % 360 == 0 also covers 360 and -360, so a full turn makes no copy.
		if (bitmap == null || angle % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// createBitmap can hand back the source itself when nothing changes; recycling it then
		// would destroy the result.
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}
}
