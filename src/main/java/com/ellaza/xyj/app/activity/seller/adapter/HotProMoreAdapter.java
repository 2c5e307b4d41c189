package com.ellaza.xyj.app.activity.seller.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ellaza.xyj.app.activity.search.adapter.HotProductListAdapter;
import com.ellaza.xyj.app.bean.ProductBean;
import com.ellaza.xyj.app.constants.AppIntent;

import java.util.List;

/**
 * Today's hot products: the rows of HotProductListAdapter; a row click opens the product's detail
 * screen (the screen sets no item click of its own).
 */
public class HotProMoreAdapter extends HotProductListAdapter {

	public HotProMoreAdapter(Context context, List<ProductBean> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final View row = super.getView(position, convertView, parent);
		final ProductBean d = (ProductBean) getItem(position);
		// The listener is set on every call, because a recycled row would otherwise still open the
		// product it showed before.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = AppIntent.getProductDetailActivity(row.getContext());
				// "KEY_ID" is the same key the collect list uses when it opens the detail screen.
				intent.putExtra("KEY_ID", d.getProductId());
				row.getContext().startActivity(intent);
			}
		});
		return row;
	}
}
