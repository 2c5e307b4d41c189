/*
 * Adapter for the pinned brand directory, with two row kinds built from one list of
 * BrandNameListBean. Beans with type 1 are key headers, which are pinned and show only the name.
 * All other beans are brands, which show the name and a logo loaded through ImageLoader with the
 * options built in the constructor. getPositionForSection finds a header by its key so the list
 * can jump to it. Every row click passes the bean to the listener.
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
import com.ellaza.xyj.app.bean.BrandNameListBean;
import com.ellaza.xyj.app.widget.PinnedSectionListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

/**
 * Brand directory adapter for the pinned section list. Rows of type 1 are key headers (pinned,
 * the key is in name), rows of type 0 are brands with their logo. Every row click goes to the
 * listener, which tells the two kinds apart.
 */
public class BrandNameListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
	/** 品牌行 */
	public static final int TYPE_BRAND = 0;
	/** 关键字(分组标题)行 */
	public static final int TYPE_KEY = 1;

	private Context mContext;
	private List<BrandNameListBean> mData;
	private DisplayImageOptions options;
	private onBrandNameClickListener mListener;

	public BrandNameListAdapter(Context context, List<BrandNameListBean> data) {
		mContext = context;
		mData = data;
		// Shows the loading resource while loading, for empty URLs and on failure; caches in
		// memory and on disk, and fades images in over 300 ms.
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
		// Two view types keep the list from recycling a header row as a brand row, which keeps
		// each holder matched to its layout.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Any type other than TYPE_KEY is shown as a brand row.
		return mData.get(position).getType() == TYPE_KEY ? TYPE_KEY : TYPE_BRAND;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// Only key header rows stick at the top while scrolling.
		return viewType == TYPE_KEY;
	}

	/**
	 * Position of the key header whose key is s (ignoring case), or -1 when there is none.
	 */
	public int getPositionForSection(String s) {
		// A linear scan that returns the first matching header; for example, "a" matches a header
		// named "A". With s null, equalsIgnoreCase is false and the result is -1.
		for (int i = 0; i < mData.size(); i++) {
			BrandNameListBean bean = mData.get(i);
			if (bean.getType() == TYPE_KEY && bean.getName() != null && bean.getName().equalsIgnoreCase(s)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BrandNameListBean bean = mData.get(position);
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			// The layout follows the view type, and recycled views come only from the same type,
			// so the holder fields always fit the row.
			if (getItemViewType(position) == TYPE_KEY) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.view_brandnamelist_section, null);
				vh.name = (TextView) convertView.findViewById(R.id.tv_bnls_key);
			} else {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.view_brandnamelist_item, null);
				vh.name = (TextView) convertView.findViewById(R.id.tv_bnli_name);
				vh.img = (ImageView) convertView.findViewById(R.id.iv_bnli_img);
			}
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.name.setText(bean.getName());
		// Header holders have no img, so logos are loaded only for brand rows.
		if (vh.img != null) {
			ImageLoader.getInstance().displayImage(bean.getImgUrl(), vh.img, options);
		}
		// The listener is replaced on every bind so it always refers to the bean now shown, even
		// in a recycled row.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onBrandNameClick(bean);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView name;
		ImageView img;
	}

	public void setonBrandNameClickListener(onBrandNameClickListener listener) {
		this.mListener = listener;
	}

	public interface onBrandNameClickListener {
		void onBrandNameClick(BrandNameListBean bean);
	}
}
