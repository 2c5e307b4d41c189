/*
 * Binds a list of type beans to rows that show each type's name and reports a tapped row's bean to
 * an optional listener. Rows are recycled through convertView, with a holder stored as the view
 * tag. getView sets the click handler again on every bind so that a recycled row reports its
 * current bean.
 */
package com.ellaza.xyj.app.activity.bidandseeksquareadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.xyj.app.bean.TypeListBean;
import com.ycaomall.user.R;

import java.util.List;

public class SelectTypeAdapter extends BaseAdapter {
	private Context mContext;
	private List<TypeListBean> mData;
	private MyTypeItemClickListener mListener;

	public SelectTypeAdapter(Context context, List<TypeListBean> data) {
		this.mContext = context;
		this.mData = data;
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
		View view = convertView;
		// A new row is inflated only when no recycled view is offered; otherwise the holder is
		// recovered from the tag set here.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.view_selecttype_item, null);
			vh = new ViewHolder();
			vh.ll = ((LinearLayout) view.findViewById(R.id.ll_ll));
			vh.typeName = ((TextView) view.findViewById(R.id.tv_st_typename));
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}

		final TypeListBean b = this.mData.get(position);
		vh.typeName.setText(b.getName());
		// Replaced on each bind, so the handler captures the bean for the current position rather
		// than the one a recycled row showed before.
		vh.ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.MyTypeItemClick(b);
				}
			}
		});
		return view;
	}

	/**
	 * Taps made before a listener is set are ignored by the null check in the click handler.
	 */
	public void setMyTypeItemClickListener(MyTypeItemClickListener mTypeListener) {
		this.mListener = mTypeListener;
	}

	public static abstract interface MyTypeItemClickListener {
		public abstract void MyTypeItemClick(TypeListBean mtbBean);
	}

	class ViewHolder {
		LinearLayout ll;
		TextView typeName;

		ViewHolder() {
		}
	}
}
