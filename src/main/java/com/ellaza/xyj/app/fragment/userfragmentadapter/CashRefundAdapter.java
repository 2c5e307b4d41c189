/*
 * Binds CashRefundBean rows to view_cashrefund_item: trade content, money, time and status, each
 * copied as text from the bean. The list passed in is kept by reference, so the count follows the
 * caller's list. getItemId returns the position.
 */
package com.ellaza.xyj.app.fragment.userfragmentadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.xyj.app.bean.CashRefundBean;
import com.ycaomall.user.R;

import java.util.List;

public class CashRefundAdapter extends BaseAdapter {
	
    private Context mContext;
	
	private List<CashRefundBean> mData;
 	@Override
	public int getCount() {
		return mData.size();
	}

	public CashRefundAdapter(Context mContext, List<CashRefundBean> mData) {
		this.mContext = mContext;
		this.mData = mData;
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
		// The row is inflated only when no recycled view is offered. Its TextViews are found once
		// and kept in a ViewHolder tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_cashrefund_item, null);
			vh = new ViewHolder();
			vh.Content = (TextView) convertView
					.findViewById(R.id.tv_ct_tradeContent);
			vh.Money = (TextView) convertView.findViewById(R.id.tv_ct_tradeMoney);
			vh.time = (TextView) convertView.findViewById(R.id.tv_ct_tradeTime);
			vh.status = (TextView) convertView.findViewById(R.id.tv_ct_status);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		CashRefundBean bean = mData.get(position);
		vh.Content.setText(bean.getTradeContent());
		vh.Money.setText(bean.getTradeMoney());
		vh.time.setText(bean.getTradeTime());
		 // Status is set as the raw string from the bean.
		 vh.status.setText(bean.getStatus());
		return convertView;
	}

	class ViewHolder {
		private TextView Content, Money, time, status;
	}

}
