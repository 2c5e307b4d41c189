/*
 * Public holder pairing a bucket name with an ImageItem list and a separately kept count.
 */
package com.ellaza.xyj.app.util;

import java.util.List;

public class ImageBucket {

	public int count = 0;

	public String bucketName;

	public List<com.ellaza.xyj.app.util.ImageItem> imageList;
	
}
