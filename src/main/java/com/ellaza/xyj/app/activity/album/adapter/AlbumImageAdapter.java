package com.ellaza.xyj.app.activity.album.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.ellaza.xyj.app.util.BitmapCache;
import com.ellaza.xyj.app.util.ImageItem;
import com.ycaomall.user.R;

import java.util.List;

/**
 * Grid adapter of one bucket's pictures. A cell shows a check mark when its picture is in the
 * selected list; a tap toggles the cell and is reported to the listener, which keeps the selected
 * list (and its limit) up to date.
 */
public class AlbumImageAdapter extends BaseAdapter {
	private Context mContext;
	private List<ImageItem> mData;
	/** 已选择的图片 (Bimp.tempSelectBitmap), read only here */
	private List<ImageItem> mSelected;
	private BitmapCache cache;
	private OnItemClickListener mListener;

	/**
	 * Shows the loaded bitmap only if the view still belongs to that picture (its tag is the
	 * picture path).
	 */
	BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
		@Override
		public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
			if (imageView != null && bitmap != null) {
				String url = (String) params[0];
				if (url != null && url.equals(imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}
	};

	public AlbumImageAdapter(Context context, List<ImageItem> data, List<ImageItem> selected) {
		mContext = context;
		mData = data;
		mSelected = selected;
		cache = new BitmapCache();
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
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_albumimage_item, null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.iv_ai_img);
			holder.toggle = (ToggleButton) convertView.findViewById(R.id.tb_ai_toggle);
			holder.choose = (ImageView) convertView.findViewById(R.id.iv_ai_choose);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageItem item = mData.get(position);
		holder.img.setTag(item.imagePath);
		cache.displayBmp(holder.img, item.thumbnailPath, item.imagePath, callback);

		boolean selected = mSelected.contains(item);
		holder.toggle.setChecked(selected);
		holder.choose.setVisibility(selected ? View.VISIBLE : View.GONE);
		// The toggle has already changed its state when onClick runs, so isChecked is the new state.
		holder.toggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(holder.toggle, position, holder.toggle.isChecked(), holder.choose);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		ToggleButton toggle;
		ImageView choose;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mListener = l;
	}

	public interface OnItemClickListener {
		void onItemClick(ToggleButton view, int position, boolean isChecked, ImageView chooseBt);
	}
}
