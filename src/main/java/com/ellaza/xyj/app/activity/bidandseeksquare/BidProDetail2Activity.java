/*
 * Shows one seek's bid details. It reads seekId from the launching intent, requests a page through
 * NetUtil.seek_bidView, and hands the parsed product header and seller rows to
 * BidProDetail2Adapter. initViews has to run before initDatas, because loading uses the seekId,
 * mData, mAdapter and xlistview set up there. The shared state field tells the callback which
 * action started the request: 0 for first load, 1 for pull refresh, 2 for load more. After every
 * success reply and every failure, onComplete receives xlistview and state.
 */
package com.ellaza.xyj.app.activity.bidandseeksquare;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.bidandseeksquareadapter.BidProDetail2Adapter;
import com.ellaza.xyj.app.bean.SeekProProductBean;
import com.ellaza.xyj.app.bean.SeekProSellerBean;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BidProDetail2Activity extends BaseActivity {

	private String seekId;

	private List<SeekProSellerBean> mData;
	private BidProDetail2Adapter mAdapter;

	private XListView xlistview;
	private LoadingDialog mLoadingDialog;
	/**
	 * Last page loaded. It is reset to 0 on first load and on refresh, and raised only after a
	 * load-more reply succeeds.
	 */
	private int pgnm;
	private int state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bidprodetail2);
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
		xlistview.fisrtRefresh();
		loadData(seekId, pgnm);
	}

	private void loadData(String seekId, int page) {

		NetUtil.getInstance(mContext).seek_bidView(seekId, page,
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						Log.v("121212", "bidprodetail" + s);
						try {
							JSONObject json = new JSONObject(s);
							String code = json.getString("code");

							if (code.equals("200")) {
								JSONObject data = json.getJSONObject("data");
								int total = data.getInt("total");

								Gson gs = new Gson();
								SeekProProductBean sppBean = gs.fromJson(
										data.getString("obj"),
										SeekProProductBean.class);

								String items = data.getString("items");

								Type type = new TypeToken<List<SeekProSellerBean>>() {
								}.getType();
								List<SeekProSellerBean> temp = new Gson()
										.fromJson(items, type);

								// Refresh and first load replace the list, while load more appends
								// and advances pgnm. Starting from pgnm 0, a load more asks for
								// page 1 and, on success, pgnm becomes 1.
								if (state != 2) {
									mData.clear();
								} else {
									pgnm++;
								}
								mData.addAll(temp);
								// The adapter gets the header bean and only this page's sellers,
								// kept apart from the accumulated mData.
								mAdapter.updateData(sppBean);
								mAdapter.updataSellerDAta(temp);
								mAdapter.notifyDataSetChanged();
								
								// Load more is enabled only when this page holds at least total
								// items. With total 25 and 10 rows returned, it is turned off.
								if(temp.size()>=total){
									xlistview.setPullLoadEnable(true);
								}else{
									xlistview.setPullLoadEnable(false);
								}
							} else {
								String msg = json.getString("msg");
								Toast.makeText(mContext, msg, Toast.LENGTH_SHORT)
										.show();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							// Runs even after a JSONException, so onComplete sees every success
							// reply whatever its content.
							onComplete(xlistview, state);
						}
					};

					public void onFail(int errorNo, String errorMsg) {
						onComplete(xlistview, state);
					};

				});
	}

	@Override
	protected void initViews() {
		seekId = getIntent().getStringExtra("seekId");

		mData = new ArrayList<SeekProSellerBean>();

		xlistview = (XListView) findViewById(R.id.xlv_bidpro_xlv);

		mAdapter = new BidProDetail2Adapter(mContext, mData);
		xlistview.setAdapter(mAdapter);
		xlistview.setPullLoadEnable(false);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				state = 1;
				pgnm = 0;
				state = 1;
				loadData(seekId, pgnm);
			}

			@Override
			public void onLoadMore() {
				state = 2;
				// pgnm is not changed here because the success callback advances it, so a failed
				// load more asks for the same page again.
				loadData(seekId, pgnm + 1);
			}
		});
	}

}
