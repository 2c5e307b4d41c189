/*
 * Shows a paged list of point-shop goods from NetUtil.point_shop, reusing the fragment_pointlist
 * layout and its xlv_pointlist view. The first load and pull refresh fetch page 0 and replace
 * mData; load more fetches pgnm + 1 and appends. The field state, set by the pull listener, tells
 * the reply which case it is. pgnm, the last page loaded, advances only when a load-more reply
 * succeeds. The footer's pull-to-load is enabled only while fewer items are held than the server's
 * total.
 */
package com.ellaza.xyj.app.fragment.userfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ellaza.commonlibs.fragment.BaseFragment;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.bean.PointShopBean;
import com.ellaza.xyj.app.fragment.userfragmentadapter.PointShopAdapter;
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
 * @Description:积分商城
 */

public class PointShopFragment extends BaseFragment {

	private XListView xListView;
	private ArrayList<PointShopBean> mData;
	private PointShopAdapter mAdapter;

	// 页码
	private int pgnm;
	/**
	 * 0 first load, 1 refresh, 2 load more; checked when the reply comes back, not when the
	 * request is sent.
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
		// initViews must run before initDatas, since loading needs xListView, mData and mAdapter
		// to exist.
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
		NetUtil.getInstance(mContext).point_shop(page,
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						try {
							JSONObject j = new JSONObject(content);
							if (j.getString("code").equals("200")) {
								JSONObject data = j.getJSONObject("data");
								int totalNum = data.getInt("total");
								String s = data.getString("items");
								List<PointShopBean> temp;
								Type type = new TypeToken<List<PointShopBean>>() {
								}.getType();
								// items is read as JSON text and parsed by Gson with a TypeToken
								// so the element type PointShopBean is kept.
								temp = new Gson().fromJson(s, type);
								// For load more, pgnm moves up only on a good reply, e.g. from 2
								// to 3 after page 3 arrives; on failure the next load more asks
								// for page 3 again.
								if (state != 2) {
									mData.clear();
								} else {
									pgnm++;
								}
								mData.addAll(temp);
								mAdapter.notifyDataSetChanged();
								// With total 30, holding 20 keeps load more on and holding 30
								// turns it off.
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
							// Runs on every outcome of a delivered reply, including a parse error
							// or a non-200 code.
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

		mData = new ArrayList<PointShopBean>();
		mAdapter = new PointShopAdapter(mContext, mData);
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
