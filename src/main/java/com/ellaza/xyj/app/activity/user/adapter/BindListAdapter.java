/*
 * Shows the user's bound payout accounts, one row per BindListBean with a name, a type label, the
 * account and a default marker. Rows are recycled through a ViewHolder in the view tag and fully
 * rebound on each getView call. Each row has four click targets: the account area, set-default,
 * edit and delete. Each one calls the matching method of the listener registered with
 * setonHandleBindAccountListener. The listener is called directly, so it has to be registered
 * before any row is clicked.
 */
package com.ellaza.xyj.app.activity.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.xyj.app.bean.BindListBean;
import com.ycaomall.user.R;

import java.util.List;

public class BindListAdapter extends BaseAdapter {

	private Context mContext;
	private List<BindListBean> mData;
	private onHandleBindAccountListener mListener;

	public BindListAdapter(Context mContext, List<BindListBean> mData) {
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
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_bindlist_item, null);
			vh = new ViewHolder();
			vh.ll_account = (LinearLayout) convertView.findViewById(R.id.ll_account);
			vh.tv_bindName = (TextView) convertView.findViewById(R.id.tv_bindName);
			vh.tv_bindTypeName = (TextView) convertView.findViewById(R.id.tv_bindType);
			vh.tv_bindAccount = (TextView) convertView.findViewById(R.id.tv_bindAccount);
			vh.ll_DefaultBind = (LinearLayout) convertView.findViewById(R.id.ll_bind_setDefault);
			vh.iv_bindDefault = (ImageView) convertView.findViewById(R.id.iv_bind_default);
			vh.iv_bindSelect = (ImageView) convertView.findViewById(R.id.iv_bind_select);
			vh.ll_editBind = (LinearLayout) convertView.findViewById(R.id.ll_bind_edit);
			vh.ll_delBind = (LinearLayout) convertView.findViewById(R.id.ll_bind_del);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		final BindListBean b = mData.get(position);

		vh.tv_bindName.setText(b.getBindName());
		// Type codes map to labels: "2", "1" and "5" each get their own fixed text. For any other
		// code the text view is not set, so it keeps whatever a recycled row showed before.
		if (b.getBindType().equals("2")) {
			vh.tv_bindTypeName.setText("银行");
		} else if (b.getBindType().equals("1")) {
			vh.tv_bindTypeName.setText("支付宝");
		} else if (b.getBindType().equals("5")) {
			vh.tv_bindTypeName.setText("微信");
		}
		vh.tv_bindAccount.setText(b.getBindAccount());
		
		// Only the last character is checked, so "1" or "01" shows the selection icon and "0"
		// hides it. INVISIBLE keeps the icon's space, so the row layout does not shift.
		if(b.getIsDef().endsWith("1")){
			vh.iv_bindSelect.setVisibility(View.VISIBLE);
		} else {
			vh.iv_bindSelect.setVisibility(View.INVISIBLE);
		}
		// All four handlers are replaced on every bind so that each one captures this row's
		// current bean b, not the bean from the row's earlier use.
		vh.ll_account.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.accountClick(b);
			}
		} );
		
		vh.ll_DefaultBind.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.defaultBind(b);
			}
		} );
		
		vh.ll_editBind.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.editBind(b);
			}
		} );
		
		vh.ll_delBind.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Delete hands over only the account's id, while the other three callbacks receive
				// the whole bean.
				mListener.delBind(b.getBindId());
			}
		});

		return convertView;
	}

	class ViewHolder {
		LinearLayout ll_account;
		TextView tv_bindName;
		TextView tv_bindTypeName;
		TextView tv_bindAccount;
		LinearLayout ll_DefaultBind;
		ImageView iv_bindDefault;
		ImageView iv_bindSelect;
		LinearLayout ll_editBind;
		LinearLayout ll_delBind;
	}

	/**
	 * A later call replaces the earlier listener; only one is held at a time.
	 */
	public void setonHandleBindAccountListener(onHandleBindAccountListener listener) {
		mListener = listener;
	}

	public interface onHandleBindAccountListener {
		public void defaultBind(BindListBean blBean);

		public void editBind(BindListBean blBean);

		public void delBind(String bindId);
		
		public void accountClick(BindListBean blBean);
	}

}
