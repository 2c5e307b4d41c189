/*
 * Shows the user's paged withdrawal records in an XListView. state records which load is running
 * (0 first load, 1 pull-to-refresh, 2 load more), and pgnm holds the last page appended. The
 * scroll listener and the response callback share both fields. Each successful response either
 * replaces or extends mData, turns load-more on only while fewer records are held than the
 * server's totalNum, and sets the empty view from whether mData is empty. updateMoneyData lets
 * other code restart from page 0.
 */
package com.ellaza.xyj.app.fragment.money;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.fragment.BaseFragment;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.EmptyView;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.MyMoneyBean;
import com.ellaza.xyj.app.fragment.adapter.MoneyListAdapter;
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
 * 提现列表
 */
public class MoneyListFragment extends BaseFragment {
	/**
	 * Both are written before a request and read again when its response arrives, so they must
	 * still describe the load in flight.
	 */
	private int state, pgnm;
	private EmptyView emptyView;
	private TextView nameTxt;
	private MoneyListAdapter mAdapter;
	private List<MyMoneyBean> mData;
	private XListView xlistview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_money_list, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		nameTxt.setText("欢迎您，" + MyApp.user.getNickname());
		firstLoad();
	}

	public void updateMoneyData() {
		firstLoad();
	}

	private void firstLoad() {
		// Reset before the request so the response is treated as a fresh first page that replaces
		// mData.
		pgnm = 0;
		state = 0;
		xlistview.fisrtRefresh();
		loadData(pgnm);
	}

	@Override
	protected void initViews() {
		emptyView = (EmptyView) findViewById(R.id.EmptyView);
		emptyView.troggle(false);
		nameTxt = (TextView) findViewById(R.id.TextView_name);
		xlistview = (XListView) findViewById(R.id.xlistview);
		mData = new ArrayList<MyMoneyBean>();
		mAdapter = new MoneyListAdapter(mContext, mData);
		xlistview.setAdapter(mAdapter);
		// Load-more stays off until a response shows that more records exist than are held.
		xlistview.setPullLoadEnable(false);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = 1;
				pgnm = 0;
				loadData(pgnm);
			}

			@Override
			public void onLoadMore() {
				state = 2;
				// pgnm is not advanced here but only after a successful response. After page 0,
				// pgnm is 0 and this asks for page 1; success makes pgnm 1, and a failure retries
				// page 1 next time.
				loadData(pgnm + 1);
			}
		});
	}

	private void loadData(int page) {
		NetUtil.getInstance(mContext).loadCashList(page,
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							JSONObject jb = new JSONObject(t);
							if (jb.getInt("code") == 200) {
								JSONObject dataI = jb.getJSONObject("data");
								int toatalN = dataI.getInt("totalNum");
								String json = dataI.getString("items");
								Type type = new TypeToken<List<MyMoneyBean>>() {
								}.getType();
								Gson gson = new Gson();
								List<MyMoneyBean> list = gson.fromJson(json,
										type);

								// States 0 and 1 replace the list; state 2 appends and advances
								// the page counter.
								if (state != 2) {
									mData.clear();
								} else {
									pgnm++;// 加载更多
								}
								mData.addAll(list);
								mAdapter.notifyDataSetChanged();

								// 判断加载更多控件是否开启
								if (mData.size() < toatalN) {
									xlistview.setPullLoadEnable(true);
								} else {
									xlistview.setPullLoadEnable(false);
								}

							} else {
								Toast.makeText(mContext, jb.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// The finally block still runs after this return, so the refresh
							// indicator ends and the empty view updates even on malformed JSON.
							return;
						} finally {
							onComplete(xlistview, state);
							emptyView.troggle(mData.isEmpty());
						}
					}

					@Override
					public void sendStartMessage() {
						super.sendStartMessage();
						// Only the first load (state 0) adds a one-second pause after the start
						// message; refresh and load-more skip it.
						if (state == 0) {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onFail(int errorNo, String strMsg) {
						// A failure ends the indicator for the current state and leaves mData and
						// pgnm untouched.
						onComplete(xlistview, state);
						emptyView.troggle(mData.isEmpty());
					}
				});
	}

}
