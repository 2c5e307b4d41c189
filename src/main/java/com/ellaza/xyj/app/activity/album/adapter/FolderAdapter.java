/*
 * Binds a list of image buckets to album folder rows. Each row shows the bucket name, its count
 * and a cover taken from the bucket's first image, loaded through a BitmapCache. The cache
 * callback paints a bitmap only while the ImageView's tag still matches the requested path.
 * Tapping a cover opens AlbumImageActivity with the bucket name and its image list as extras, and
 * row views are recycled through a ViewHolder kept in the view's tag.
 */
package com.ellaza.xyj.app.activity.album.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.xyj.app.activity.album.AlbumImageActivity;
import com.ellaza.xyj.app.util.BitmapCache;
import com.ellaza.xyj.app.util.ImageBucket;
import com.ellaza.xyj.app.util.ImageItem;
import com.ycaomall.user.R;

import java.io.Serializable;
import java.util.List;

public class FolderAdapter extends BaseAdapter {
	public static final String TAG = "FolderAdapter";
	private Context mContext;
	private List<ImageBucket> mData ;
	private BitmapCache cache;
	/**
	 * Rows are reused while scrolling, so a bitmap that finishes late may belong to a row that has
	 * since been rebound. Comparing params[0] with the tag set in getView drops such results
	 * instead of showing the wrong cover.
	 */
	BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
		@Override
		public void imageLoad(ImageView imageView, Bitmap bitmap,Object... params) {
			if (imageView != null && bitmap != null) {
				String url = (String) params[0];
				if (url!=null&&url.equals((String) imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				} else {
					Log.e(TAG, "callback, bmp not match");
				}
			} else {
				Log.e(TAG, "callback, bmp null");
			}
		}
	};

	public FolderAdapter(Context context, List<ImageBucket> list){
		mContext = context;
		mData = list;
		cache = new BitmapCache();
	}

	public int getCount() {
		return mData.size();
	}

	public Object getItem(int position) {
		return mData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflating and looking up child views happens once per new row; recycled rows take their
		// holder back from the view's tag.
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_album_folder, null);
			holder = new ViewHolder();
			holder.backImage = (ImageView) convertView.findViewById(R.id.file_back);
			holder.imageView = (ImageView)convertView.findViewById(R.id.file_image);
			holder.choose_back = (ImageView) convertView.findViewById(R.id.choose_back);
			holder.folderName = (TextView) convertView.findViewById(R.id.foldername);
			holder.fileNum = (TextView) convertView.findViewById(R.id.filenum);
			holder.imageView.setAdjustViewBounds(true);
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ImageBucket item = mData.get(position);
		if (item!=null) {
			String path;
			// A bucket with no image list shows the no-pictures drawable and keeps whatever name
			// and count the recycled row last held. A non-null list must have at least one entry,
			// since get(0) is read.
			if (item.imageList!=null) {
				path = item.imageList.get(0).imagePath;
				holder.folderName.setText(item.bucketName);
                holder.fileNum.setText(item.count+"");
			}else{
				path = "android_hybrid_camera_default";
			}

			if (path.contains("android_hybrid_camera_default")) {
				holder.imageView.setImageResource(R.drawable.plugin_camera_no_pictures);
			} else {
				ImageItem child = item.imageList.get(0);
				// The tag is set before the load starts so the callback can check that this row
				// still wants this path.
				holder.imageView.setTag(child.imagePath);
				cache.displayBmp(holder.imageView, child.thumbnailPath,child.imagePath, callback);
			}
			holder.imageView.setOnClickListener(new ImageViewClickListener(position ,holder.choose_back));
		}
		return convertView;
	}

	class ViewHolder{
		private ImageView imageView;
		private ImageView choose_back;
		private ImageView backImage;
		private TextView folderName;
		private TextView fileNum;
	}

	private class ImageViewClickListener implements View.OnClickListener{
		private int position;
		private ImageView choose_back;
		public ImageViewClickListener(int position, ImageView choose_back) {
			this.position = position;
			this.choose_back = choose_back;
		}
		public void onClick(View v) {
			Intent intent = new Intent();
        	intent.setClass(mContext, AlbumImageActivity.class);
        	intent.putExtra("KEY_TITLE", mData.get(position).bucketName);
        	// The cast succeeds only if the bucket's list object is Serializable at runtime;
        	// otherwise it throws ClassCastException before the activity starts.
        	intent.putExtra("KEY_IMAGE_ITEM",(Serializable)mData.get(position).imageList);
        	mContext.startActivity(intent);
		}
	}
}
