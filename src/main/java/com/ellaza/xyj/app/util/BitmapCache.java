package com.ellaza.xyj.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads album thumbnails off the main thread and keeps them in memory. The callback runs on the
 * main thread with the picture path as its first parameter, so the caller can check that the view
 * still shows that picture.
 */
public class BitmapCache {

	/** 缩略图边长上限(px) */
	private static final int THUMB_SIZE = 256;

	/** All instances share one cache of an eighth of the memory the app may use. */
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			// Sizes are in bytes, like maxMemory: with 256 MB allowed, the cache holds up to 32 MB
			// of bitmaps.
			return value.getRowBytes() * value.getHeight();
		}
	};

	/**
	 * Shared by all instances: at most two pictures decode at a time, and the rest wait.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(2);

	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Shows the picture at sourcePath, from thumbPath when there is one. A cached bitmap is handed
	 * to the callback at once; otherwise the view is cleared and the callback follows when the
	 * bitmap has been decoded.
	 */
	public void displayBmp(final ImageView iv, final String thumbPath, final String sourcePath,
			final ImageCallback callback) {
		if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
			return;
		}
		// The cache key is the file actually decoded: the thumbnail if its file exists, else the
		// source.
		final String path = !TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists() ? thumbPath : sourcePath;
		Bitmap bmp = cache.get(path);
		if (bmp != null) {
			if (callback != null) {
				callback.imageLoad(iv, bmp, sourcePath);
			}
			return;
		}
		// Cleared so a reused view does not show its old picture; nothing appears until the
		// callback sets one.
		iv.setImageBitmap(null);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap b = decode(path);
				// A file that cannot be decoded is not cached, and no callback follows.
				if (b == null) {
					return;
				}
				cache.put(path, b);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.imageLoad(iv, b, sourcePath);
						}
					}
				});
			}
		});
	}

	private Bitmap decode(String path) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opts);
			int sample = 1;
			// Halves while both sides stay at least 256 px: 1024x768 gives sample 2, decoded as
			// 512x384.
			while (opts.outWidth / (sample * 2) >= THUMB_SIZE && opts.outHeight / (sample * 2) >= THUMB_SIZE) {
				sample *= 2;
			}
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = sample;
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			return BitmapFactory.decodeFile(path, opts);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return null;
		}
	}

	public interface ImageCallback {
		void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
	}
}
