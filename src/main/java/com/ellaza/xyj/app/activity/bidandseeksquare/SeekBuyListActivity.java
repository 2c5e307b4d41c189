/*
 * Lists seek posts for one pair of type ids with pull-to-refresh and paged load-more, plus a cart
 * badge. The type ids and album come from the starting intent, which initViews reads before
 * initDatas sends the first request. The field state marks the kind of request in flight (0 first
 * load, 1 refresh, 2 load-more), and the shared success callback uses it to decide whether to
 * replace mData or append to it and whether to advance pgnm. The cart count is fetched again on
 * every onResume.
 */
package com.ellaza.xyj.app.activity.bidandseeksquare;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.activity.bidandseeksquareadapter.SeekBuyListAdapter;
import com.ellaza.xyj.app.bean.SeekBuyListBean;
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

/**
 * 求购列表
 */
public class SeekBuyListActivity extends BaseActivity {

	private XListView xlistview;
	/**
	 * 0 = first load, 1 = pull-to-refresh, 2 = load-more; set just before each loadData call.
	 */
	private int state;
	/**
	 * Index of the last page merged into mData; starts at 0.
	 */
	private int pgnm;
	private String type2Id, album, type1Id;
	private List<SeekBuyListBean> mData;
	private SeekBuyListAdapter mAdapter;
	private TextView tv_sbl_cartnum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seekbuylist);
		initNav();
		initViews();
		initDatas();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so the badge follows changes made in the cart.
		loadCartNum();
	}

	private void loadCartNum() {
		
		NetUtil.getInstance(mContext).cart_list(new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String json) {
				super.onSuccess(json);
				Log.v("121212", "spotfragment  cartnum" + json);
				try {
					JSONObject obj = new JSONObject(json);
					String code = obj.getString("code");
					if (code.equals("200")) {
						JSONObject data = obj.getJSONObject("data");
						JSONObject obj1 = data.getJSONObject("obj");
						int count = obj1.getInt("count");
						// A count of 0 hides the badge but keeps its space, since INVISIBLE is
						// used rather than GONE.
						if (count > 0) {
							tv_sbl_cartnum.setVisibility(View.VISIBLE);
							tv_sbl_cartnum.setText(String.valueOf(count));
						}else{
							tv_sbl_cartnum.setVisibility(View.INVISIBLE);

						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	private void initNav() {
		findViewById(R.id.iv_sbl_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.rl_sbl_cart).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (MyApp.uid==null) {
							startActivity(AppIntent.getLoginActivity(mContext));
						}else{
							startActivity(AppIntent.getCartListActivity(mContext));
						}
					}
				});

		// Assigned here, so initNav must run before any cart response arrives.
		tv_sbl_cartnum = (TextView) findViewById(R.id.tv_sbl_cartnum);

	}

	@Override
	protected void initDatas() {
		firstLoad();
	}

	private void firstLoad() {
		pgnm = 0;
		state = 0;
		// Shows the refreshing state on the list before the request is sent.
		xlistview.fisrtRefresh();
		loadData(type1Id, type2Id, pgnm);
	}

	private void loadData(String type1Id, String type2Id, int page) {
		// "1" is sent as the first argument on every page request.
		NetUtil.getInstance(mContext).seek_buyList("1", type1Id, type2Id, page,
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String json) {
						super.onSuccess(json);
						Log.v("121212", "seekbuylist" + json);
						try {
							JSONObject obj = new JSONObject(json);
							String code = obj.getString("code");
							if (code.equals("200")) {
								JSONObject data = obj.getJSONObject("data");
								data.getInt("pageSize");
								int load_total = data.getInt("total");
								String items = data.getString("items");
								Type tt = new TypeToken<List<SeekBuyListBean>>() {
								}.getType();
								List<SeekBuyListBean> temp = new Gson()
										.fromJson(items, tt);
								// First load and refresh replace the list; only a load-more
								// appends, and only then does pgnm move on, e.g. from 0 to 1 after
								// page 1 arrives.
								if (state != 2) {
									mData.clear();
								}else{
									pgnm++;
								}
								mData.addAll(temp);
								mAdapter.notifyDataSetChanged();
								
								// Compares the list held so far with the total count; e.g. 10 items
								// of total 25 turns load-more on, and 25 of 25 turns it off.
								if (mData.size()<load_total) {
									xlistview.setPullLoadEnable(true);
								}else{
									xlistview.setPullLoadEnable(false);
								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}finally{
							// Runs whether or not parsing succeeded, so the header or footer never
							// stays stuck loading.
							onComplete(xlistview,state);
						}
					}

					@Override
					public void onFail(int code, String s) {
						super.onFail(code, s);
						// Failure also ends the loading state; mData and pgnm are left as they
						// were.
						onComplete(xlistview,state);
					}

					@Override
					public void sendStartMessage() {
						super.sendStartMessage();
						// Only the first load pauses for one second on the thread that calls this
						// hook.
						if (state==0) {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	@Override
	protected void initViews() {

		// Any missing extra stays null and is passed to the request as such.
		type1Id = getIntent().getStringExtra("type1Id");
		type2Id = getIntent().getStringExtra("type2Id");
		album = getIntent().getStringExtra("album");
		xlistview = (XListView) findViewById(R.id.xlv_seekBuyList);
		xlistview.setPullLoadEnable(false);
		// The adapter is given this same list, so changes to mData appear after
		// notifyDataSetChanged.
		mData = new ArrayList<SeekBuyListBean>();
		mAdapter = new SeekBuyListAdapter(mContext, mData, album);
		xlistview.setAdapter(mAdapter);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				pgnm = 0;
				state = 1;
				loadData(type1Id, type2Id, pgnm);
			}

			@Override
			public void onLoadMore() {
				state = 2;
				// Asks for the next page without changing pgnm; the success callback advances it.
				loadData(type1Id, type2Id, pgnm + 1);
			}
		});
		
		
		mAdapter.setOnMyBuyGridItemClickListener(new SeekBuyListAdapter.OnMyBuyGridItemClickListener() {
			
			@Override
			public void myBuyGridItemClick(SeekBuyListBean b) {
				// The seek id goes as a string under the key "seekId".
				Intent intent = AppIntent.getSeekProDetailActivity(mContext);//求购详情页面
				String seekId = String.valueOf(b.getSeekId());
				intent.putExtra("seekId", seekId);
				startActivity(intent);
			}
		});
	}

}
