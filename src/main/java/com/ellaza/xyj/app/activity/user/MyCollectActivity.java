/*
 * Shows the user's product favourites as a pull-to-refresh, paged list and acts on each row.
 * loadData fetches a page and, depending on state, replaces or extends mData, the list the adapter
 * shares. It turns load-more on while fewer items are held than the server's total. Row callbacks
 * from the adapter open the seller, product or message screens, remove a favourite or share it. To
 * add to the cart, they fetch the product's specs and then open the spec picker. initViews must
 * run before initDatas, which uses the list view and the list.
 */
package com.ellaza.xyj.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.EmptyView;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.seller.AddMessageActivity;
import com.ellaza.xyj.app.activity.user.adapter.MyCollectAdapter;
import com.ellaza.xyj.app.bean.MyCollectBean;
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
 * 我的收藏（商品收藏，类型 1），分页列表
 */
public class MyCollectActivity extends BaseActivity {

	/** 收藏类型：1 为商品 */
	private static final String COLLECT_TYPE = "1";

	private EmptyView emptyView;
	/**
	 * Index of the last page added to mData. It starts at 0 and only moves forward when a
	 * load-more reply succeeds.
	 */
	private int pgnm;
	// 0: first load, 1: pull-down refresh, 2: load more
	private int state;

	private XListView xlistview;
	private List<MyCollectBean> mData;
	private MyCollectAdapter mAdapter;
	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collect);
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
		// Page 0 with state 0 marks a first load, so the reply replaces the list rather than
		// extending it.
		pgnm = 0;
		state = 0;
		xlistview.fisrtRefresh();
		loadData(pgnm);
	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);
		emptyView = (EmptyView) findViewById(R.id.EmptyView);
		emptyView.troggle(false);

		xlistview = (XListView) findViewById(R.id.xlistview);
		// Load-more stays off until a reply shows the server holds more items than the list.
		xlistview.setPullLoadEnable(false);
		mData = new ArrayList<MyCollectBean>();
		mAdapter = new MyCollectAdapter(mContext, mData);
		xlistview.setAdapter(mAdapter);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// A refresh restarts at page 0, and its reply clears mData before adding.
				pgnm = 0;
				state = 1;
				loadData(pgnm);
			}

			@Override
			public void onLoadMore() {
				// Load-more asks for the next page but leaves pgnm alone. It is raised only when
				// that page's reply succeeds, so after a failed request the next load-more asks
				// for the same page again.
				state = 2;
				loadData(pgnm + 1);
			}
		});

		mAdapter.setOnCollectListener(new MyCollectAdapter.OnCollectListener() {
			@Override
			public void showImgs(List<String> imgs, int position) {
				// 应用中没有看大图的页面
			}

			@Override
			public void onSellerClick(MyCollectBean bean) {
				Intent intent = AppIntent.getSellerHomePageActivity(mContext);
				intent.putExtra("sellerId", String.valueOf(bean.getSellerId()));
				startActivity(intent);
			}

			@Override
			public void onCollect(MyCollectBean bean) {
				delCollect(bean);
			}

			@Override
			public void onMessage(MyCollectBean bean) {
				MyCollectBean d = bean;
				Intent intent = AppIntent.getAddMessageActivity(mContext);
				intent.putExtra(AddMessageActivity.KEY_SELLER_ID, String.valueOf(d.getSellerId()));
				intent.putExtra(AddMessageActivity.KEY_PRODUCT_ID, String.valueOf(d.getProductId()));
				startActivity(intent);
			}

			@Override
			public void onShare(MyCollectBean bean) {
				sharePro(bean);
			}

			@Override
			public void onProductClick(MyCollectBean bean) {
				Intent intent = AppIntent.getProductDetailActivity(mContext);
				intent.putExtra("KEY_ID", String.valueOf(bean.getProductId()));
				startActivity(intent);
			}

			@Override
			public void addCart(MyCollectBean bean) {
				getProductSpecAndStartActivity(bean);
			}
		});
	}

	private void loadData(int page) {
		NetUtil.getInstance(mContext).collect_list(COLLECT_TYPE, String.valueOf(page),
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject json = new JSONObject(s);
							if (json.getInt("code") == 200) {
								JSONObject data = json.getJSONObject("data");
								int totalNum = data.getInt("totalNum");
								String items = data.getString("items");
								Type typeOfT = new TypeToken<List<MyCollectBean>>() {}.getType();
								List<MyCollectBean> temp = new Gson().fromJson(items, typeOfT);

								// Only a load-more (state 2) keeps the old rows, while first load
								// and refresh replace them. Example: with totalNum 25 and ten
								// items per page the list holds 10, then 20, then 25 rows, and
								// load-more turns off at 25.
								if (state != 2) {
									mData.clear();
								} else {
									pgnm++;
								}
								mData.addAll(temp);
								mAdapter.notifyDataSetChanged();

								if (mData.size() < totalNum) {
									xlistview.setPullLoadEnable(true);
								} else {
									xlistview.setPullLoadEnable(false);
								}
							} else {
								Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							// finally runs on success, on an error code and on unreadable JSON, so
							// the list's refresh or load-more state is always ended and the empty
							// view matches mData.
							onComplete(xlistview, state);
							emptyView.troggle(mData.isEmpty());
						}
					}

					@Override
					public void onFail(int code, String s) {
						// On a failed request the rows already shown are kept as they are.
						onComplete(xlistview, state);
						emptyView.troggle(mData.isEmpty());
					}
				});
	}

	/**
	 * 取消收藏
	 */
	private void delCollect(final MyCollectBean bean) {
		NetUtil.getInstance(mContext).collect_del(COLLECT_TYPE, String.valueOf(bean.getProductId()),
				new DefaultAsyncCallback(mContext, mLoadingDialog) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject json = new JSONObject(s);
							if (json.getInt("code") == 200) {
								// The row is removed by the same bean object the adapter handed
								// over, with no reload. The reply's msg is toasted whether or not
								// the code was 200.
								mData.remove(bean);
								mAdapter.notifyDataSetChanged();
								emptyView.troggle(mData.isEmpty());
							}
							Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 分享收藏的商品
	 */
	private void sharePro(MyCollectBean d) {
		// Builds a one-key share sheet from the favourite's title, text and small image, with QQ
		// left out of the platforms. The favourite's link is used both as the title link and as
		// the shared URL.
		ShareSDK.initSDK(mContext);
		OnekeyShare oks = new OnekeyShare();
		//隐藏QQ平台
		oks.addHiddenPlatform(QQ.NAME);
		oks.setTitle(d.getTitle());
		oks.setTitleUrl(d.getLnkUrl());
		oks.setText(d.getContent());
		oks.setImageUrl(d.getMiniImg());
		oks.setUrl(d.getLnkUrl());
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://shop.example");
		oks.show(mContext);
	}

	/**
	 * 加入购物车：获取规格后跳转至选择规格页，type=1
	 */
	private void getProductSpecAndStartActivity(final MyCollectBean d) {
		NetUtil.getInstance(mContext).product_spec(String.valueOf(d.getProductId()),
				new DefaultAsyncCallback(mContext, mLoadingDialog) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						// The spec reply s is passed on unparsed as prospec, along with the price,
						// stock, image and title taken from the favourite. type 1 tells the picker
						// the choice is for the cart.
						Intent intent = AppIntent.getSelectProductSpecActivity(mContext);
						// type=1,加入购物车
						intent.putExtra("type", "1");
						intent.putExtra("productId", String.valueOf(d.getProductId()));
						intent.putExtra("presPrice", d.getPresPrice());
						intent.putExtra("inventory", String.valueOf(d.getSurpNumber()));
						intent.putExtra("miniImg", d.getMiniImg());
						intent.putExtra("title", d.getTitle());
						intent.putExtra("prospec", s);
						startActivity(intent);
					}
				});
	}
}
