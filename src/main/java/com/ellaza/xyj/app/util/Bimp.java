package com.ellaza.xyj.app.util;

import java.util.ArrayList;

/**
 * Holds the pictures picked in the album screens until the posting screen uploads them. The limit
 * of 9 is kept by AlbumImageActivity.
 */
public class Bimp {

	/** 相册中已选择的图片 */
	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();

}
