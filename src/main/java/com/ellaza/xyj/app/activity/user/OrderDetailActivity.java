/*
 * Shows one order's details in a pull-to-refresh list. The order id comes from the intent, and
 * each load, the first one or a pull-down refresh, requests that order, parses the "obj" field
 * into an OrderDetailBean and hands it to the adapter. Adapter callbacks open product or seller
 * detail pages.
 */
package com.ellaza.xyj.app.activity.user;

import android.content.Intent;
import android.os.Bundle;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.user.adapter.OrderDetailAdapter;
import com.ellaza.xyj.app.bean.OrderDetailBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {
	/**
	 * Intent extra holding the order id as an int; it defaults to 0 when absent.
	 */
	public final static String KEY_ORDER_ID = "KEY_ORDER_ID";
	private XListView xlistview;
	// 0: first load, 1: pull-down refresh
	private int state;
	private int orderId;
	private OrderDetailBean mData;
	private OrderDetailAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_order_detail);

		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			@Override
			public void navClick(int which) {
				OrderDetailActivity.this.finish();
			}
		});

		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		orderId = getIntent().getIntExtra(KEY_ORDER_ID, 0);
		state = 0;
		xlistview.fisrtRefresh();
		loadDatas();
	}

	@Override
	protected void initViews() {
		xlistview = (XListView) findViewById(R.id.xlistview);
		xlistview.setPullRefreshEnable(true);
		// The details are a single object, so there is no second page to load.
		xlistview.setPullLoadEnable(false);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = 1;
				loadDatas();
			}

			@Override
			public void onLoadMore() {

			}
		});
		mAdapter = new OrderDetailAdapter(mContext);
		mAdapter.setOnOrderDetailListener(new OrderDetailAdapter.OnOrderDetailListener() {
			@Override
			public void onSellerProInfo(int which) {
				Intent intent = AppIntent.getProductDetailActivity(mContext);
				intent.putExtra("KEY_ID",
						String.valueOf(which));
				startActivity(intent);
			}

			@Override
			public void onSellerInfo(int which) {
				Intent intent = AppIntent.getSellerDetailActivity(mContext);
				intent.putExtra("KEY_ID",
						String.valueOf(which));
				startActivity(intent);
			}
		});
		xlistview.setAdapter(mAdapter);
	}

	private void loadDatas() {
		NetUtil.getInstance(mContext).loadOrderDetail(String.valueOf(orderId),
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject json = new JSONObject(s);
							if (json.getInt("code") == 200) {
								JSONObject data = json.getJSONObject("data");

								// "obj" is the order detail as a JSON string, which Gson parses
								// into a single bean that replaces the adapter's data; a non-200
								// code leaves the previous details shown.
								String obj = data.getString("obj");

								Type typeOfT = new TypeToken<OrderDetailBean>() {
								}.getType();

								OrderDetailBean temp = new Gson().fromJson(
										obj, typeOfT);
								mAdapter.updateData(temp);

							}

						} catch (JSONException e) {

						} finally {
							// Always stops the list's loading indicator; onFail stops it when the
							// request itself fails.
							onComplete(xlistview, state);
						}
					}

					@Override
					public void onFail(int code, String s) {
						// Unlike the success path this also runs the base callback's failure
						// handling.
						super.onFail(code, s);
						onComplete(xlistview, state);
					}
				});
	}

}
