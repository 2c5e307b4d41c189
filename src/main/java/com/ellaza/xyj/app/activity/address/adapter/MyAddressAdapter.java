/*
 * Shows a list of address records, one row per AddressBean, reusing row views through a tag-held
 * holder. Each row shows the consignee, address and phone, and a location icon whose visibility
 * depends on the record's status. The row's edit, delete and body areas send their events to one
 * OnAddressListener set from outside. A body click also passes the last bound record whose status
 * is "1".
 */
package com.ellaza.xyj.app.activity.address.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.xyj.app.bean.AddressBean;
import com.ycaomall.user.R;

import java.util.List;

public class MyAddressAdapter extends BaseAdapter {

	private Context mContext;
	private List<AddressBean> mData;

	public MyAddressAdapter(Context context, List<AddressBean> data) {
		mContext = context;
		mData = data;
	}
	/**
	 * Updated as a side effect of getView, so it holds the last record with status "1" among the
	 * rows drawn so far, not one found by scanning the whole list; it stays null until such a row
	 * is bound.
	 */
	private AddressBean preAddressBean;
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
		// A recycled row already carries its holder in the tag, so it skips the inflate and the
		// view lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_address_list_item, null);

			vh = new ViewHolder();

			vh.locationImg = (ImageView) convertView.findViewById(R.id.ImageView_item_location);
			vh.editBtn = (ImageView) convertView.findViewById(R.id.Btn_item_edit);
			vh.nameTxt = (TextView) convertView.findViewById(R.id.TextView_item_name);
			vh.addressTxt = (TextView) convertView.findViewById(R.id.TextView_item_address);
			vh.phoneTxt = (TextView) convertView.findViewById(R.id.TextView_item_phone);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		final AddressBean bean = mData.get(position);
		
		vh.nameTxt.setText(bean.getConsignee());
		vh.addressTxt.setText("地址："+bean.getAddress());
		vh.phoneTxt.setText("电话："+bean.getTelephone());
		// Status is compared with equals, so every record needs a non-null status; "1" marks the
		// record kept in preAddressBean.
		if (bean.getStatus().equals("1")) {
			preAddressBean = bean;
		}
		// Only status "0" hides the icon; any other value, "1" included, shows it.
		vh.locationImg.setVisibility(bean.getStatus().equals("0") ? View.INVISIBLE : View.VISIBLE);
		// Listeners are set again on every bind so a recycled row captures the record now at this
		// position; clicks before a listener is set do nothing.
		convertView.findViewById(R.id.ll_item_edit).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mListener != null) mListener.onEdit(bean);
			}
		});
		convertView.findViewById(R.id.ll_additem_del).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mListener != null) mListener.onDelAddress(bean);
			}
		});
		convertView.findViewById(R.id.ll_item_message).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends both the remembered status "1" record and the clicked one, which may be
				// the same object.
				if (mListener != null) mListener.onItemClick(preAddressBean, bean);
			}
		});
		return convertView;
	}

	class ViewHolder {
		View locationImg; //默认图标
		TextView nameTxt; //姓名
		TextView addressTxt; //地址
		TextView phoneTxt; //电话
		View editBtn; //编辑按钮
	}

	/** 监听器 */
	private OnAddressListener mListener;

	/**
	 * 设置监听器
	 * @param listener
	 * @return void
	 */
	public void setOnAddressListener(OnAddressListener listener) {
		this.mListener = listener;
	}

	public static interface OnAddressListener {
		public void onDelAddress(AddressBean address);
		public void onEdit(AddressBean address);
		public void onItemClick(AddressBean preAddrees,AddressBean address);
	}
}
