/*
 * Shows a paged list of point records in an XListView, filled from NetUtil.point_list.
 * onActivityCreated builds the list and adapter first, then loads page 0. The pull listener
 * reloads page 0 on refresh or asks for the next page on load more. pgnm and state are shared
 * between the listener and the async reply: state decides whether a reply replaces or extends
 * mData, and onComplete gets state after every reply.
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
import com.ellaza.xyj.app.bean.PointListBean;
import com.ellaza.xyj.app.fragment.userfragmentadapter.PointListAdapter;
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
 * @Description:积分明细
 */

public class PointListFragment extends BaseFragment {

	private XListView xListView;
	private List<PointListBean> mData;
	private PointListAdapter mAdapter;

	// 页码
	private int pgnm;
	/**
	 * 0 for the first load, 1 for pull refresh, 2 for load more; it is read when the reply
	 * arrives.
	 */
	private int state;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_pointlist, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views come first because firstLoad touches xListView and the reply handler writes into
		// mData and mAdapter.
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
		NetUtil.getInstance(mContext).point_list(page,
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						Log.v("121212", content);
						try {
							JSONObject j = new JSONObject(content);
							// code is compared as a string; any other code shows msg as a toast
							// and leaves the list untouched.
							if (j.getString("code").equals("200")) {
								JSONObject data = j.getJSONObject("data");
								int totalNum = data.getInt("total");
								String s = data.getString("items");
								List<PointListBean> temp;
								Type type = new TypeToken<List<PointListBean>>() {
								}.getType();
								temp = new Gson().fromJson(s, type);
								// A first load or refresh replaces the rows. Load more appends and
								// moves pgnm to the page just fetched: pgnm 0 asks for page 1 and
								// becomes 1 only here, so a failed load more asks for page 1
								// again.
								if (state != 2) {
									mData.clear();
								} else {
									pgnm++;
								}
								mData.addAll(temp);
								mAdapter.notifyDataSetChanged();
								// Load more stays on while fewer rows are held than total, e.g. 20
								// of 25, and turns off at 25.
								if (mData.size() < totalNum) {
									xListView.setPullLoadEnable(true);
								} else {
									xListView.setPullLoadEnable(false);
								}
							} else {
								Toast.makeText(mContext, j.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							// In finally so onComplete also runs after a bad JSON body or a
							// non-200 code, as onFail does for network failures.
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

		mData = new ArrayList<PointListBean>();
		mAdapter = new PointListAdapter(mContext, mData);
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
