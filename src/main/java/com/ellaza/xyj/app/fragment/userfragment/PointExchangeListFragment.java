/*
 * Shows the user's points-exchange records as a paged pull-to-refresh list. initViews creates the
 * list and adapter, and then initDatas loads page 0. Refresh reloads page 0 and replaces the rows,
 * while load-more requests pgnm + 1 and appends it; the response callback picks between these by
 * reading state.
 */
package com.ellaza.xyj.app.fragment.userfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ellaza.commonlibs.fragment.BaseFragment;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.bean.PointExchangeListBean;
import com.ellaza.xyj.app.fragment.userfragmentadapter.PointExchangeListAdapter;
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
 * 积分兑换列表
 *
 */
public class PointExchangeListFragment extends BaseFragment {

	/**
	 * 0 is the first load, 1 refresh and 2 load-more; it is read when the reply arrives.
	 */
	private int state;
	/**
	 * Zero-based last page appended; it advances only on a successful load-more.
	 */
	private int pgnm;
	private XListView xListView;
	private PointExchangeListAdapter mAdapter;
	private List<PointExchangeListBean> mData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_pointlist, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		firstLoad();
	}

	private void firstLoad() {
		// 初始化状态值
		pgnm = 0;
		state = 0;
		xListView.fisrtRefresh();
		loadData(pgnm);
	}

	private void loadData(int page) {
		NetUtil.getInstance(mContext).point_exchangeList(page,new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						// Writes every raw reply to the verbose log under a fixed tag.
						Log.v("121212", s);
						try {
							JSONObject json = new JSONObject(s);
							if (json.getString("code").equals("200")) {
								JSONObject data = json.getJSONObject("data");
								// The count comes from "total" here; rows come from the "items"
								// string.
								int totalNum = data.getInt("total");
								String items = data.getString("items");
								Type typeOfT = new TypeToken<List<PointExchangeListBean>>() {}.getType();
								List<PointExchangeListBean> temp = new Gson().fromJson(items, typeOfT);

								// state 2 表示加载更多，其余情况重新填充列表
								if (state != 2) {
									mData.clear();
								} else {
									pgnm++;
								}
								mData.addAll(temp);
								mAdapter.notifyDataSetChanged();

								// For example, a total of 12 with pages of 10 keeps load-more on
								// after page 0 and turns it off after page 1 adds 2.
								if (mData.size() < totalNum) {
									xListView.setPullLoadEnable(true);
								} else {
									xListView.setPullLoadEnable(false);
								}
							} else {
								
								
								// Non-200 replies show the server's msg and leave the list as it
								// was.
								Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT)
										.show();
	
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							// Stops the refresh or load-more indicator whether parsing succeeded
							// or threw.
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
		xListView = (XListView) findViewById(R.id.xlv_pointlist);
		mData = new ArrayList<PointExchangeListBean>();
		mAdapter = new PointExchangeListAdapter(mContext, mData);
		xListView.setAdapter(mAdapter);
		xListView.setPullLoadEnable(false);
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
				loadData(pgnm + 1);
			}
		});
	}

}
