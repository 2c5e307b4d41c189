/*
 * Builds an ordered map of picture buckets from MediaStore. Thumbnails are read first into a map
 * by picture id. Then each picture row is added to its bucket, with its thumbnail path or, failing
 * that, its own path. init must supply a ContentResolver before the first getImagesBucketList
 * call. The map is kept in the singleton and is rebuilt only when asked or when no build has
 * finished.
 */
package com.ellaza.xyj.app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device's pictures from MediaStore and groups them into buckets (folders). The result is
 * kept, so later calls without refresh do not query again.
 */
public class AlbumUtil {

	private static AlbumUtil instance;

	private ContentResolver cr;

	/** 图片id -> 缩略图路径 */
	private HashMap<String, String> thumbnailList = new HashMap<String, String>();

	/** 相册id -> 相册 */
	private LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();

	/**
	 * Becomes true only when a build finishes without an exception, so a failed build is retried
	 * on the next call.
	 */
	private boolean hasBuilt = false;

	private AlbumUtil() {
	}

	public static AlbumUtil getInstance() {
		if (instance == null) {
			instance = new AlbumUtil();
		}
		return instance;
	}

	public void init(Context context) {
		// Only the first context's resolver is kept.
		if (cr == null) {
			cr = context.getContentResolver();
		}
	}

	/**
	 * Returns the buckets that hold at least one picture, in the order MediaStore lists them. With
	 * refresh false a list built earlier is returned as it was.
	 */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || !hasBuilt) {
			buildImagesBucketList();
		}
		// A new list on each call, but the bucket objects in it are the stored ones.
		return new ArrayList<ImageBucket>(bucketList.values());
	}

	private void getThumbnail() {
		thumbnailList.clear();
		String[] projection = { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA };
		Cursor cursor = null;
		try {
			cursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
			if (cursor != null) {
				int idColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
				int dataColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
				while (cursor.moveToNext()) {
					// Rows with the same picture id overwrite each other, so the last one wins.
					thumbnailList.put(cursor.getString(idColumn), cursor.getString(dataColumn));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private void buildImagesBucketList() {
		bucketList.clear();
		// Thumbnails must be read before the loop below, which looks them up.
		getThumbnail();
		String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA };
		Cursor cursor = null;
		try {
			cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
					MediaStore.Images.Media.DATE_MODIFIED + " DESC");
			if (cursor != null) {
				int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
				int bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
				int bucketNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
				int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				while (cursor.moveToNext()) {
					String path = cursor.getString(dataColumn);
					if (path == null) {
						// Rows without a file path are skipped and count toward no bucket.
						continue;
					}
					String id = cursor.getString(idColumn);
					String bucketId = cursor.getString(bucketIdColumn);
					String bucketName = cursor.getString(bucketNameColumn);

					ImageBucket bucket = bucketList.get(bucketId);
					if (bucket == null) {
						bucket = new ImageBucket();
						bucket.bucketName = bucketName;
						bucket.imageList = new ArrayList<ImageItem>();
						bucketList.put(bucketId, bucket);
					}
					ImageItem item = new ImageItem();
					item.imageId = id;
					item.imagePath = path;
					// 没有缩略图时用原图
					String thumb = thumbnailList.get(id);
					item.thumbnailPath = thumb != null ? thumb : path;
					bucket.imageList.add(item);
					// count rises with each picture added here.
					bucket.count++;
				}
			}
			hasBuilt = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
