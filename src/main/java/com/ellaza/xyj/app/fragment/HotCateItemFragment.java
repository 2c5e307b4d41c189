/*
 * Shows one category's products and its hot sub-category entries in a pull-to-refresh list, fed by
 * two network requests. The category id comes from the fragment arguments. First load and
 * pull-to-refresh both fetch the entries and product page 1, while load-more fetches only the next
 * product page. The shared fields pgnm and state tell the product callback whether to replace or
 * append results and whether to advance the page. Clicking a product opens its detail screen;
 * clicking an entry opens that entry's product list.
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
import com.ellaza.commonlibs.widget.EmptyView;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.bean.HotCateBean;
import com.ellaza.xyj.app.bean.ProductBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.fragment.adapter.HotCateDetailAdapter;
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
 * @功能描述  品牌タブ部分
 */
public class HotCateItemFragment extends BaseFragment{
	
	/**
	 * Argument key for the category id read in initDatas; the fragment must be created with an
	 * arguments bundle holding it.
	 */
	public static final String KEY_CATE_ID = "KEY_CATE_ID";
	
	private EmptyView emptyView;
	private XListView xlistview;
	
	private HotCateDetailAdapter mAdapter;
	private List<ProductBean> mData;
	
	private String prodCateId;// 分类ID
	
	/**
	 * Last page successfully shown, starting at 1; it grows only after a load-more succeeds, so a
	 * failed load-more asks for the same pgnm+1 again.
	 */
	private int pgnm;
	/**
	 * Read by the response callbacks when they run, so it reflects the most recent action started.
	 */
	private int state;// 操作状态: 0 首次加载, 1 刷新, 2 加载更多
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_hot_cate_item, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews must come first because firstLoad uses xlistview and the adapter it creates.
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		prodCateId = getArguments().getString(KEY_CATE_ID);
		firstLoad();
	}
	
	private void firstLoad() {
		pgnm = 1;
		state = 0;
		
		xlistview.fisrtRefresh();
		//　加载品牌列表
		loadHotCate();
		//　加载产品列表
		loadData(pgnm);
	}
	
	@Override
	protected void initViews() {
		emptyView = (EmptyView) findViewById(R.id.EmptyView);
		emptyView.troggle(false);
		
		xlistview = (XListView) findViewById(R.id.xlistview);
		
		mData = new ArrayList<ProductBean>();
		
		mAdapter = new HotCateDetailAdapter(mContext, mData);
		xlistview.setAdapter(mAdapter);
		// Load-more stays off until a response shows fewer listed items than totalNum.
		xlistview.setPullLoadEnable(false);
		
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				state = 1;
				pgnm = 1;
				//　加载品牌列表
				loadHotCate();
				// 加载产品列表
				loadData(pgnm);
			}
			
			@Override
			public void onLoadMore() {
				// pgnm is not advanced here; the success callback increments it once the page
				// arrives.
				state = 2;
				// 加载产品列表
				loadData(pgnm+1);
			}
		});
		
		mAdapter.setOnHotCateDetailListener(new HotCateDetailAdapter.OnHotCateDetailListener() {
			
			@Override
			public void onProductItemClick(ProductBean bean) {
				Intent intent = AppIntent.getProductDetailActivity(mContext);
				intent.putExtra("KEY_ID", bean.getProductId());
				startActivity(intent);
			}
			
			@Override
			public void onCateItemClick(HotCateBean bean) {
				Intent intent = AppIntent.getHotProductListActivity(mContext);
				intent.putExtra("KEY_TITLE", bean.getTitle());// 分类名字
				intent.putExtra("KEY_CATE_ID", bean.getHotCateId());// 品牌ID
				startActivity(intent);
			}
		});
		
	}
	
	private void loadHotCate() {
		NetUtil.getInstance(mContext).loadHotCateList(prodCateId, new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				try {
					JSONObject json = new JSONObject(response);
					if (json.getInt("code") == 200) {
						JSONObject data = json.getJSONObject("data");
						// Items are read as text so Gson can parse them into the typed bean list.
						String items = data.getString("items");
						
						Type typeOfT = new TypeToken<List<HotCateBean>>(){}.getType();
						List<HotCateBean> temp = new Gson().fromJson(items, typeOfT);
						// 更新品牌列表
						mAdapter.updateHotCate(temp);
					}
				} catch (JSONException e) {
				}
			}
		});
	}
	
	/**
	 * @param pgnm 页码
	 * 显示产品列表
	 */
	private void loadData(final int pgnm) {
		NetUtil.getInstance(mContext).loadProdHotCateList(pgnm, prodCateId, null ,new DefaultAsyncCallback(mContext) {
			public void onSuccess(String response) {
				super.onSuccess(response);
				
				try {
					JSONObject json = new JSONObject(response);
					if(json.getInt("code") == 200){
						JSONObject data = json.getJSONObject("data");
						final int totalNum = data.getInt("totalNum");// 总数
						String items = data.getString("items");// 商品列表
						
						Type typeOfT = new TypeToken<List<ProductBean>>(){}.getType();
						final List<ProductBean> temp = new Gson().fromJson(items,
								typeOfT);
						
						// States 0 and 1 replace the list, and 2 appends. Example: page 1 brings
						// 10 of totalNum 25, so load-more is enabled; load-more requests page 2,
						// pgnm becomes 2 and 20 are shown; page 3 brings the total to 25 and
						// load-more is turned off.
						if(state != 2){
							mData.clear();
						}else{
							HotCateItemFragment.this.pgnm++;
						}
						mData.addAll(temp);
						mAdapter.notifyDataSetChanged();
						
						if (mData.size() < totalNum) {
							xlistview.setPullLoadEnable(true);
						} else {
							xlistview.setPullLoadEnable(false);
						}
					}else{
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT)
							.show();
					}
				} catch (JSONException e) {
				} finally{
					// Runs after a success, a non-200 code or a parse error, so the list's loading
					// indicator always stops and the empty view matches the data.
					onComplete(xlistview,state);
					emptyView.troggle(mData.isEmpty());
				}
			};

			@Override
			public void sendStartMessage() {
				super.sendStartMessage();
				// Only the first load is delayed by one second; refresh and load-more start at
				// once.
				if (state == 0) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};

			@Override
			public void onFail(int errNo, String error) {
				// A failed request stops the indicators but leaves the data and pgnm unchanged.
				onComplete(xlistview, state);
				emptyView.troggle(mData.isEmpty());
			};
		});
	}

}
