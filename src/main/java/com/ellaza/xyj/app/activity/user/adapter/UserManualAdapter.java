/*
 * Binds one title per row from the question list it is given and reports a tapped row's item to
 * the listener set through setonUserManulClickListener.
 */
package com.ellaza.xyj.app.activity.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.xyj.app.bean.UserManualBean;
import com.ycaomall.user.R;

import java.util.List;

/**
 * List adapter of the common questions of the help screen: one title per row; a row click goes to
 * the listener, which opens the question's page.
 */
public class UserManualAdapter extends BaseAdapter {
	private Context mContext;
	private List<UserManualBean> mData;
	/**
	 * May stay null, and taps are then ignored. It is read at tap time, so it can be set after the
	 * adapter is in place.
	 */
	private onUserManulClickListener mListener;

	/**
	 * Keeps the caller's list itself, so changes to it show after notifyDataSetChanged.
	 */
	public UserManualAdapter(Context context, List<UserManualBean> data) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_usermanual_item, null);
			vh = new ViewHolder();
			vh.title = (TextView) convertView.findViewById(R.id.tv_umi_title);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final UserManualBean bean = mData.get(position);
		vh.title.setText(bean.getTitle());
		// The click listener is set again on every bind, so a recycled row reports the item now at
		// its position, not the one it first showed.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onUserManulItemClick(bean);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView title;
	}

	public void setonUserManulClickListener(onUserManulClickListener listener) {
		this.mListener = listener;
	}

	public interface onUserManulClickListener {
		void onUserManulItemClick(UserManualBean bean);
	}
}
