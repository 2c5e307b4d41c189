/*
 * Shows a paged list of the user's messages fetched from the server, with a full load on open,
 * pull-down refresh to reload page 1 and pull-up to append the next page. The state field records
 * which of those three requests is in flight, so the single callback in loadData knows whether to
 * replace or append rows and which list indicator to stop. Tapping a row opens product detail with
 * that message's product id, and the empty view is shown whenever the list ends up with no rows.
 */
package com.ellaza.xyj.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.EmptyView;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.user.adapter.MyMessageAdapter;
import com.ellaza.xyj.app.bean.MyMessageBean;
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

public class MyMessageActivity extends BaseActivity {
	private EmptyView emptyView;
	/**
	 * Last page whose rows are in mData; load-more asks for pgnm + 1 and only advances pgnm once
	 * that request succeeds, so a failed load-more retries the same page next time.
	 */
	private int pgnm;
	// 0: first load, 1: pull-down refresh, 2: load more
	private int state;

	private XListView xlistview;
	private List<MyMessageBean> mData;
	private MyMessageAdapter mAdapter;

	/*************** Activity lifecycle start ***************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_message);
		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			@Override
			public void navClick(int which) {
				MyMessageActivity.this.finish();
			}
		});
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		firstLoad();
	}

	/**
	 * Resets paging and marks the request as a first load before the request starts, because the
	 * callback reads state when it finishes.
	 */
	private void firstLoad() {
		pgnm = 1;
		state = 0;
		xlistview.fisrtRefresh();
		loadData(pgnm);
	}

	@Override
	protected void initViews() {
		emptyView = (EmptyView) findViewById(R.id.EmptyView);
		emptyView.troggle(false);

		xlistview = (XListView) findViewById(R.id.xlistview);
		// Load-more stays off until a response shows the server has more items than are already
		// loaded.
		xlistview.setPullLoadEnable(false);
		mData = new ArrayList<MyMessageBean>();
		mAdapter = new MyMessageAdapter(mContext, mData);
		xlistview.setAdapter(mAdapter);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				pgnm = 1;
				state = 1;
				loadData(pgnm);
			}

			@Override
			public void onLoadMore() {
				state = 2;
				loadData(pgnm + 1);
			}
		});
		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row id, not the position, is used as the index into mData, and negative ids
				// are skipped.
				final int which = (int) id;
				if (which >= 0) {
					Intent intent = AppIntent
							.getProductDetailActivity(mContext);
					intent.putExtra("KEY_ID",
							mData.get(which).getProductId());
					startActivity(intent);
				}
			}
		});
	}

	private void loadData(final int page) {
		NetUtil.getInstance(mContext).loadMessageList(page,
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject json = new JSONObject(s);
							if (json.getInt("code") == 200) {
								JSONObject data = json.getJSONObject("data");
								int totalNum = data.getInt("totalNum");
								String items = data.getString("items");

								Type typeOfT = new TypeToken<List<MyMessageBean>>() {
								}.getType();

								List<MyMessageBean> temp = new Gson().fromJson(
										items, typeOfT);

								// First loads and refreshes replace the list, while load-more
								// appends and moves pgnm to the page just received.
								if (state != 2) {
									mData.clear();
								} else {
									pgnm++;
								}

								mData.addAll(temp);
								mAdapter.notifyDataSetChanged();

								// Example: with totalNum 25 and 10 items per page, page 1 leaves
								// 10 < 25 so load-more is enabled, and after page 3 the list holds
								// 25 so it is disabled.
								if (mData.size() < totalNum) {
									xlistview.setPullLoadEnable(true);
								} else {
									xlistview.setPullLoadEnable(false);
								}

							} else {
								Toast.makeText(mContext, json.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}

						} catch (JSONException e) {

						} finally {
							// Runs after a non-200 code or a parse error too, so the refresh or
							// load-more indicator always stops and the empty view matches the
							// list.
							onComplete(xlistview, state);
							emptyView.troggle(mData.isEmpty());
						}
					}

					@Override
					public void sendStartMessage() {
						super.sendStartMessage();
						// Only the first load is delayed by one second; refreshes and load-more
						// start at once.
						if (state == 0) {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onFail(int code, String s) {
						// A failed request leaves the existing rows in place and only stops the
						// indicator and updates the empty view.
						onComplete(xlistview, state);
						emptyView.troggle(mData.isEmpty());
					}
				});
	}

}
