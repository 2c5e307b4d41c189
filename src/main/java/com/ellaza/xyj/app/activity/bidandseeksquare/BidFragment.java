/*
 * Shows a paged bid list filtered by two category levels. First-level types come from
 * seek_seekTypeList, and the second-level items come from the first group returned by
 * seek_typeList. The first load and each refresh send the type requests and the bid-list request
 * together, so the list request uses typeid1 and typeid2 as they stood before those responses; on
 * a first creation both are still 0. The state field marks how a bid response is merged: 2 appends
 * and advances pgnm, and any other value replaces mData. Adapter callbacks change the type ids,
 * reload the list or open other screens.
 */
package com.ellaza.xyj.app.activity.bidandseeksquare;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.fragment.BaseFragment;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.bidandseeksquareadapter.BidAdapter;
import com.ellaza.xyj.app.bean.BidListGridBean;
import com.ellaza.xyj.app.bean.SeekListBean;
import com.ellaza.xyj.app.bean.SeekTypeBean;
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

public class BidFragment extends BaseFragment {
	private XListView xlistView;
	private List<BidListGridBean> mData;
	private BidAdapter mAdapter;
	private int state;
	private int typeid1;
	private int typeid2;
	private int parentId;
	private int pgnm;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bid, null);
		return view;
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
		// Both counters reset before the requests so the bid callback replaces the list and the
		// page index starts over.
		pgnm = 0;
		state = 0;
		loadTypeData("0");
		loadData(String.valueOf(typeid1));
		loadBidList(String.valueOf(typeid1), String.valueOf(typeid2), pgnm);
	}

	private void loadBidList(String type1id, String type2id, int page) {
		NetUtil.getInstance(mContext).seek_bidList("2", type1id, type2id, String.valueOf(page), new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				Log.v("121212", "seekbuylist"+content);
				JSONObject json;
				try {
					json = new JSONObject(content);
					if(json.getString("code").equals("200")){
						JSONObject jsonObject = json.getJSONObject("data");
						// getInt throws JSONException if pageSize is absent or non-numeric,
						// sending the response to the catch before mData changes.
						jsonObject.getInt("pageSize");
						int total = jsonObject.getInt("total");
						String jsonstring = jsonObject.getString("items");
						Type type = new TypeToken<List<BidListGridBean>>() {}.getType();
						List<BidListGridBean> temp = new Gson().fromJson(jsonstring, type);
						// state 2 means load-more: append and advance the page
						if (state != 2) {
							mData.clear();
						} else {
							pgnm++;
						}
						mData.addAll(temp);
						// Example: with a total of 25 and pages of 10, the list holds 20 after the
						// second page, so load-more stays on; reaching 25 turns it off.
						if(mData.size()<total){
							xlistView.setPullLoadEnable(true);
						}else{
							xlistView.setPullLoadEnable(false);
						}
						// The adapter gets a new list copied from the whole accumulated mData, not
						// the mData object itself nor just the latest page.
						mAdapter.updateProductGrid(new ArrayList<BidListGridBean>(mData));
						mAdapter.notifyDataSetChanged();
					}else{
						Toast.makeText(mContext, "youwenti", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally {
					// onComplete receives state whether the body parsed, failed the 200 check or
					// threw, matching onFail below.
					onComplete(xlistView, state);
				}
			}

			@Override
			public void onFail(int code, String s) {
				super.onFail(code, s);
				onComplete(xlistView, state);
			}

			@Override
			public void sendStartMessage() {
				super.sendStartMessage();
				// Only the first load blocks the start hook's thread for one second.
				if (state == 0) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
			}
		});
	}
	/**
	 * 获取一级分类数据
	 * @param type1id
	 */
	private void loadTypeData(String type1id) {
		NetUtil.getInstance(mContext).seek_seekTypeList(type1id, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				JSONObject json;
				try {
					json = new JSONObject(content);
					if(json.getString("code").equals("200")){
						JSONObject jsonobject = json.getJSONObject("data");
						String jsonstring = jsonobject.getString("items");
						Log.v("121212", jsonstring);

						Type type = new TypeToken<List<SeekTypeBean>>() {
						}.getType();
						List<SeekTypeBean> temp = new Gson().fromJson(
								jsonstring, type);
						// An empty or null result keeps the previous typeid1 and first-level list.
						if(temp!=null && temp.size()>0){
							typeid1 = temp.get(0).getTypeId();
							mAdapter.updateType(temp);
							mAdapter.notifyDataSetChanged();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 获取二级分类数据
	 * @param parentId
	 */
	private void loadData(String parentId) {
		NetUtil.getInstance(mContext).seek_typeList(parentId, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				JSONObject json;
				try {
					json = new JSONObject(content);
					if(json.getString("code").equals("200")){
						JSONObject jsonObject = json.getJSONObject("data");
						String items = jsonObject.getString("items");
						Type type = new TypeToken<List<SeekListBean>>(){}.getType();
						List<SeekListBean> temp = new Gson().fromJson(items, type);
						// Only the first group's typeItems reach the adapter, and that group's own
						// type id becomes typeid2.
						if(temp!=null && temp.size()>0){
							typeid2 = temp.get(0).getTypeId();
							mAdapter.updatebidType(temp.get(0).getTypeItems());
							mAdapter.notifyDataSetChanged();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void initViews() {
		xlistView = (XListView) findViewById(R.id.xlv_bid_xlv);
		xlistView.setPullLoadEnable(false);
		mData = new ArrayList<BidListGridBean>();
		mAdapter = new BidAdapter(mContext, mData);
		xlistView.setAdapter(mAdapter);
		xlistView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				pgnm = 0;
				state = 1;
				loadTypeData("0");
				loadData(String.valueOf(typeid1));
				// loadData and loadBidList run with the ids held now, not with those the
				// loadTypeData response will set.
				loadBidList(String.valueOf(typeid1), String.valueOf(typeid2), pgnm);

			}

			@Override
			public void onLoadMore() {
				state = 2;
				// pgnm + 1 asks for the next page. pgnm itself only moves when this response
				// succeeds, so a failed load-more repeats the same page on retry.
				loadBidList(String.valueOf(typeid1), String.valueOf(typeid2), pgnm + 1);
			}
		});
		mAdapter.setonMyBidClickListener(new BidAdapter.onMyBidClickListener() {

			@Override
			public void onTextClick(SeekTypeBean bean1) {
				typeid1 = bean1.getTypeId();
				// Picking a first-level type reloads only the second-level items; the bid list
				// stays as it is until a second-level item is chosen.
				loadData(String.valueOf(typeid1));
			}

			@Override
			public void onPictureClick(SeekListBean.SeekTypeItems sti) {
				typeid2 = sti.getTypeId();
				pgnm = 0;
				state = 1;
				// Restarts paging at page 0 with state 1 so the response replaces the list.
				loadBidList(String.valueOf(typeid1), String.valueOf(typeid2), 0);
			}

			@Override
			public void onGridItemClick(BidListGridBean gridBean) {
				String seekId = String.valueOf(gridBean.getSeekId());
				Intent intent = AppIntent.getBidProDetailActivity(mContext);
				intent.putExtra("seekId", seekId);
				startActivity(intent);
			}
		});
		
		TextView tv_bid_save = (TextView) findViewById(R.id.tv_bid_save);
		tv_bid_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = AppIntent.getSeekSaveActivity(mContext);
				intent.putExtra("type", "2");
				startActivity(intent);
			}
		});

	}
}
