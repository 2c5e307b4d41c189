/*
 * Shows one buy request (seekId) with the sellers' offers in a paged pull list. Each seek_buyView
 * response refreshes the request header in the adapter and either replaces or extends mData,
 * depending on state. Adapter callbacks handle follow, favourite, chat, share, video, product and
 * order actions. Follow, favourite, chat and order first check MyApp.uid and open login when it is
 * null. follow and favourite change the row in memory only after the server returns code 200.
 */
package com.ellaza.xyj.app.activity.bidandseeksquare;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.activity.bidandseeksquareadapter.SeekProDetailAdapter;
import com.ellaza.xyj.app.activity.seller.VideoPlayerActivity;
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

/**
 * 求购详情：求购的商品和卖家的报价（seek_buyView），可关注卖家、收藏、询问、分享、看商品、立即下单。
 * state 0 首次加载，1 下拉刷新，2 加载更多；pgnm 为已并入列表的最后一页。
 */
public class SeekProDetailActivity extends BaseActivity {
	/**
	 * Read from the "seekId" intent extra and sent with every page request.
	 */
	private String seekId;
	private XListView xlistview;
	private List<SeekProSellerBean> mData;
	private SeekProDetailAdapter mAdapter;
	private LoadingDialog mLoadingDialog;
	/**
	 * Only a successful load-more advances it; refresh resets it to 0.
	 */
	private int pgnm;
	/**
	 * Read inside the async callbacks, so it reflects the latest action at the time the response
	 * arrives.
	 */
	private int state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seekprodetail);
		NavView navView = (NavView) findViewById(R.id.Nav);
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
		pgnm = 0;
		state = 0;
		// Shows the list's refreshing header for the first load; onComplete with state 0 closes
		// it.
		xlistview.fisrtRefresh();
		loadData(pgnm);
	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);
		seekId = getIntent().getStringExtra("seekId");
		xlistview = (XListView) findViewById(R.id.xlv_seekpro_xlv);
		mData = new ArrayList<SeekProSellerBean>();
		mAdapter = new SeekProDetailAdapter(mContext, mData);
		xlistview.setAdapter(mAdapter);
		// Stays off until a response shows that total is larger than the rows loaded.
		xlistview.setPullLoadEnable(false);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = 1;
				pgnm = 0;
				loadData(pgnm);
			}

			@Override
			public void onLoadMore() {
				state = 2;
				// pgnm itself is not changed here, so a failed load-more asks for the same page
				// again next time.
				loadData(pgnm + 1);
			}
		});

		mAdapter.setOnSeekProDetailListener(new SeekProDetailAdapter.OnSeekProDetailListener() {
			@Override
			public void onFocusClick(SeekProSellerBean seller) {
				// A null uid means nobody is logged in, so login opens instead of the action.
				if (MyApp.uid == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					focus(seller);
				}
			}

			@Override
			public void onCollectClick(SeekProSellerBean seller) {
				if (MyApp.uid == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					collect(seller);
				}
			}

			@Override
			public void onAskClick(SeekProSellerBean seller) {
				if (MyApp.uid == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					// 聊天人 userId：卖家的登录名（环信用户名）
					Intent intent = new Intent(mContext, ChatActivity.class);
					// The chat peer is the seller's login name.
					intent.putExtra("userId", seller.getLoginName());
					intent.putExtra("title", seller.getSellerName());
					startActivity(intent);
				}
			}

			@Override
			public void onShareClick(SeekProSellerBean seller) {
				// Initialises the share SDK before the share menu is built.
				ShareSDK.initSDK(mContext);
				OnekeyShare oks = new OnekeyShare();
				//隐藏QQ平台
				oks.addHiddenPlatform(QQ.NAME);
				oks.setTitle(seller.getTitle());
				oks.setTitleUrl(seller.getLnkUrl());
				oks.setText(seller.getContent());
				oks.setImageUrl(seller.getMiniImg());
				oks.setUrl(seller.getLnkUrl());
				oks.setSite(getString(R.string.app_name));
				oks.setSiteUrl("http://shop.example");
				oks.show(mContext);
			}

			@Override
			public void showImgs(List<String> sellerImgs, int position, String videoUrl) {
				// 有视频时最后一格是视频封面；应用中没有看大图的页面
				if (!TextUtil.isEmpty(videoUrl) && position == sellerImgs.size() - 1) {
					Intent intent = AppIntent.getVideoPlayerActivity(mContext);
					intent.putExtra(VideoPlayerActivity.KEY_URL, videoUrl);
					startActivity(intent);
				}
			}

			@Override
			public void onProClick(SeekProSellerBean seller) {
				Intent intent = AppIntent.getProductDetailActivity(mContext);
				// The product screen expects the id as a String under "KEY_ID".
				intent.putExtra("KEY_ID", String.valueOf(seller.getProductId()));
				startActivity(intent);
			}

			@Override
			public void onOrderNowClick(SeekProSellerBean seller) {
				if (MyApp.uid == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					// 接受这个报价，到求购订单结算
					Intent intent = AppIntent.getSeekandBidOrderActivity(mContext);
					// The order is tied to this offer's seekDetailId.
					intent.putExtra("seekDetailId", seller.getSeekDetailId());
					startActivity(intent);
				}
			}

			@Override
			public void onseekProImgsClick(int postion, List<String> seekProImgs) {
				// 应用中没有看大图的页面
			}
		});
	}

	private void loadData(int page) {
		NetUtil.getInstance(mContext).seek_buyView(seekId, page, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						JSONObject data = json.getJSONObject("data");
						Gson gson = new Gson();
						// Every page response replaces the request header, including load-more
						// pages.
						mAdapter.updateSeekPro(gson.fromJson(data.getString("obj"), SeekProProductBean.class));
						Type typeOfT = new TypeToken<List<SeekProSellerBean>>() {
						}.getType();
						List<SeekProSellerBean> temp = gson.fromJson(data.getString("items"), typeOfT);
						// States 0 and 1 replace the rows; state 2 appends and marks page pgnm+1
						// as merged.
						if (state != 2) {
							mData.clear();
						} else {
							pgnm++;
						}
						mData.addAll(temp);
						mAdapter.notifyDataSetChanged();
						// Example: with total 25, after page 0 with 10 rows load-more stays on,
						// and once 25 rows are loaded it turns off.
						xlistview.setPullLoadEnable(mData.size() < data.optInt("total"));
					} else {
						// On a non-200 code the rows are left as they were and the server message
						// is shown.
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// Runs even after a JSONException, so the list's refresh or load indicator
					// always stops.
					onComplete(xlistview, state);
				}
			}

			@Override
			public void onFail(int code, String s) {
				super.onFail(code, s);
				// A failed request also ends the indicator for the current state.
				onComplete(xlistview, state);
			}
		});
	}

	/**
	 * 关注或取消关注报价的卖家，"0" 为未关注；粉丝数随之加减一
	 */
	private void focus(final SeekProSellerBean seller) {
		// Any value other than "0", null included, counts as already followed, so the call removes
		// the follow.
		final boolean attented = !"0".equals(seller.getAttenSta());
		DefaultAsyncCallback callback = new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						seller.setAttenSta(attented ? "0" : "1");
						// Example: a followed seller with 10 fans becomes "0" and 9 fans after a
						// successful unfollow.
						seller.setFansNum(seller.getFansNum() + (attented ? -1 : 1));
						mAdapter.notifyDataSetChanged();
					}
					// The server message is shown whether or not the code was 200.
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		if (attented) {
			NetUtil.getInstance(mContext).attent_del(String.valueOf(seller.getSellerId()), callback);
		} else {
			NetUtil.getInstance(mContext).addAtten(String.valueOf(seller.getSellerId()), callback);
		}
	}

	/**
	 * 收藏或取消收藏报价的商品（类型 1），"1" 为已收藏
	 */
	private void collect(final SeekProSellerBean seller) {
		// Only "1" counts as favourited; any other value, null included, sends an add request.
		final boolean collected = "1".equals(seller.getCollectSta());
		DefaultAsyncCallback callback = new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						seller.setCollectSta(collected ? "0" : "1");
						mAdapter.notifyDataSetChanged();
					}
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		if (collected) {
			// The first argument "1" is the favourite type used for products.
			NetUtil.getInstance(mContext).collect_del("1", String.valueOf(seller.getProductId()), callback);
		} else {
			NetUtil.getInstance(mContext).collect_add("1", String.valueOf(seller.getProductId()), callback);
		}
	}
}
