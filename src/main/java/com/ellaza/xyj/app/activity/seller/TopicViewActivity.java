/*
 * Shows one topic, chosen by the topicId and topicTitlle intent extras, as header rows plus a
 * product list, both from a single request. loadData passes the reply's items array to the adapter
 * as title beans and its plist array as content beans. Pull-to-refresh repeats the same request,
 * and load-more stays disabled. Add-to-cart and order-now first fetch the product's spec data,
 * then hand the raw reply to the spec-selection screen.
 */
package com.ellaza.xyj.app.activity.seller;

import android.content.Intent;
import android.os.Bundle;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.activity.seller.adapter.TopicViewAdapter;
import com.ellaza.xyj.app.bean.TopicViewContentBean;
import com.ellaza.xyj.app.bean.TopicViewTitleBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicViewActivity extends BaseActivity {
	private LoadingDialog mLoadingDialog;
	private XListView xListView;
	private NavView navView;
	private int pgnm;

	/**
	 * 0 means first load and 1 means pull-to-refresh; it is passed to onComplete to close the
	 * matching indicator.
	 */
	private int state;
	private TopicViewAdapter mAdapter;

	private String topicId;
	private String topicTitlle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topicview);
		navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			@Override
			public void navClick(int which) {
				finish();
			}
		});
		// initViews sets the nav title, so it must run after navView is assigned above.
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
		loadData(topicId);
	}

	private void loadData(String topicId) {
		NetUtil.getInstance(mContext).topic_view(topicId, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				try {
					JSONObject json = new JSONObject(response);
					// Replies with any other code leave the adapter untouched, while the finally
					// block still closes the list's loading indicator.
					if (json.getString("code").equals("200")) {
						JSONObject data = json.getJSONObject("data");

						String items = data.getString("items");
						Type typeOfTitle = new TypeToken<List<TopicViewTitleBean>>() {
						}.getType();
						List<TopicViewTitleBean> tempTitle = new Gson().fromJson(items, typeOfTitle);
						mAdapter.updataTitle(tempTitle);

						// plist is parsed separately from items; if it is missing, getString
						// throws after the titles have already been handed to the adapter.
						String plist = data.getString("plist");

						Type typeOfContent = new TypeToken<List<TopicViewContentBean>>() {
						}.getType();
						List<TopicViewContentBean> tempContent = new Gson().fromJson(plist, typeOfContent);
						mAdapter.updataContent(tempContent);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					TopicViewActivity.this.onComplete(xListView, state);
				}
			}

			@Override
			public void onFail(int code, String s) {
				super.onFail(code, s);
				TopicViewActivity.this.onComplete(xListView, state);
			}
		});
	}

	@Override
	protected void initViews() {

		mLoadingDialog = new LoadingDialog(mContext);
		// TopicListActivity puts both extras as strings; topicId is passed unchanged to topic_view
		// on every load.
		topicId = getIntent().getStringExtra("topicId");
		topicTitlle = getIntent().getStringExtra("topicTitlle");
		navView.setNavTitle(topicTitlle);
		xListView = (XListView) findViewById(R.id.xlv_tv_xlv);
		mAdapter = new TopicViewAdapter(mContext);
		xListView.setAdapter(mAdapter);
		xListView.setPullLoadEnable(false);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = 1;
				loadData(topicId);
			}

			@Override
			public void onLoadMore() {

			}
		});

		mAdapter.setOnTopicViewClickListener(new TopicViewAdapter.OnTopicViewClickListener() {

			@Override
			public void OnOrderNowClick(TopicViewContentBean bean) {
				// A null MyApp.uid means logged out, so the user is sent to login instead of the
				// spec request.
				if (MyApp.uid == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					getProductSpecAndStartActivity(bean, 2);
				}
			}

			@Override
			public void OnAddCartClick(TopicViewContentBean bean) {
				if (MyApp.uid == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					getProductSpecAndStartActivity(bean, 1);
				}
			}

			@Override
			public void onItemClick(TopicViewContentBean bean) {
				Intent intent = AppIntent.getProductDetailActivity(mContext);
				intent.putExtra("KEY_ID", String.valueOf(bean.getProductId()));
				startActivity(intent);
			}
		});
	}

	/**
	 * type 1 opens spec selection for add-to-cart and type 2 for order-now; the two intents differ
	 * only in the type extra. inventory is sent empty, and the raw spec reply goes under prospec
	 * for the next screen to parse. Any other type only dismisses the dialog.
	 */
	protected void getProductSpecAndStartActivity(final TopicViewContentBean bean, final int type) {
		NetUtil.getInstance(mContext).product_spec(String.valueOf(bean.getProductId()), new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				mLoadingDialog.dismiss();
				if (type == 1) {// 1表示添加到购物车
					Intent intent = AppIntent.getSelectProductSpecActivity(TopicViewActivity.this.mContext);
					intent.putExtra("type", "1");

					intent.putExtra("productId", String.valueOf(bean.getProductId()));
					intent.putExtra("presPrice", String.valueOf(bean.getCurPrice()));
					intent.putExtra("inventory", "");
					intent.putExtra("miniImg", bean.getMiniImg());
					intent.putExtra("title", bean.getTitle());

					intent.putExtra("prospec", response);
					startActivity(intent);
				}

				if (type == 2) {// 2表示立即下单
					Intent intent = AppIntent.getSelectProductSpecActivity(TopicViewActivity.this.mContext);
					intent.putExtra("type", "2");

					intent.putExtra("productId", String.valueOf(bean.getProductId()));
					intent.putExtra("presPrice", String.valueOf(bean.getCurPrice()));
					intent.putExtra("inventory", "");
					intent.putExtra("miniImg", bean.getMiniImg());
					intent.putExtra("title", bean.getTitle());

					intent.putExtra("prospec", response);
					startActivity(intent);
				}
			}
		});
	}

}
