/*
 * Lists named entries from BaseDataCityListBean records, colouring each name with the colour
 * string the record carries. A tap on the name goes to one MyPCDItemClickListener with the record,
 * the tapped TextView and its position, so the caller can restyle that view or track the choice.
 */
package com.ellaza.xyj.app.activity.address.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.xyj.app.bean.BaseDataCityListBean;
import com.ycaomall.user.R;

import java.util.List;

public class SelectPCDAdapter extends BaseAdapter {

	private Context mContext;
	private List<BaseDataCityListBean> mData;

	public SelectPCDAdapter(Context context, List<BaseDataCityListBean> data) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_selectpcd_item, null);

			vh = new ViewHolder();
			vh.ll = (LinearLayout)  convertView.findViewById(R.id.ll_ll);
			vh.add = (TextView)  convertView.findViewById(R.id.tv_pcd_add);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final BaseDataCityListBean bean = mData.get(position);
		vh.add.setText(bean.getName());
		// Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
		// on text it cannot parse, so every record needs a colour in that form.
		vh.add.setTextColor(Color.parseColor(bean.getColor()));
		// This finds the same view as vh.add; the final copy lets the click handler capture it.
		final TextView add = (TextView)  convertView.findViewById(R.id.tv_pcd_add);
		// Set on each bind so a recycled row reports its current record and position.
		vh.add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mListener != null) mListener.onPCDItemClick(bean,add,position);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView add;
		LinearLayout ll;
	}

	/** 监听器 */
	private MyPCDItemClickListener mListener;

	/**
	 * 设置监听器
	 * @param listener
	 * @return void
	 */
	public void setMyPCDItemClickListener(MyPCDItemClickListener listener) {
		this.mListener = listener;
	}

	public static interface MyPCDItemClickListener {
		public void onPCDItemClick(BaseDataCityListBean bean,TextView add, int postion);
	}
}
