/*
 * Shows a paged list of bid entries filtered by a two-level category pair held in typeid1 and
 * typeid2. Loading the first-level categories picks the first one and chains a request for its
 * second-level categories, whose first entry becomes typeid2. loadBidList then fetches pages for
 * that pair. The int state tells the shared bid-list callback how the request began: 0 for the
 * first load, 1 for a refresh or a new second-level choice, 2 for load-more. Adapter clicks change
 * the category ids and open detail or save screens.
 */
package com.ellaza.xyj.app.activity.bidandseeksquare;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.fragment.BaseFragment;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.bidandseeksquareadapter.Bid2Adapter;
import com.ellaza.xyj.app.bean.BaseDataTypeListBean;
import com.ellaza.xyj.app.bean.BidListGridBean;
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

public class Bid2Fragment extends BaseFragment {
	private XListView xlistView;
	private List<BidListGridBean> mData;
	private Bid2Adapter mAdapter;
	private int state;
	private int typeid1;
	private int typeid2;
	/**
	 * Index of the last page merged into mData; reset to 0 whenever the list is to be replaced.
	 */
	private int pgnm;
	private LinearLayout bid2ll;
	private LinearLayout bid2ll_ll;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bid2, null);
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
		pgnm = 0;
		state= 0;
		// Only the category chain starts here; bid rows are requested by a refresh or a
		// second-level selection, and load-more stays disabled until a bid response enables it.
		loadType1Data("0");
	}

	/**
	 * pgnm advances only after a load-more response succeeds.
	 */
	private void loadBidList(String type1id, String type2id, int pgnm2) {
		NetUtil.getInstance(mContext).seek_bidList("2", type1id, type2id, String
				.valueOf(pgnm2), new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						Log.v("121212","seekbuylist"+content);
						JSONObject json;
						try {
							json = new JSONObject(content);
							if(json.getString("code").equals("200")){
								JSONObject jsonObject = json.getJSONObject("data");
								// getInt throws JSONException when pageSize is missing or not a
								// number, so such a response goes to the catch and leaves mData
								// untouched.
								jsonObject.getInt("pageSize");
								int total = jsonObject.getInt("total");
								String items = jsonObject.getString("items");
								Type type = new TypeToken<List<BidListGridBean>>() {}.getType();
								List<BidListGridBean> temp = new Gson().fromJson(items,type);
								// state 2 means load-more: append and advance the page
								if (state != 2) {
									mData.clear();
								} else {
									pgnm++;
								}
								mData.addAll(temp);
								// Compares the accumulated list against the server total, so
								// load-more is disabled once every item has been loaded.
								if(mData.size()<total){
									xlistView.setPullLoadEnable(true);
								}else{
									xlistView.setPullLoadEnable(false);
								}
								// The adapter receives only the page just parsed, while mData,
								// which the adapter was constructed with, now holds every
								// accumulated row.
								mAdapter.updateProductGrid(temp);
								mAdapter.notifyDataSetChanged();
							}else{
								Toast.makeText(mContext, "youwenti", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}finally {
							// Runs after every success response, including ones with a non-200
							// code or unparsable JSON, so onComplete gets the current state just
							// as onFail does.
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
						// On the first load the start hook blocks its calling thread for one
						// second before the request goes on.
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
	 * Turns every tab's label black and hides its second child, then turns the chosen tab's label
	 * red and shows its marker. Each child of bid2ll must be a LinearLayout whose first child is a
	 * TextView.
	 */
	protected void handleLL(LinearLayout bid2ll,
			LinearLayout bid2ll_ll) {
		for (int i = 0; i < bid2ll.getChildCount(); i++) {
			View child = bid2ll.getChildAt(i);
			LinearLayout ll = (LinearLayout) child;
			TextView tv = (TextView) ll.getChildAt(0);
			tv.setTextColor(Color.parseColor("#000000"));
			View redLine = ll.getChildAt(1);
			redLine.setVisibility(View.INVISIBLE);
		}
		TextView tv = (TextView) bid2ll_ll.getChildAt(0);
		tv.setTextColor(Color.parseColor("#ff0000"));
		View redLine = bid2ll_ll.getChildAt(1);
		redLine.setVisibility(View.VISIBLE);
	}

	private void loadType2Data(String type1id) {
		NetUtil.getInstance(mContext).baseData_typeList(type1id, new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				JSONObject json;
				try {
					json = new JSONObject(content);
					if(json.getString("code").equals("200")){
						JSONObject jsonobject = json.getJSONObject("data");
						String jsonstring = jsonobject.getString("items");
						Type type = new TypeToken<List<BaseDataTypeListBean>>(){}.getType();
						List<BaseDataTypeListBean> temp = new Gson().fromJson(jsonstring, type);
						// An empty or null list leaves typeid2 and the adapter's second-level list
						// as they were.
						if(temp!=null && temp.size()>0){
							typeid2 = temp.get(0).getTypeId();
							mAdapter.updataType2List(temp);
							mAdapter.notifyDataSetChanged();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void loadType1Data(String type1id) {
		NetUtil.getInstance(mContext).baseData_typeList(type1id, new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				JSONObject json;
				try {
					json = new JSONObject(content);
					if(json.getString("code").equals("200")){
						JSONObject jsonobject = json.getJSONObject("data");
						String jsonstring = jsonobject.getString("items");
						Type type = new TypeToken<List<BaseDataTypeListBean>>(){}.getType();
						List<BaseDataTypeListBean> temp = new Gson().fromJson(jsonstring, type);
						if(temp!=null && temp.size()>0){
							typeid1 = temp.get(0).getTypeId();
							mAdapter.updataType1List(temp);
							mAdapter.notifyDataSetChanged();
							// The second-level request is chained here so it uses the typeid1 just
							// taken from this response.
							loadType2Data(String.valueOf(typeid1));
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
		xlistView = (XListView) findViewById(R.id.xlv_bid2_xlv);
		xlistView.setPullLoadEnable(false);
		mData = new ArrayList<BidListGridBean>();
		mAdapter = new Bid2Adapter(mContext, mData);
		xlistView.setAdapter(mAdapter);
		xlistView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				pgnm = 0;
				state = 1;
				// The three requests are sent together, so loadType2Data and loadBidList use the
				// typeid1 and typeid2 held before the category responses return. The new
				// first-level choice only affects later requests.
				loadType1Data("0");
				loadType2Data(String.valueOf(typeid1));
				loadBidList(String.valueOf(typeid1), String.valueOf(typeid2), pgnm);
			}

			@Override
			public void onLoadMore() {
				state = 2;
				// Worked example: with pgnm 0 this asks for page 1, and after that response
				// succeeds pgnm becomes 1, so the next load-more asks for page 2. A failed
				// response leaves pgnm at 0, so the retry asks for page 1 again.
				loadBidList(String.valueOf(typeid1), String.valueOf(typeid2), pgnm + 1);			
			}
		});
		mAdapter.setonMyBid2ClickListener(new Bid2Adapter.onMyBid2ClickListener() {
			
			@Override
			public void onTextClick(BaseDataTypeListBean bean1, LinearLayout ll,
					LinearLayout ll_ll) {
				typeid1 = bean1.getTypeId();
				loadType2Data(String.valueOf(typeid1));
				bid2ll = ll;
				bid2ll_ll = ll_ll;
			}
			
			@Override
			public void onImgTextClick(BaseDataTypeListBean bean2) {
				typeid2 = bean2.getTypeId();
				pgnm = 0;
				state = 1;
				// Choosing a second-level type restarts paging at page 0 with state 1, so the
				// response replaces mData rather than appending.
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
		
		TextView tv_bid2_save = (TextView) findViewById(R.id.tv_bid2_save);
		tv_bid2_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = AppIntent.getSeekSaveActivity(mContext);
				intent.putExtra("type","2");
				startActivity(intent);
			}
		});
		
	}
}
