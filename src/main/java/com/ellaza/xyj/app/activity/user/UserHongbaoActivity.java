/*
 * Shows the server's promotion_me results as a paged UserHongBaoBean list in an XListView.
 * initViews links the adapter to the shared mData list and sets the refresh and load-more
 * listeners, then initDatas loads page 0. The state field records what started a request (0 first
 * load, 1 pull refresh, 2 load more) and decides whether a response replaces or extends mData.
 * pgnm holds the last page appended.
 */
package com.ellaza.xyj.app.activity.user;

import android.os.Bundle;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.user.adapter.UserHongBaoAdapter;
import com.ellaza.xyj.app.bean.UserHongBaoBean;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserHongbaoActivity extends BaseActivity{
	private UserHongBaoAdapter mAdapter;
	private List<UserHongBaoBean> mData;
	private XListView xListView;
	private int pgnm;
	private int state;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userhongbao);
		NavView navView=(NavView)findViewById(R.id.Nav);
		
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			@Override
			public void navClick(int which) {
				finish();
			}
		});
		// initViews must run first, because firsrLoad uses xListView and the response fills mData,
		// and both are created there.
		initViews();
		initDatas();
	}
	@Override
	protected void initDatas() {
		firsrLoad();
	}
	private void firsrLoad() {
		pgnm = 0;
		state = 0;
		xListView.fisrtRefresh();
		loadData(pgnm);
	}
	private void loadData(int pageNum) {
		NetUtil.getInstance(mContext).promotion_me(pageNum, new DefaultAsyncCallback(
				mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getString("code").equals("200")) {
						JSONObject data = json.getJSONObject("data");
						int totalNum = data.getInt("total");
						String items = data.getString("items");
						Type t = new TypeToken<List<UserHongBaoBean>>() {}.getType();
						Gson gson = new Gson();	
						List<UserHongBaoBean> temp = gson.fromJson(items, t);
						if(state != 2){//不是加载更多
							mData.clear();
						}else{//加载更多
							// pgnm moves forward only after a load-more succeeds, so after a
							// failure the same page is asked for again.
							pgnm++;
						}
						mData.addAll(temp);
						mAdapter.notifyDataSetChanged();
						// With total 25 and 20 items held, load-more stays on; at 25 it turns off.
						if (mData.size() < totalNum) {
							xListView.setPullLoadEnable(true);
						} else {
							xListView.setPullLoadEnable(false);
						}
					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// Runs whether parsing succeeded or threw, so the list is always told the
					// request has finished.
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
		xListView = (XListView) findViewById(R.id.xlv_uhb_xlv);
		// Load-more stays off until a response shows fewer items held than total.
		xListView.setPullLoadEnable(false);
		mData = new ArrayList<UserHongBaoBean>();
		mAdapter = new UserHongBaoAdapter(mContext, mData);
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
				state = 2;
				// Asks for the next page without changing pgnm.
				loadData(pgnm + 1);
			}
		});
	}

}
