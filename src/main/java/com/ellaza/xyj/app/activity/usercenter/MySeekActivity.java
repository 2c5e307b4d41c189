/*
 * Lists the user's purchase requests in a pull-to-refresh list, one page at a time. firstLoad,
 * onRefresh and onLoadMore set state and a page number, then call loadData. Its callback replaces
 * mData for state 0 or 1 and appends to it for state 2, then refreshes the adapter. Load-more is
 * enabled only while fewer items than total are held. Tapping an item opens its detail screen with
 * its seekId.
 */
package com.ellaza.xyj.app.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.user.adapter.MySeekAdapter;
import com.ellaza.xyj.app.bean.MySeekBean;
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

/**
 * 个人中心-我的求购
 */
public class MySeekActivity extends BaseActivity {

	private XListView xListView;
	private MySeekAdapter mAdapter;
	private LoadingDialog mLoadingDialog;
	private List<MySeekBean> mData;

	/**
	 * Index of the last page merged into mData; reset to 0 by firstLoad and onRefresh.
	 */
	private int pgnm;// 当前页数
	private int state;// 加载状态 0初始状态 1下拉刷新 2上拉加载

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myseek);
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
		loadData(pgnm);
	}

	private void loadData(int page) {
		NetUtil.getInstance(mContext).seek_me("1", String.valueOf(page),
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							JSONObject json = new JSONObject(t);
							if (json.getString("code").equals("200")) {
								JSONObject data = json.getJSONObject("data");
								int total = data.getInt("total");
								String items = data.getString("items");
								Type type = new TypeToken<List<MySeekBean>>() {
								}.getType();
								List<MySeekBean> temp = new Gson().fromJson(items, type);
								// pgnm advances only after a load-more succeeds, so a failed
								// load-more requests the same page again. For example, once pages
								// 0 and 1 are loaded pgnm is 1, and the next load-more requests
								// page 2.
								if (state != 2) {// 下拉刷新
									mData.clear();
								} else {// 上拉加载更多
									pgnm++;
								}
								mData.addAll(temp);
								mAdapter.notifyDataSetChanged();// 更新UI
								// This compares the list held so far, not the page just received,
								// against total.
								if (mData.size() < total) {// 加载更多
									xListView.setPullLoadEnable(true);
								} else {// 已加载全部
									xListView.setPullLoadEnable(false);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							// Runs for success, non-200 codes and JSON errors alike, and onFail
							// does the same, so onComplete receives the current state in every
							// outcome.
							onComplete(xListView, state);
						}
					}

					@Override
					public void onFail(int code, String s) {
						super.onFail(code, s);
						onComplete(xListView, state);
					}

					@Override
					public void sendStartMessage() {
						super.sendStartMessage();
						// Only the first load (state 0) waits one second here, blocking whichever
						// thread calls sendStartMessage.
						if(state == 0){
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							} 
						}
					}

				});
	}

	@Override
	protected void initViews() {
		findViewById(R.id.Nav_leftImg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mLoadingDialog = new LoadingDialog(mContext);
		xListView = (XListView) findViewById(R.id.xlv_myseek);
		// Load-more stays off until a response shows that total exceeds the items held.
		xListView.setPullLoadEnable(false);
		mData = new ArrayList<MySeekBean>();
		mAdapter = new MySeekAdapter(mContext, mData);
		xListView.setAdapter(mAdapter);

		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = 1;
				pgnm = 0;
				loadData(pgnm);
			}

			@Override
			public void onLoadMore() {
				// pgnm is left unchanged here; the success branch for state 2 increments it.
				state = 2;
				loadData(pgnm + 1);
			}
		});

		mAdapter.setonMySeekClickListener(new MySeekAdapter.onMySeekClickListener() {
			@Override
			public void onMySeekItenClick(MySeekBean bean) {
				Intent intent = AppIntent.getSeekProDetailActivity(mContext);
				String seekId = String.valueOf(bean.getSeekId());
				intent.putExtra("seekId", seekId);
				startActivity(intent);
			}
		});

	}

}
