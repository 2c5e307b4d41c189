/*
 * Adapter for the pinned list of all groups. Beans with type 1 are group header rows, which are
 * pinned and show only the name. Every other bean is a type row, which shows its name and a
 * picture loaded by ImageLoader from getUrl. Row clicks pass the bean to the listener, which has
 * to tell headers and types apart.
 */
package com.ellaza.xyj.app.activity.brandandgroupadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.GroupMoreBean;
import com.ellaza.xyj.app.widget.PinnedSectionListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

/**
 * Adapter of all groups for the pinned section list: rows of type 1 are group headers (pinned),
 * rows of type 0 the group's types with their picture. Every row click goes to the listener, which
 * tells the two kinds apart.
 */
public class GroupMoreAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
	/** 分类行 */
	public static final int TYPE_ITEM = 0;
	/** 分组标题行 */
	public static final int TYPE_SECTION = 1;

	private Context mContext;
	private List<GroupMoreBean> mData;
	private DisplayImageOptions options;
	private onMyPSLClickListener mListener;

	public GroupMoreAdapter(Context context, List<GroupMoreBean> data) {
		mContext = context;
		mData = data;
		// Same image options as the brand directory: the loading resource as placeholder, memory
		// and disk cache, and a 300 ms fade.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(MyApp.imageLoadingRes)
				.showImageOnLoading(MyApp.imageLoadingRes)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.showImageOnFail(MyApp.imageLoadingRes).cacheOnDisk(true)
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
	public int getViewTypeCount() {
		// Two types stop a header row being recycled for a type row, so each cached holder always
		// matches its layout.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Only type 1 is a header; any other value falls back to an item row.
		return mData.get(position).getType() == TYPE_SECTION ? TYPE_SECTION : TYPE_ITEM;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// Group headers stay pinned at the top while their rows scroll by.
		return viewType == TYPE_SECTION;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final GroupMoreBean bean = mData.get(position);
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			// The row layout is picked by view type only when inflating; after that the holder
			// from the tag is reused.
			if (getItemViewType(position) == TYPE_SECTION) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.view_groupmore_section, null);
				vh.name = (TextView) convertView.findViewById(R.id.tv_gms_name);
			} else {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.view_groupmore_item, null);
				vh.name = (TextView) convertView.findViewById(R.id.tv_gmi_name);
				vh.img = (ImageView) convertView.findViewById(R.id.iv_gmi_img);
			}
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.name.setText(bean.getName());
		// Header holders leave img null, so pictures are requested only for item rows.
		if (vh.img != null) {
			ImageLoader.getInstance().displayImage(bean.getUrl(), vh.img, options);
		}
		// Set again on every bind so a recycled row reports the bean it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onTextClick(bean);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView name;
		ImageView img;
	}

	public void setonMyPSLClickListener(onMyPSLClickListener listener) {
		this.mListener = listener;
	}

	public interface onMyPSLClickListener {
		void onTextClick(GroupMoreBean bean);
	}
}
