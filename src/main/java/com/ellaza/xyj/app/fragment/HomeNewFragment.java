/*
 * Fills the home list from six requests sent together by loadData: page parameters, ads,
 * countries, product types, topics and hot products. Each reply is parsed on its own and pushed
 * into the one HomeNewAdapter, so the sections appear in whatever order the replies arrive.
 * Pull-to-refresh sends the same six requests again. Only the hot-product reply, success or
 * failure, ends the list's refresh, with state telling onComplete whether it was the first load or
 * a pull. The adapter calls back on clicks, which open other screens or switch MainActivity to the
 * spot tab.
 */
package com.ellaza.xyj.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ellaza.commonlibs.fragment.BaseFragment;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.SharedPreferencesUtil;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.MainActivity;
import com.ellaza.xyj.app.bean.AdBean;
import com.ellaza.xyj.app.bean.BaseDataCountryListBean;
import com.ellaza.xyj.app.bean.BaseDataTypeListBean;
import com.ellaza.xyj.app.bean.ProductBean;
import com.ellaza.xyj.app.bean.TopicBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.fragment.adapter.HomeNewAdapter;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页: 一个列表(HomeNewAdapter 的单行), 由广告、地区、分类、专题、热销商品的请求填充; 下拉刷新全部重新加载.
 */
public class HomeNewFragment extends BaseFragment implements HomeNewAdapter.OnHomeListener {

	/** 直播选项卡在 AppConfig.MAIN_TAB_FRAGMENTS 中的位置 */
	private static final int TAB_SPOT = 1;
	/** 首页各栏目标题图片在共享参数中的键(HomeNewAdapter 读取), 与 param_set 返回的字段同名 */
	private static final String[] HOME_IMG_KEYS = { "homeLiveUrl", "homeSerachUrl",
			"homeTopicUrl", "homeHotUrl" };

	private XListView xlistview;
	private HomeNewAdapter mAdapter;
	private List<ProductBean> mHotProData;// 热销商品, 与适配器共用
	/** 0 首次加载, 1 下拉刷新 */
	private int state;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_homenew, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views must exist first, since initDatas and every request callback use xlistview and
		// mAdapter.
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		findViewById(R.id.tv_homenew_search).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(AppIntent.getSearchActivity(mContext));
			}
		});

		xlistview = (XListView) findViewById(R.id.xlv_homenew);
		// Only the first page of hot products is loaded, so pull-up loading stays off and
		// onLoadMore does nothing.
		xlistview.setPullLoadEnable(false);
		// The list must exist before the adapter is built, because the adapter takes it as its
		// hot-product data.
		mHotProData = new ArrayList<ProductBean>();
		mAdapter = new HomeNewAdapter(mContext, mHotProData);
		mAdapter.setOnHomeListener(this);
		xlistview.setAdapter(mAdapter);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// State 1 makes the later onComplete call close a pull-down refresh rather than
				// the first load.
				state = 1;
				loadData();
			}

			@Override
			public void onLoadMore() {

			}
		});
	}

	@Override
	protected void initDatas() {
		// Set before loadData so that the hot-product callback, which reads state when it runs,
		// reports a first load.
		state = 0;
		xlistview.fisrtRefresh();
		loadData();
	}

	/**
	 * Nothing waits between these calls; each request runs on its own and its callback updates
	 * only its own section.
	 */
	private void loadData() {
		loadParams();
		loadAdverts();
		loadCountries();
		loadTypes();
		loadTopics();
		// 热销商品的回复结束刷新状态
		loadHotPro();
	}

	/**
	 * 取出回复中的列表(data.items); 不成功时提示msg并返回null
	 */
	private String getItems(String s) throws JSONException {
		// Throws JSONException when the reply is not JSON or lacks the fields read below; each
		// caller catches it and skips its update.
		JSONObject json = new JSONObject(s);
		if (json.getInt("code") == 200) {
			// Items is returned as raw JSON text for Gson, e.g.
			// {"code":200,"data":{"items":[{...}]}} gives "[{...}]".
			return json.getJSONObject("data").getString("items");
		}
		// Any code other than 200 shows the server's msg as a toast, so each failing request can
		// show its own message.
		Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
		return null;
	}

	/**
	 * 首页参数配置: 各栏目标题图片, 存入共享参数
	 */
	private void loadParams() {
		NetUtil.getInstance(mContext).param_set(new DefaultAsyncCallback(mContext) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						JSONObject data = json.getJSONObject("data");
						// A key missing from data is written as an empty string, replacing the
						// value saved by an earlier reply.
						for (String key : HOME_IMG_KEYS) {
							SharedPreferencesUtil.write(mContext, key, data.optString(key));
						}
						// Redraws so the adapter reads the newly saved image addresses.
						mAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 广告
	 */
	private void loadAdverts() {
		NetUtil.getInstance(mContext).advert_list(new DefaultAsyncCallback(mContext) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					String items = getItems(s);
					if (items != null) {
						List<AdBean> temp = new Gson().fromJson(items,
								new TypeToken<List<AdBean>>() {
								}.getType());
						mAdapter.updateFocusAds(temp);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 地区
	 */
	private void loadCountries() {
		NetUtil.getInstance(mContext).baseData_countryList(0, new DefaultAsyncCallback(mContext) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					String items = getItems(s);
					if (items != null) {
						List<BaseDataCountryListBean> temp = new Gson().fromJson(items,
								new TypeToken<List<BaseDataCountryListBean>>() {
								}.getType());
						// 适配器显示前四个地区的图片, 不足四个时不显示
						if (temp.size() >= 4) {
							mAdapter.upDataCode(temp);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 产品分类(一级)
	 */
	private void loadTypes() {
		NetUtil.getInstance(mContext).baseData_typeList("0", new DefaultAsyncCallback(mContext) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					String items = getItems(s);
					if (items != null) {
						List<BaseDataTypeListBean> temp = new Gson().fromJson(items,
								new TypeToken<List<BaseDataTypeListBean>>() {
								}.getType());
						mAdapter.upDataType(temp);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 专题(第一页)
	 */
	private void loadTopics() {
		NetUtil.getInstance(mContext).topic_list(0, 3, new DefaultAsyncCallback(mContext) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					String items = getItems(s);
					if (items != null) {
						Gson gson = new Gson();
						List<TopicBean> temp = gson.fromJson(items, new TypeToken<List<TopicBean>>() {
						}.getType());
						mAdapter.upDataTopic(temp);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 今日热卖(第一页)
	 */
	private void loadHotPro() {
		NetUtil.getInstance(mContext).product_todayHot(0, new DefaultAsyncCallback(mContext) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					String items = getItems(s);
					if (items != null) {
						List<ProductBean> temp = new Gson().fromJson(items,
								new TypeToken<List<ProductBean>>() {
								}.getType());
						// 传入新列表: 适配器会先清空它与本页共用的 mHotProData
						mAdapter.upDataHotPro(temp);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// In finally so the refresh ends even when the reply fails to parse or its
					// code is not 200.
					onComplete(xlistview, state);
				}
			}

			@Override
			public void onFail(int code, String s) {
				super.onFail(code, s);
				// A failed request ends the refresh too, with the same state as a reply.
				onComplete(xlistview, state);
			}
		});
	}

	@Override
	public void onFocusAd(AdBean ad) {
		// 广告只带图片(AdBean 只有 imgUrl), 没有可打开的页面
	}

	@Override
	public void onContinentMoreClick() {
		((MainActivity) getActivity()).selectTab(TAB_SPOT);
	}

	@Override
	public void onSpotClick(String code) {
		// selectTab returns the fragment of the chosen tab, and this cast needs that fragment to
		// be a SpotFragment. If that fragment's countries have not arrived yet, showCountry keeps
		// the code and selects it later.
		SpotFragment spot = (SpotFragment) ((MainActivity) getActivity()).selectTab(TAB_SPOT);
		spot.showCountry(code);
	}

	@Override
	public void onTypeMoreClick() {
		startActivity(AppIntent.getGroupMoreActivity(mContext));
	}

	@Override
	public void onTypeClick(BaseDataTypeListBean beans) {
		Intent intent = AppIntent.getGroupProTypeListActivity(mContext);
		intent.putExtra("typeId1", String.valueOf(beans.getTypeId()));
		startActivity(intent);
	}

	@Override
	public void onTopicClick(TopicBean income) {
		Intent intent = AppIntent.getTopicViewActivity(mContext);
		// 与 TopicListActivity 相同的键(包括拼写 "topicTitlle")
		intent.putExtra("topicId", String.valueOf(income.getTopicId()));
		intent.putExtra("topicTitlle", income.getTitle());
		startActivity(intent);
	}

	@Override
	public void onHotProClick(ProductBean income) {
		Intent intent = AppIntent.getProductDetailActivity(mContext);
		intent.putExtra("KEY_ID", income.getProductId());
		startActivity(intent);
	}
}
