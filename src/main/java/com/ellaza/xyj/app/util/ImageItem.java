package com.ellaza.xyj.app.util;

import java.io.Serializable;

/**
 * One picture of the device's album: its MediaStore id, the thumbnail path (the picture's own path
 * when the system has no thumbnail) and the picture path. Serializable because a bucket's list of
 * items travels to the picture screen in an Intent.
 */
public class ImageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String imageId;

	public String thumbnailPath;

	public String imagePath;

	public String getImageId() {
		return imageId;
	}

	/**
	 * Items are equal when they have the same image id, so a copy that came through an Intent still
	 * matches the one kept in Bimp.tempSelectBitmap.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ImageItem)) {
			return false;
		}
		ImageItem other = (ImageItem) o;
		// Only imageId is compared, so items with different paths but the same id are equal, and
		// two items without an id are equal.
		return imageId == null ? other.imageId == null : imageId.equals(other.imageId);
	}

	@Override
	public int hashCode() {
		// Uses the same field as equals, so items behave in HashSet and as HashMap keys.
		return imageId == null ? 0 : imageId.hashCode();
	}
}
