/*
 * Shows a paged list of sellers for one country type, fetched from the server and shown in an
 * XListView through SellerAdapter. initViews builds the list and its listeners. initDatas then
 * reads the country type from the arguments and loads page 0. First load, pull-to-refresh and
 * load-more all go through loadData, where the shared state and pgnm fields decide whether a
 * response replaces mData or extends it. Taps on an item open the live or seller page, share
 * through OnekeyShare, or follow or unfollow the seller; a follow change updates the tapped bean
 * in place from the server reply.
 */
package com.ellaza.xyj.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;

import com.ellaza.commonlibs.fragment.BaseFragment;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.EmptyView;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.SellerBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.fragment.adapter.SellerAdapter;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpotItemFragment extends BaseFragment {

	/**
	 * Argument key read in initDatas; it holds the int country type sent with each list request.
	 */
	public static final String KEY_COUNTRY_TYPE = "KEY_COUNTRY_TYPE";

	private XListView xlistview;
	private SellerAdapter mAdapter;
	private List<SellerBean> mData;
	/**
	 * Index of the last page that loaded; only a successful load-more moves it forward.
	 */
	private int pgnm;// 页码
	private EmptyView emptyView; // 空布局
	/**
	 * 0 for first load, 1 for pull-to-refresh, 2 for load-more; loadData's callback reads it to
	 * choose between clearing and appending, and it is passed to onComplete.
	 */
	private int state;// 状态，下拉刷新，上滑加载更多
	/**
	 * Bean whose follow state is being changed; it is set before the request and read in the
	 * callback, so when replies arrive only the most recently tapped seller is updated.
	 */
	private SellerBean targetBean;
	private int countryType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_spot_item, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		initDatas();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void initDatas() {
		// getArguments must be non-null here; a missing key yields 0 from Bundle.getInt.
		countryType = getArguments().getInt(KEY_COUNTRY_TYPE);
		firstLoad();
	}

	private void firstLoad() {
		pgnm = 0;
		state = 0;
		xlistview.fisrtRefresh();
		loadData(pgnm);
	}

	/**
	 * Reload entry point: re-reads the country type and restarts at page 0, replacing the list.
	 */
	public void updateCurrentData() {
		initDatas();
	}

	@Override
	protected void initViews() {
		emptyView = (EmptyView) findViewById(R.id.EmptyView);
		emptyView.troggle(false);
		xlistview = (XListView) findViewById(R.id.xlistview);

		mData = new ArrayList<>();
		mAdapter = new SellerAdapter(mContext, mData);

		xlistview.setAdapter(mAdapter);
		// Load-more stays off until a response shows that fewer items are held than totalNum.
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
				// With pgnm at 1 this asks for page 2; if the request fails, pgnm stays 1 and the
				// next pull asks for page 2 again.
				state = 2;
				// 页码在加载成功后才递增
				loadData(pgnm + 1);
			}
		});
		mAdapter.setOnSellerListener(new SellerAdapter.OnSellerListener() {

			@Override
			public void onItemClick(int position, SellerBean d) {
				Intent intent = AppIntent.getSellerLiveActivity(mContext);
				intent.putExtra("KEY_ID", String.valueOf(d.getSellerId()));
				intent.putExtra("KEY_LIVE_ID", String.valueOf(d.getLiveId()));
				startActivity(intent);
			}

			@Override
			public void onShare(SellerBean d) {
				showShare(d);
			}

			@Override
			public void onFocus(SellerBean d) {
				// A null uid means no login, so the tap opens login instead of sending a request.
				if (MyApp.uid == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					// "1" in attenSta marks a followed seller, so the tap unfollows; any other
					// value follows.
					if ("1".equals(d.getAttenSta())) {
						targetBean = d;
						attentDelSeller(String.valueOf(d.getSellerId()));
					} else {
						targetBean = d;
						addFocus(String.valueOf(d.getSellerId()));
					}
				}
			}

			@Override
			public void onSellerMessageClick(SellerBean d) {
				Intent intent = AppIntent.getSellerHomePageActivity(mContext);
				intent.putExtra("sellerId", String.valueOf(d.getSellerId()));
				startActivity(intent);
			}
		});
	}

	/**
	 * 取消关注卖家
	 */
	protected void attentDelSeller(String sellerId) {
		NetUtil.getInstance(mContext).attent_del(sellerId, new DefaultAsyncCallback(mContext) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				JSONObject json;
				try {
					json = new JSONObject(s);
					String code = json.getString("code");
					// Here the code is compared as a string; only on "200" is the status reset to
					// "0", the fan count lowered by one and the toast shown.
					if (code.equals("200")) {
						if (targetBean != null) {
							targetBean.setAttenSta("0");
							targetBean.setFansNum(targetBean.getFansNum() - 1);
							mAdapter.notifyDataSetChanged();
						}
						Toast.makeText(mContext, "取消关注", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 增加关注
	 * @param sellerId 卖家编码
	 */
	private void addFocus(String sellerId) {
		NetUtil.getInstance(mContext).addAtten(sellerId, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					// On 200 the bean flips to "1" and its fan count rises by one; msg is toasted
					// whatever the code, and a reply missing code or msg is dropped silently.
					if (json.getInt("code") == 200) {
						if (targetBean != null) {
							targetBean.setAttenSta("1");
							targetBean.setFansNum(targetBean.getFansNum() + 1);
							mAdapter.notifyDataSetChanged();
						}
					}
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
				}
			}
		});
	}

	/**
	 * 分享
	 * @param d 数据实体
	 */
	private void showShare(SellerBean d) {
		// A null bean opens nothing.
		if (d != null) {
			ShareSDK.initSDK(mContext);
			OnekeyShare oks = new OnekeyShare();
			// 隐藏QQ好友
			oks.addHiddenPlatform(QQ.NAME);

			// 标题
			oks.setTitle(d.getLiveTitle());
			// 标题的网络链接
			oks.setTitleUrl(d.getLnkSellerUrl());
			// 分享文本
			oks.setText(d.getLiveTitle());
			// 分享链接
			oks.setUrl(d.getLink());
			// 网络图片的url
			oks.setImageUrl(d.getLogoUrl());
			// 分享此内容的网站名称
			oks.setSite(getString(R.string.app_name));
			// 分享此内容的网站地址
			oks.setSiteUrl("http://shop.example");

			// 启动分享GUI
			oks.show(mContext);

		}

	}

	/**
	 * 加载数据
	 * @param page 页码
	 */
	private void loadData(int page) {
		NetUtil.getInstance(mContext).sellerLive_live(countryType, page, new DefaultAsyncCallback(mContext) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						JSONObject data = json.getJSONObject("data");

						int totalNum = data.getInt("totalNum");
						String items = data.getString("sellerItems");

						Type typeOfT = new TypeToken<List<SellerBean>>() {
						}.getType();
						List<SellerBean> temp = new Gson().fromJson(items, typeOfT);

						// First load and refresh (state 0 or 1) replace the list; load-more
						// appends and only then advances pgnm.
						if (state != 2) {
							mData.clear();
						} else {
							pgnm++;
						}
						mData.addAll(temp);
						mAdapter.notifyDataSetChanged();
						// For example, 20 items held against a totalNum of 45 keeps load-more on;
						// at 45 it is turned off.
						if (mData.size() < totalNum) {
							xlistview.setPullLoadEnable(true);
						} else {
							xlistview.setPullLoadEnable(false);
						}
					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					// The finally block still runs after this return, so the list and the empty
					// view are updated even when the JSON is malformed.
					return;
				} finally {
					onComplete(xlistview, state);
					emptyView.troggle(mData.isEmpty());
				}

			}

			@Override
			public void sendStartMessage() {
				super.sendStartMessage();
				// Only the first load pauses the calling thread for one second after the start
				// message.
				if (state == 0) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFail(int code, String s) {
				// A failure leaves mData as it was, so the empty view appears only if nothing had
				// loaded before.
				onComplete(xlistview, state);
				emptyView.troggle(mData.isEmpty());
			}
		});
	}
}
