package com.ellaza.xyj.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Scales big photos down before upload.
 */
public class ImageSUtil {

	/**
	 * Decodes the picture at path so that its width, as seen once it is turned by degree, is at most
	 * maxWidth, and returns it as JPEG bytes. For example a 4032x3024 photo with degree 90 and
	 * maxWidth 1080 gives a 1440x1080 picture (1080 wide once turned upright). Returns an empty
	 * array when the file cannot be decoded.
	 */
	public static byte[] decodeBitmap(String path, int degree, int maxWidth) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// This pass only reads the size without allocating pixels; outWidth and outHeight are -1
		// when the file cannot be decoded, which the check below catches.
		BitmapFactory.decodeFile(path, opts);
		boolean turned = degree == 90 || degree == 270;
		int shownWidth = turned ? opts.outHeight : opts.outWidth;
		if (shownWidth <= 0) {
			return new byte[0];
		}
		// 先按2的幂缩小, 不小于目标宽度
		int sample = 1;
		// Halves while the result stays at least maxWidth: shown width 4032 and maxWidth 1080 give
		// sample 2 (2016), since 1008 would be too small.
		while (shownWidth / (sample * 2) >= maxWidth) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		Bitmap bmp = BitmapFactory.decodeFile(path, opts);
		if (bmp == null) {
			return new byte[0];
		}
		// 再精确缩放到目标宽度
		int w = turned ? bmp.getHeight() : bmp.getWidth();
		if (w > maxWidth) {
			// Width and height are scaled by the same factor to keep the aspect ratio, e.g.
			// 1080/1512 turns 2016x1512 into 1440x1080.
			float scale = (float) maxWidth / w;
			Bitmap scaled = Bitmap.createScaledBitmap(bmp, Math.round(bmp.getWidth() * scale),
					Math.round(bmp.getHeight() * scale), true);
			if (scaled != bmp) {
				bmp.recycle();
			}
			bmp = scaled;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 90, baos);
		// Only the JPEG bytes leave this method, so the bitmap is freed here.
		bmp.recycle();
		return baos.toByteArray();
	}
}
