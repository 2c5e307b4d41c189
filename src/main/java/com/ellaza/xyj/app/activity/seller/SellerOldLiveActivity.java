/*
 * Lists a seller's past lives page by page in an XListView. The seller id comes from the launching
 * intent; firstLoad requests page 0, pull-to-refresh reloads page 0 and replaces the list, and
 * load-more requests the page after pgnm and appends. The state field tells the shared response
 * callback which of these started the request, and both success and failure hand it to onComplete
 * to end the list's loading state. Tapping a row opens the live screen for that live.
 */
package com.ellaza.xyj.app.activity.seller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.seller.adapter.SellerOldLiveAdapter;
import com.ellaza.xyj.app.bean.SellerOldLiveBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SellerOldLiveActivity extends BaseActivity {
	private XListView xListView;
	/**
	 * Index of the last page merged into mData; raised only after a load-more succeeds, so a
	 * failed load-more requests the same page again.
	 */
	private int pgnm;
	private List<SellerOldLiveBean> mData;
	/**
	 * 0 for the first load, 1 for pull-to-refresh, 2 for load-more; read by the callback to choose
	 * between replacing and appending.
	 */
	private int state;
	private SellerOldLiveAdapter mAdapter;
	private String sellerId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selleroldlive);
		findViewById(R.id.Nav_leftImg).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		firstLoad();
	}

	private void firstLoad() {
		pgnm = 0;
		state = 0;
		xListView.fisrtRefresh();
		loadData(pgnm, sellerId);
	}

	private void loadData(int page, String sellerId) {
		NetUtil.getInstance(mContext).sellerLive_list(page, "3", sellerId,
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String response) {
						super.onSuccess(response);
						try {
							JSONObject json = new JSONObject(response);
							if (json.getString("code").equals("200")) {
								JSONObject data = json.getJSONObject("data");
								int totalNum = data.getInt("totalNum");
								String items = data.getString("items");
								Type typeOfT = new TypeToken<List<SellerOldLiveBean>>() {}.getType();
								List<SellerOldLiveBean> temp =(List<SellerOldLiveBean>) new Gson().fromJson(items, typeOfT);
								// Any state other than 2 replaces the list, so the first load and
								// a refresh both start over from page 0's items.
								if (state != 2) {// 下拉刷新
									mData.clear();
								} else {// 上拉加载
									pgnm++;
								}
								mData.addAll(temp);
								mAdapter.notifyDataSetChanged();
								// Load-more stays enabled only while fewer items are held than the
								// server's totalNum, e.g. 6 held of 7 keeps it on.
								if (mData.size() < totalNum) {
									// 设置刷新
									xListView.setPullLoadEnable(true);
								} else {
									xListView.setPullLoadEnable(false);
								}
							} else {
								Toast.makeText(mContext,
										json.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							// Runs after success, a non-200 code or a parse error, so the list
							// leaves its refreshing or loading state in each case.
							onComplete(xListView, state);
						}
					}

					@Override
					public void onFail(int code, String s) {
						super.onFail(code, s);
						onComplete(xListView, state);
					}
				});
	}

	@Override
	protected void initViews() {
		sellerId = getIntent().getStringExtra("sellerId");
		xListView = (XListView) findViewById(R.id.xlv_sol_xlv);
		// Stays off until a response shows the server has more items than were received.
		xListView.setPullLoadEnable(false);
		mData = new ArrayList<SellerOldLiveBean>();
		mAdapter = new SellerOldLiveAdapter(mContext, mData);
		xListView.setAdapter(mAdapter);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = 1;
				pgnm = 0;
				loadData(pgnm, sellerId);
			}

			@Override
			public void onLoadMore() {
				state = 2;
				// pgnm itself is not changed here; the callback increments it once the page
				// arrives.
				loadData(pgnm + 1, sellerId);
			}
		});

		mAdapter.setonOldLiveClickListener(new SellerOldLiveAdapter.onOldLiveClickListener() {
			@Override
			public void onItemLiveClick(SellerOldLiveBean solBean) {
				Intent intent = AppIntent.getSellerLiveActivity(mContext);
				intent.putExtra("KEY_ID", sellerId);
				// The live id is turned into a string for the extra, as the home page does.
				intent.putExtra("KEY_LIVE_ID", solBean.getLiveId()+"");
				startActivity(intent);
			}
		});
	}
}
