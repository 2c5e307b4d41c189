/*
 * Search screen with two lists that swap. lv_search_main first shows product categories, hot
 * brands and the user's footprint, each loaded by its own request when the screen opens. search()
 * reads the trimmed keyword, saves it under AppConfig.SEARCH_CONTENT, hides the main list, shows
 * the pull list and loads page 0. loadSearch then replaces or appends rows according to state, in
 * the same way as the other paged screens. Taps open a product, the brand's product list or the
 * category screen.
 */
package com.ellaza.xyj.app.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.SharedPreferencesUtil;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.search.adapter.HotProductListAdapter;
import com.ellaza.xyj.app.bean.FootProductBean;
import com.ellaza.xyj.app.bean.HotBrandBean;
import com.ellaza.xyj.app.bean.ProductBean;
import com.ellaza.xyj.app.bean.ProductCateBean;
import com.ellaza.xyj.app.constants.AppConfig;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.fragment.adapter.SearchAdapter;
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
 * 搜索页：商品分类、热门品牌和足迹；输入关键字后分页显示搜索结果，关键字保存在 AppConfig.SEARCH_CONTENT 下。
 * state 0 首次搜索，1 下拉刷新，2 加载更多；pgnm 为已并入列表的最后一页。
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
	private EditText et_search_keyword;
	private ListView lv_search_main;
	private XListView xlv_search_result;

	private SearchAdapter mSearchAdapter;
	private ArrayList<ProductCateBean> mCateData;
	private List<FootProductBean> mFootData;

	private HotProductListAdapter mResultAdapter;
	private List<ProductBean> mResultData;
	private String keyword;
	private int pgnm;
	private int state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		loadProdCate();
		loadHotBrand();
		loadFootPrint();
	}

	@Override
	protected void initViews() {
		findViewById(R.id.iv_search_back).setOnClickListener(this);
		findViewById(R.id.tv_search_go).setOnClickListener(this);
		et_search_keyword = (EditText) findViewById(R.id.et_search_keyword);
		// 上次搜索的内容
		String last = SharedPreferencesUtil.read(mContext, AppConfig.SEARCH_CONTENT);
		if (!TextUtil.isEmpty(last)) {
			et_search_keyword.setText(last);
			// Puts the cursor after the restored text.
			et_search_keyword.setSelection(last.length());
		}
		et_search_keyword.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Reacting only to ACTION_UP runs one search per Enter press; returning false
				// still lets the EditText handle the key.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
					search();
				}
				return false;
			}
		});

		// 分类、热门品牌、足迹
		lv_search_main = (ListView) findViewById(R.id.lv_search_main);
		mCateData = new ArrayList<ProductCateBean>();
		mFootData = new ArrayList<FootProductBean>();
		// The adapter gets the mFootData list itself, so loadFootPrint fills it and only has to
		// notify.
		mSearchAdapter = new SearchAdapter(mContext, mFootData);
		lv_search_main.setAdapter(mSearchAdapter);
		mSearchAdapter.setOnSearchListener(new SearchAdapter.OnSearchListener() {
			@Override
			public void onProductItemClick(FootProductBean product) {
				Intent intent = AppIntent.getProductDetailActivity(mContext);
				intent.putExtra("KEY_ID", product.getProductId());
				startActivity(intent);
			}

			@Override
			public void onBrandItemClick(HotBrandBean product) {
				// 品牌的商品列表
				Intent intent = AppIntent.getBGSearchActivity(mContext);
				intent.putExtra("brandId", product.getBrandId());
				startActivity(intent);
			}

			@Override
			public void onCateItemClick(ProductCateBean product) {
				Intent intent = AppIntent.getHotCateActivity(mContext);
				// Sends the whole category list with the chosen id, so the category screen has
				// every category.
				intent.putExtra(HotCateActivity.KEY_CATS, mCateData);
				intent.putExtra(HotCateActivity.KEY_CATE_ID, product.getProdCateId());
				startActivity(intent);
			}
		});

		// 搜索结果
		xlv_search_result = (XListView) findViewById(R.id.xlv_search_result);
		// Results stay hidden until search() shows them.
		xlv_search_result.setVisibility(View.GONE);
		xlv_search_result.setPullLoadEnable(false);
		mResultData = new ArrayList<ProductBean>();
		mResultAdapter = new HotProductListAdapter(mContext, mResultData);
		xlv_search_result.setAdapter(mResultAdapter);
		xlv_search_result.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = 1;
				// A refresh starts again from page 0 with the same keyword.
				pgnm = 0;
				loadSearch(pgnm);
			}

			@Override
			public void onLoadMore() {
				state = 2;
				// pgnm moves on only when the response succeeds, so a failed load-more asks for
				// the same page again.
				loadSearch(pgnm + 1);
			}
		});
		xlv_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 用 id 作下标：列表头和底部的 id 为负
				int pos = (int) id;
				if (pos >= 0) {
					Intent intent = AppIntent.getProductDetailActivity(mContext);
					intent.putExtra("KEY_ID", mResultData.get(pos).getProductId());
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_search_back:
			finish();
			break;
		case R.id.tv_search_go:
			search();
			break;
		default:
			break;
		}
	}

	private void search() {
		String content = et_search_keyword.getText().toString().trim();
		// The keyboard is closed even when the input is empty.
		collapseSoftInputMethod(et_search_keyword);
		// A blank or all-space entry shows a prompt and leaves the lists and the saved keyword as
		// they were.
		if (content.isEmpty()) {
			Toast.makeText(mContext, "请输入搜索内容", Toast.LENGTH_SHORT).show();
			return;
		}
		keyword = content;
		// Saved before the request, so the keyword is kept even if the search fails.
		SharedPreferencesUtil.write(mContext, AppConfig.SEARCH_CONTENT, keyword);
		lv_search_main.setVisibility(View.GONE);
		xlv_search_result.setVisibility(View.VISIBLE);
		pgnm = 0;
		state = 0;
		// Shows the refreshing header; onComplete with state 0 closes it.
		xlv_search_result.fisrtRefresh();
		loadSearch(pgnm);
	}

	private void loadSearch(int page) {
		NetUtil.getInstance(mContext).loadProductSearchList(keyword, page, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						JSONObject data = json.getJSONObject("data");
						// A missing totalNum throws JSONException; nothing is merged and finally
						// still ends the indicator.
						int totalNum = data.getInt("totalNum");
						Type typeOfT = new TypeToken<List<ProductBean>>() {
						}.getType();
						List<ProductBean> temp = new Gson().fromJson(data.getString("items"), typeOfT);
						// States 0 and 1 replace the results; state 2 appends and counts the page
						// as merged.
						if (state != 2) {
							mResultData.clear();
						} else {
							pgnm++;
						}
						mResultData.addAll(temp);
						mResultAdapter.notifyDataSetChanged();
						// Example: totalNum 35 with 20 rows keeps load-more on; at 35 rows it
						// turns off.
						xlv_search_result.setPullLoadEnable(mResultData.size() < totalNum);
					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// Runs on every success path, parse errors included, so the pull list never
					// stays in its loading state.
					onComplete(xlv_search_result, state);
				}
			}

			@Override
			public void onFail(int code, String s) {
				super.onFail(code, s);
				onComplete(xlv_search_result, state);
			}
		});
	}

	private void loadProdCate() {
		NetUtil.getInstance(mContext).loadProdCateList(new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						Type typeOfT = new TypeToken<List<ProductCateBean>>() {
						}.getType();
						List<ProductCateBean> temp = new Gson().fromJson(
								json.getJSONObject("data").getString("items"), typeOfT);
						// Refilled in place, since the same list object is later passed to the
						// category screen.
						mCateData.clear();
						mCateData.addAll(temp);
						mSearchAdapter.updateProductCate(mCateData);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void loadHotBrand() {
		NetUtil.getInstance(mContext).loadHotBrandList(new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						Type typeOfT = new TypeToken<List<HotBrandBean>>() {
						}.getType();
						List<HotBrandBean> temp = new Gson().fromJson(
								json.getJSONObject("data").getString("items"), typeOfT);
						// The adapter gets its own copy of the parsed list.
						mSearchAdapter.updateHotBrand(new ArrayList<HotBrandBean>(temp));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void loadFootPrint() {
		// Only page 0 of the footprint is requested.
		NetUtil.getInstance(mContext).loadFootPrintList(0, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						Type typeOfT = new TypeToken<List<FootProductBean>>() {
						}.getType();
						List<FootProductBean> temp = new Gson().fromJson(
								json.getJSONObject("data").getString("items"), typeOfT);
						// mFootData 与 SearchAdapter 共用
						mFootData.clear();
						mFootData.addAll(temp);
						// Non-200 responses are ignored here, so the footprint keeps its earlier
						// rows.
						mSearchAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
