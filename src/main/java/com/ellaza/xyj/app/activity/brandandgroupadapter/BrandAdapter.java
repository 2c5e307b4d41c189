/*
 * Binds a list of BrandKeyListBean to rows that show only each title, reusing inflated rows
 * through a ViewHolder kept in the view tag. The list passed in is held directly, so the caller
 * changes it and then calls notifyDataSetChanged.
 */
package com.ellaza.xyj.app.activity.brandandgroupadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.xyj.app.bean.BrandKeyListBean;
import com.ycaomall.user.R;

import java.util.List;

/**
 * List adapter of the brands found for one key: one title per row. Clicks are handled by the
 * list's item click listener.
 */
public class BrandAdapter extends BaseAdapter {
	private Context mContext;
	private List<BrandKeyListBean> mData;

	public BrandAdapter(Context context, List<BrandKeyListBean> data) {
		mContext = context;
		mData = data;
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
		// The id is the position, so a click listener can use it as an index into the same list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_brandkey_item, null);
			vh = new ViewHolder();
			vh.title = (TextView) convertView.findViewById(R.id.tv_bk_title);
			// The holder lives in the row's tag, so findViewById runs only when a row is first
			// inflated.
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.title.setText(mData.get(position).getTitle());
		return convertView;
	}

	class ViewHolder {
		TextView title;
	}
}
