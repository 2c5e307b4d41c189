/*
 * Shows a paged list of the user's cash records from NetUtil.loadCashList in an XListView with
 * pull-to-refresh and load-more. The listener and the async callback share two fields. state
 * records the kind of request in flight (0 first load, 1 refresh, 2 load more), and pgnm is the
 * last page loaded. Each response either replaces or extends the list and turns load-more on or
 * off by comparing the loaded count with the server's totalNum. The empty view is shown whenever
 * no rows are held.
 */
package com.ellaza.xyj.app.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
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

public class CashListHistoryActivity extends BaseActivity{
	
	private EmptyView emptyView;
	private TextView nameTxt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cashlisthistory);
		findViewById(R.id.iv_cm_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initViews();
		// initViews must run first because initDatas uses nameTxt and xlistview, which are
		// assigned there.
		initDatas();
	}
	@Override
	protected void initDatas() {
		// Reads the nickname from MyApp.user, so a user must already be set.
		nameTxt.setText("欢迎您，"+MyApp.user.getNickname());
		firstLoad();
	}
	
	public void updateMoneyData() {
		firstLoad();
	}

	private void firstLoad() {
		// Resets to page 0 with state 0, so the response replaces the list.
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
		xlistview.setPullLoadEnable(false);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			public void onRefresh() {
				state = 1;
				pgnm = 0;
				loadData(pgnm);
			}

			public void onLoadMore() {
				state = 2;
				// Asks for the next page without moving pgnm. pgnm advances only when that page
				// arrives with code 200, so a failed load asks for the same page again.
				loadData(pgnm + 1);
			}
		});
	}
	
	private void loadData(int page) {
		NetUtil.getInstance(mContext).loadCashList(page, new DefaultAsyncCallback(mContext) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					int code = json.getInt("code");
					if (code == 200) {
						JSONObject data = json.getJSONObject("data");
						int totalNum = data.getInt("totalNum");
						String items = data.getString("items");
						Type type = new TypeToken<List<MyMoneyBean>>() {
						}.getType();
						List<MyMoneyBean> temp = new Gson().fromJson(items, type);
						// Only load-more (state 2) appends; a first load or a refresh clears the
						// list first.
						if (state != 2) {
							mData.clear();
						} else {
							pgnm = pgnm + 1;
						}
						mData.addAll(temp);
						mAdapter.notifyDataSetChanged();

						// Load-more stays on while fewer rows than totalNum are held; for example,
						// totalNum 25 with 20 rows keeps it on, and 25 rows turns it off.
						if (mData.size() < totalNum) {
							xlistview.setPullLoadEnable(true);
						} else {
							xlistview.setPullLoadEnable(false);
						}

					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
				} finally {
					// Placed in finally so the refresh or load indicator stops and the empty view
					// updates even when parsing throws or the code is not 200.
					onComplete(xlistview, state);
					emptyView.troggle(mData.isEmpty());
				}
			}
			
			public void sendStartMessage() {
				super.sendStartMessage();
				// Only the first load waits 1000 ms after the start message.
				if (state == 0) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			
			// On failure the rows already held stay, and only the loading indicator and empty view
			// are updated.
			public void onFail(int code, String s) {
				onComplete(xlistview, state);
				emptyView.troggle(mData.isEmpty());
			}
		});
	}

	private List<MyMoneyBean> mData;
	private MoneyListAdapter mAdapter;
	private XListView xlistview;
	private int state, pgnm;
}
