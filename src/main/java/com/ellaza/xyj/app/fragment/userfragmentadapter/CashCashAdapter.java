/*
 * Binds CashCashBean rows to view_cashcash_item, showing the cash amount, the creation time and a
 * coded review status. The caller's list is kept by reference, not copied, so rows the caller adds
 * show after notifyDataSetChanged. getItemId is just the position.
 */
package com.ellaza.xyj.app.fragment.userfragmentadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.xyj.app.bean.CashCashBean;
import com.ycaomall.user.R;

import java.util.List;

public class CashCashAdapter extends BaseAdapter {

	private Context mContext;
	private List<CashCashBean> mData;

	public CashCashAdapter(Context mContext, List<CashCashBean> mData) {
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
		// A row is inflated and its three TextViews cached in a ViewHolder tag once; recycled rows
		// reuse the holder and skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_cashcash_item, null);
			vh = new ViewHolder();
			vh.money = (TextView) convertView.findViewById(R.id.tv_cc_cashMoney);
			vh.time = (TextView) convertView.findViewById(R.id.tv_cc_createTime);
			vh.status = (TextView) convertView.findViewById(R.id.tv_cc_auditStatus);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		CashCashBean bean = mData.get(position);
		vh.money.setText(bean.getCashMoney());
		vh.time.setText(bean.getCreateTime());
		// Codes 0, 1 and 2 map to under review, approved and rejected. Any other value leaves
		// whatever text this view held before.
		String flag=bean.getAuditStatus();
		if (flag.equals("0")) {
			vh.status.setText("审核中");
		} else if (flag.equals("1")) {
			vh.status.setText("通过");
		} else if (flag.equals("2")) {
			vh.status.setText("拒绝");
		}
		return convertView;
	}

	class ViewHolder {
		private TextView money, time, status;
	}

}
