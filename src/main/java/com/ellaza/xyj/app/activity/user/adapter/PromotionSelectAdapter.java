package com.ellaza.xyj.app.activity.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.xyj.app.bean.PromotionSelectBean;
import com.ycaomall.user.R;

import java.util.List;

/**
 * List adapter of the promotions the buyer can pick: title and the amount taken off. Clicks are
 * handled by the list's item click listener.
 */
public class PromotionSelectAdapter extends BaseAdapter {
	private Context mContext;
	private List<PromotionSelectBean> mData;

	public PromotionSelectAdapter(Context context, List<PromotionSelectBean> data) {
		mContext = context;
		mData = data;
	}

	@Override
	public int getCount() {
		// The screen passes the list Gson made of its extra, which is null for a missing extra.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		// This is only asked for positions below getCount, so a null list never reaches here or
		// getView.
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// Rows are reused, and the holder saves looking up the two TextViews on every bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_promotionselect_item, null);
			vh = new ViewHolder();
			vh.title = (TextView) convertView.findViewById(R.id.tv_psi_title);
			vh.minus = (TextView) convertView.findViewById(R.id.tv_psi_minus);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		PromotionSelectBean bean = mData.get(position);
		vh.title.setText(bean.getTitle());
		// minus is shown as it comes, with no formatting: 5 shows as "-￥5".
		vh.minus.setText("-￥" + bean.getMinus());
		return convertView;
	}

	class ViewHolder {
		TextView title;
		TextView minus;
	}
}
