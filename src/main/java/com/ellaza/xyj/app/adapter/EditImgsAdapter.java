/*
 * Feeds a grid of image strings, each shown in a square cell with a delete button on top. Images
 * are loaded through the shared ImageLoader with memory and disk caching. A tap on a cell's delete
 * button reports that cell's current position to the registered listener. The listener is expected
 * to change the list and refresh the adapter.
 */
package com.ellaza.xyj.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.MyApp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class EditImgsAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> mData;
	/**
	 * Read only when a new cell is inflated, so setDelVisible(false) hides the button on cells
	 * created afterwards. Recycled cells keep whatever state they were built with.
	 */
	private Boolean isVisible = true;
	private OnDelImgClickListener mListener;
	private DisplayImageOptions options;

	public EditImgsAdapter(Context context, List<String> data) {
		mData = data;
		mContext = context;
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(MyApp.imageLoadingRes)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();

	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			// The layout is inflated without a parent, so any size set in the layout's root is
			// dropped; the square size is set below instead.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_img_item, null);
			vh = new ViewHolder();
			vh.delBtn = (ImageView) convertView.findViewById(R.id.Btn_item_del);
			vh.img = (ImageView) convertView
					.findViewById(R.id.ImageView_item_img);
			if (!isVisible) {
				vh.delBtn.setVisibility(View.GONE);
			}
			// This listener is bound once per new cell and reads the position the cell currently
			// shows from the button's tag, which is updated on every bind.
			vh.delBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						// Nothing happens if no listener is registered. The adapter does not
						// remove the item itself.
						mListener.del((Integer) v.getTag());
					}
				}
			});
			// Four cells share the width left after the getPixel(…, 74) margin. For example, a
			// 1080 px screen where getPixel returns 222 gives (1080 − 222) / 4 = 214 px per side.
			int wh = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil
					.getPixel(mContext, 74)) / 4;
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(wh, wh);
			convertView.setLayoutParams(lp);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		vh.delBtn.setTag(position);
		String img = mData.get(position);
		ImageLoader.getInstance().displayImage(img, vh.img, options);
		return convertView;
	}

	public void setDelVisible(Boolean vis) {
		isVisible = vis;
	}

	public void setOnDelImgClickListener(OnDelImgClickListener listener) {
		mListener = listener;
	}

	class ViewHolder {
		ImageView delBtn;
		ImageView img;
	}

	public interface OnDelImgClickListener {
		void del(int position);
	}
}
