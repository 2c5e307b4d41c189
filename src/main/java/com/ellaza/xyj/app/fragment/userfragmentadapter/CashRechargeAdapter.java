/*
 * Binds CashRechargeBean rows to view_cashreharge_item: trade content, money, time and status,
 * each shown as the bean's string. The adapter reads the caller's list directly, so count and rows
 * follow that list. getItemId returns the position.
 */
package com.ellaza.xyj.app.fragment.userfragmentadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.xyj.app.bean.CashRechargeBean;
import com.ycaomall.user.R;

import java.util.List;

public class CashRechargeAdapter extends BaseAdapter {

	private Context mContext;
	private List<CashRechargeBean> mData;

	public CashRechargeAdapter(Context mContext, List<CashRechargeBean> mData) {
		this.mContext = mContext;
		this.mData = mData;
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
		// A new row is inflated and its four TextViews stored in a ViewHolder tag once. A recycled
		// row gets the holder back from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_cashreharge_item, null);
			vh = new ViewHolder();
			vh.content = (TextView) convertView.findViewById(R.id.tv_cr_tradeContent);
			vh.Money = (TextView) convertView.findViewById(R.id.tv_cr_tradeMoney);
			vh.time = (TextView) convertView.findViewById(R.id.tv_cr_tradeTime);
			vh.status = (TextView) convertView.findViewById(R.id.tv_cr_status);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		CashRechargeBean bean = mData.get(position);
		vh.content.setText(bean.getTradeContent());
		vh.Money.setText(bean.getTradeMoney());
		vh.time.setText(bean.getTradeTime());
		// The status string is shown as received, with no code-to-label mapping.
		vh.status.setText(bean.getStatus());
		return convertView;
	}

	class ViewHolder {
		private TextView content, Money, time, status;
	}

}
