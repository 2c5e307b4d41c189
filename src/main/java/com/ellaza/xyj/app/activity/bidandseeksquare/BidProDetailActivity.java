/*
 * Shows a seek request's detail with the seller bids on it and lets the viewer act on each bid.
 * Loading goes through NetUtil.seek_buyView, and the header bean and seller list go to
 * BidProDetailAdapter. The adapter's listener routes confirm to the order screen, refuse to
 * refuseBid, and ask to a chat screen. state works as 0 for first load, 1 for refresh and 2 for
 * load more, and it decides whether a reply replaces or extends mData. Confirm and ask send the
 * user to the login screen instead when MyApp.uid is null.
 */
package com.ellaza.xyj.app.activity.bidandseeksquare;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.activity.bidandseeksquareadapter.BidProDetailAdapter;
import com.ellaza.xyj.app.bean.SeekProProductBean;
import com.ellaza.xyj.app.bean.SeekProSellerBean;
import com.ellaza.xyj.app.chat.activity.ChatActivity;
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

public class BidProDetailActivity extends BaseActivity {

	private String seekId;

	private XListView xlistview;
	private LoadingDialog mLoadingDialog;

	private List<SeekProSellerBean> mData;
	private BidProDetailAdapter mAdapter;

	private int state;
	/**
	 * Only ever set to 0 in this class, so every load more requests page 1.
	 */
	private int pgnm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bidprodetail);
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		firstLoad();

	}

	private void firstLoad() {
		state = 0;
		xlistview.fisrtRefresh();
		loadData(seekId, 0);

	}

	private void loadData(String seekId, int page) {
		NetUtil.getInstance(mContext).seek_buyView(seekId, page,
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject json = new JSONObject(s);
							String code = json.getString("code");
							if (code.equals("200")) {

								JSONObject data = json.getJSONObject("data");

								Gson gs = new Gson();
								SeekProProductBean sppBean = gs.fromJson(
										data.getString("obj"),
										SeekProProductBean.class);
								// The header is applied before the seller list, ahead of the
								// single notify call below.
								mAdapter.updateSeekPro(sppBean);

								String items = data.getString("items");
								Type type = new TypeToken<List<SeekProSellerBean>>() {
								}.getType();
								List<SeekProSellerBean> temp = new Gson()
										.fromJson(items, type);
								// Only load more (state 2) keeps the existing rows; first load and
								// refresh clear them first.
								if (state != 2) {
									mData.clear();
								}
								mData.addAll(temp);

								mAdapter.notifyDataSetChanged();

							} else {
								String msg = json.getString("msg");
								Toast.makeText(mContext, msg, Toast.LENGTH_SHORT)
										.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							// Runs after parse errors too, so onComplete sees every success reply.
							onComplete(xlistview, state);
						}
					}

					public void onFail(int errorNo, String errorMsg) {
						onComplete(xlistview, state);
					}

				});
	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);

		seekId = getIntent().getStringExtra("seekId");
		xlistview = (XListView) findViewById(R.id.xlv_bidpro_xlv);

		mData = new ArrayList<SeekProSellerBean>();

		mAdapter = new BidProDetailAdapter(mContext, mData);
		xlistview.setAdapter(mAdapter);
		xlistview.setPullLoadEnable(false);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				state = 1;
				pgnm = 0;
				loadData(seekId, pgnm);
			}

			@Override
			public void onLoadMore() {
				state = 2;
				loadData(seekId, pgnm + 1);
			}
		});

		mAdapter.setOnBidProDetailListener(new BidProDetailAdapter.OnBidProDetailListener() {

			@Override
			public void onQueRenClick(SeekProSellerBean spsBean) {
				if (MyApp.uid == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					Intent intent = AppIntent.getSeekandBidOrderActivity(mContext);
					// The order screen receives only the bid's seekDetailId.
					intent.putExtra("seekDetailId", spsBean.getSeekDetailId());
					startActivity(intent);
				}
			}

			@Override
			public void onQuXiaoClick(int position, SeekProSellerBean spsBean) {
				// position comes from the adapter and is passed through unchanged to refuseBid.
				refuseBid(spsBean.getSeekDetailId(), position);
			}

			@Override
			public void onAskClick(SeekProSellerBean spsBean) {
				if (MyApp.uid == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					Intent intent = new Intent(mContext, ChatActivity.class);
					// The chat partner is identified by the seller's login name, which is also
					// shown in a long toast.
					intent.putExtra("userId", spsBean.getLoginName());
					Toast.makeText(mContext, spsBean.getLoginName(),
							Toast.LENGTH_LONG).show();
					mContext.startActivity(intent);
				}

			}
		});

	}

	/**
	 * Refuses one bid on the server and, on code 200, drops it from mData. Any other code only
	 * shows a toast and leaves the list as it is.
	 */
	protected void refuseBid(String seekDetailId, final int position) {
		NetUtil.getInstance(mContext).seek_refuseBid(seekDetailId,
				new DefaultAsyncCallback(mContext) {

					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject json = new JSONObject(s);
							String code = json.getString("code");
							if (code.equals("200")) {
								// position is treated as one past the list index, so position 3
								// removes mData index 2.
								mData.remove(position - 1);
								mAdapter.notifyDataSetChanged();
								Toast.makeText(mContext, "拒绝成功，删除",
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(mContext, "拒绝失败，未删除",
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

}
