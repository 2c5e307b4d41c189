/*
 * Shows a paged list of topics. From that list the user can pull to refresh, load further pages,
 * share a topic, open it, or add it to or remove it from their collection. The field state records
 * which kind of load is in flight. The shared callback in loadData reads it to decide whether to
 * replace or append rows and which completion to report to the list view. mData is the one list
 * given to the adapter, so every change goes into it and is followed by notifyDataSetChanged.
 */
package com.ellaza.xyj.app.activity.seller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.activity.seller.adapter.TopicListAdapter;
import com.ellaza.xyj.app.bean.TopicListBean;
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

public class TopicListActivity extends BaseActivity {
	private LoadingDialog mLoadingDialog;
	private XListView xListView;
	/**
	 * Index of the last page merged into mData. It starts at 0, is reset to 0 on refresh, and is
	 * advanced only after a load-more succeeds.
	 */
	private int pgnm;
	/**
	 * 0 means first load, 1 means pull-to-refresh and 2 means load-more; it is passed to
	 * onComplete so the matching indicator is closed.
	 */
	private int state;
	private List<TopicListBean> mData;
	private TopicListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topiclist);
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		firstLoad();
	}

	private void firstLoad() {
		state = 0;
		xListView.fisrtRefresh();
		// pgnm is 0 on a new instance, so the first load asks for page 0.
		loadData(pgnm);
	}

	private void loadData(final int pageNum) {
		NetUtil.getInstance(mContext).topic_list(pageNum, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				try {
					JSONObject json = new JSONObject(response);
					if (json.getString("code").equals("200")) {
						JSONObject data = json.getJSONObject("data");
						int total = data.getInt("total");
						String items = data.getString("items");
						Type typeOfT = new TypeToken<List<TopicListBean>>() {
						}.getType();
						List<TopicListBean> temp = new Gson().fromJson(items, typeOfT);
						// Only a load-more keeps the existing rows and advances pgnm; the first
						// load and refresh replace the whole list. Example: with pgnm 0,
						// onLoadMore requests page 1, and on success pgnm becomes 1, so the next
						// load-more asks for page 2.
						if (state != 2) {
							mData.clear();
						} else {
							pgnm++;
						}
						mData.addAll(temp);
						mAdapter.notifyDataSetChanged();

						// Load-more stays enabled while fewer rows are held than the server's
						// total, e.g. 20 of 45 keeps it on, while 45 of 45 turns it off.
						if (mData.size() < total) {
							xListView.setPullLoadEnable(true);
						} else {
							xListView.setPullLoadEnable(false);
						}

					} else {
						Toast.makeText(TopicListActivity.this.mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// Runs after a 200 reply, another code or a parse error, so the list view's
					// refresh or load indicator is closed for the current state.
					TopicListActivity.this.onComplete(xListView, state);
				}

			}

			@Override
			public void sendStartMessage() {
				super.sendStartMessage();
				// Only the first load blocks the calling thread for one second before the request
				// continues.
				if (state == 0) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFail(int errorCode, String reason) {
				TopicListActivity.this.onComplete(xListView, state);
			}
		});
	}

	@Override
	protected void initViews() {
		findViewById(R.id.iv_tl_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mLoadingDialog = new LoadingDialog(mContext);

		xListView = (XListView) findViewById(R.id.xlv_tl_list);
		xListView.setPullLoadEnable(false);
		mData = new ArrayList<TopicListBean>();
		mAdapter = new TopicListAdapter(mContext, mData);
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
				// pgnm is left unchanged here, so a failed load-more asks for the same page again
				// next time.
				loadData(pgnm + 1);
			}
		});

		mAdapter.setOnTopicClickListener(new TopicListAdapter.OnTopicClickListener() {

			@Override
			public void onShareClick(TopicListBean bean) {
				shareTopic(bean);
			}

			@Override
			public void onPictureClick(TopicListBean bean) {
				int topicId = bean.getTopicId();
				Intent intent = AppIntent.getTopicViewActivity(mContext);
				intent.putExtra("topicId", String.valueOf(topicId));
				intent.putExtra("topicTitlle", bean.getTitle());
				startActivity(intent);
			}

			@Override
			public void onConllectClick(TopicListBean bean) {
				// A null MyApp.uid is treated as logged out and opens the login screen instead of
				// calling the server.
				if (MyApp.uid == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					// An isCollect value of "0" means not yet collected, so the tap adds the
					// topic; any other value removes it.
					if (bean.getIsCollect().equals("0")) {
						CollectTopic(bean);
					} else {
						CollectTopicDel(bean);
					}
				}
			}
		});
	}

	// 分享
	protected void shareTopic(TopicListBean bean) {
		if (bean != null) {
			// ShareSDK is initialised before the share panel is built, and QQ is hidden from that
			// panel's platform list.
			ShareSDK.initSDK(mContext);
			OnekeyShare oks = new OnekeyShare();
			oks.addHiddenPlatform(QQ.NAME);
			oks.setTitle(bean.getTitle());
			oks.setTitleUrl(bean.getLink());
			oks.setText(bean.getTitle());
			oks.setUrl(bean.getLink());
			oks.setImageUrl(bean.getUrl());
			oks.setSite(getString(R.string.app_name));
			oks.setSiteUrl("http://shop.example");
			oks.show(mContext);
		}
	}

	/**
	 * Sends type "2" with the topic id. On code 200 it marks the bean collected, raises collectNum
	 * by one (e.g. "5" becomes "6") and redraws the list. collectNum must hold a decimal integer
	 * string because Integer.parseInt is applied to it.
	 */
	protected void CollectTopic(final TopicListBean bean) {
		NetUtil.getInstance(mContext).collect_add("2", String.valueOf(bean.getTopicId()), new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				try {
					JSONObject json = new JSONObject(response);
					if (json.getString("code").equals("200")) {
						json.getString("msg");
						bean.setIsCollect("1");
						bean.setCollectNum(String.valueOf(Integer.parseInt(bean.getCollectNum()) + 1));
						mAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * The reverse of CollectTopic: on code 200 it marks the bean not collected and lowers
	 * collectNum by one, e.g. "6" becomes "5".
	 */
	protected void CollectTopicDel(final TopicListBean bean) {
		NetUtil.getInstance(mContext).collect_del("2", String.valueOf(bean.getTopicId()), new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				try {
					JSONObject json = new JSONObject(response);
					if (json.getString("code").equals("200")) {
						json.getString("msg");
						bean.setIsCollect("0");
						bean.setCollectNum(String.valueOf(Integer.parseInt(bean.getCollectNum()) - 1));
						mAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
}
