/*
 * Shows a paged list of followed sellers with pull-to-refresh and load-more, and lets the user
 * unfollow a seller or open its home page. firstLoad, onRefresh and onLoadMore set the shared
 * state and pgnm fields and then call loadAttentList. Its callback reads state when the reply
 * arrives to decide whether to replace or append the page, and it closes the list's indicator.
 * initViews must run before initDatas, because firstLoad uses the list, adapter and view that
 * initViews creates.
 */
package com.ellaza.xyj.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.user.adapter.AttentListAdapter;
import com.ellaza.xyj.app.bean.AttentListBean;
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

public class AttentListActivity extends BaseActivity{
	
	// state: 0 = first load, 1 = pull refresh, 2 = load more
	private int state,pgnm;
	private XListView xListView;
	
	private List<AttentListBean> mData;
	private AttentListAdapter mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attentlist);
		NavView navView=(NavView)findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			@Override
			public void navClick(int which) {
				finish();
			}
		});
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		firstLoad();
	}

	/**
	 * Resets to page 0 with an empty list and shows the list's refresh indicator before fetching;
	 * the screen's first request starts here through initDatas.
	 */
	private void firstLoad() {
		state = 0;
		pgnm = 0;
		mData.clear();
		mAdapter.notifyDataSetChanged();
		xListView.fisrtRefresh();
		loadAttentList(pgnm);
	}

	/**
	 * The page number is sent as a string. How the reply is merged depends on the value of state
	 * when the callback runs, not when the request is sent.
	 */
	private void loadAttentList(int pg) {
		NetUtil.getInstance(mContext).attent_list(String.valueOf(pg),new DefaultAsyncCallback(mContext){
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json=new JSONObject(s);
					if(json.getString("code").equals("200")){
						JSONObject data=json.getJSONObject("data");
						data.getInt("pageSize");
						int ttnm=data.getInt("totalNum");
						String items=data.getString("items");
						Type type= new TypeToken<List<AttentListBean>>(){}.getType();
						List<AttentListBean> temp=new Gson().fromJson(items, type);
						// First load and refresh replace the list. Only load-more appends, and
						// pgnm advances only after its page arrives, so a failed load-more asks
						// for the same page again. For example, with pgnm 0, load-more requests
						// page 1 and a success sets pgnm to 1.
						if(state!=2) mData.clear();
						else pgnm++;
						mData.addAll(temp);
						mAdapter.notifyDataSetChanged();
						// Compares the list held so far with totalNum. For example, with 10 per
						// page and totalNum 25, load-more stays on for 10 and 20 held and goes off
						// at 25.
						if(mData.size()<ttnm)
							xListView.setPullLoadEnable(true);
						else
							xListView.setPullLoadEnable(false);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					// Runs after a success, a non-200 code or a JSON error, so the indicator for
					// the current state always stops.
					onComplete(xListView,state);
				}
			};

			@Override
			public void onFail(int code, String s) {
				super.onFail(code, s);
				// On failure the indicator also stops, and pgnm stays unchanged.
				onComplete(xListView,state);
			}
			@Override
			public void sendStartMessage() {
				super.sendStartMessage();
				// Only the first load pauses here, for one second.
				if(state==0)
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
			}
		});
	}
	
	@Override
	protected void initViews() {
		xListView=(XListView)findViewById(R.id.xlv_al_xlv);
		// Load-more stays off until a reply shows that fewer items are held than totalNum.
		xListView.setPullLoadEnable(false);
		mData=new ArrayList<AttentListBean>();
		mAdapter=new AttentListAdapter(mContext, mData);
		xListView.setAdapter(mAdapter);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state=1;
				pgnm=0;
				loadAttentList(pgnm);
			}
			@Override
			public void onLoadMore() {
				state=2;
				// Asks for the next page without touching pgnm; the success handler advances it.
				loadAttentList(pgnm+1);
			}
		});
		mAdapter.setonAttentListClickListener(new AttentListAdapter.onAttentListClickListener() {
			@Override
			public void onAttentDelClick(AttentListBean item, int position) {
				String sellerId=String.valueOf(item.getSellerId());
				attentDelSeller(sellerId,position);
			}
			
			@Override
			public void onViewClick(AttentListBean item, int position) {
				Intent intent=AppIntent.getSellerHomePageActivity(mContext);
				intent.putExtra("sellerId", String.valueOf(item.getSellerId()));
				startActivity(intent);
			}
		});
	}
	
	/**
	 * pos is the adapter position at click time. On a 200 reply only that local row is removed,
	 * without reloading the list.
	 */
	protected void attentDelSeller(String sellerId, final int pos) {
		NetUtil.getInstance(mContext).attent_del(sellerId, new DefaultAsyncCallback(mContext){
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject j=new JSONObject(s);
					if(j.getString("code").equals("200")){
						Toast.makeText(mContext, "取消关注", Toast.LENGTH_SHORT).show();
						mData.remove(pos);
						mAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			};
		});
	}
}
