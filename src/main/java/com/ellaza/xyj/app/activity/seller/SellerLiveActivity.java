/*
 * Shows one live session of a seller. sellerLive_view returns the seller and the session's
 * products in one response, and loadData puts them into the product list shared with
 * SellerLiveAdapter and into the seller header. The adapter raises an event for each row action.
 * This activity turns those events into login redirects, collect and follow toggles, a chat with
 * the seller, sharing, the spec screen for adding to cart, and detail or video screens. The state
 * field tells onComplete whether the first load or a pull-to-refresh is ending.
 */
package com.ellaza.xyj.app.activity.seller;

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
import com.ellaza.xyj.app.activity.seller.adapter.SellerLiveAdapter;
import com.ellaza.xyj.app.bean.SellerliveBean;
import com.ellaza.xyj.app.bean.SellerliveBean.SLProductBean;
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
 * 卖家的一场直播：卖家信息（关注）和直播商品（收藏、询问、分享、加入购物车、视频），sellerLive_view 一次取回。
 * KEY_ID 为卖家编码，KEY_LIVE_ID 为直播编码。state 0 首次加载，1 下拉刷新。
 */
public class SellerLiveActivity extends BaseActivity {
	private NavView navView;
	private XListView xListView;
	private SellerLiveAdapter mAdapter;
	private List<SLProductBean> mData;
	private LoadingDialog mLoadingDialog;

	private String sellerId;
	private String liveId;
	private int state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sellerlive);
		navView = (NavView) findViewById(R.id.Nav);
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
		state = 0;
		// The first load sets state 0 and calls fisrtRefresh before requesting; pull-to-refresh
		// reuses the same loadData with state 1.
		xListView.fisrtRefresh();
		loadData();
	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);
		sellerId = getIntent().getStringExtra("KEY_ID");
		liveId = getIntent().getStringExtra("KEY_LIVE_ID");
		xListView = (XListView) findViewById(R.id.xlv_sellerlive);
		// The adapter is built around this same list instance, so loadData refills it in place
		// rather than replacing it.
		mData = new ArrayList<SLProductBean>();
		mAdapter = new SellerLiveAdapter(mContext, mData);
		xListView.setAdapter(mAdapter);
		// 一场直播的商品一次取回，不分页
		xListView.setPullLoadEnable(false);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// state is set before the reload so the completion call knows it is ending a
				// refresh.
				state = 1;
				loadData();
			}

			// Left empty because loading more is switched off above.
			@Override
			public void onLoadMore() {
			}
		});

		mAdapter.setOnSellerLiveListener(new SellerLiveAdapter.OnSellerLiveListener() {
			@Override
			public void showImgs(List<String> data, int position, String videoUrl) {
				// 有视频时最后一格是视频封面；应用中没有看大图的页面
				if (!TextUtil.isEmpty(videoUrl) && position == data.size() - 1) {
					// For example, with four cells and a video URL only position 3 opens the
					// player. Positions 0 to 2, and any tap when there is no video, do nothing.
					Intent intent = AppIntent.getVideoPlayerActivity(mContext);
					intent.putExtra(VideoPlayerActivity.KEY_URL, videoUrl);
					startActivity(intent);
				}
			}

			@Override
			public void onCollect(SLProductBean slproBean) {
				if (MyApp.uid == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					collect(slproBean);
				}
			}

			@Override
			public void onFocus(SellerliveBean sliveBean) {
				if (MyApp.uid == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					focus(sliveBean);
				}
			}

			@Override
			public void onMessage(SLProductBean slproBean, SellerliveBean sliveBean) {
				if (MyApp.uid == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else if (sliveBean != null) {
					Intent intent = new Intent(mContext, ChatActivity.class);
					intent.putExtra("userId", sliveBean.getEmchatId());
					intent.putExtra("image", slproBean.getMiniImg());
					intent.putExtra("title", slproBean.getTitle());
					intent.putExtra("price", slproBean.getPresPrice());
					intent.putExtra("desc", slproBean.getContent());
					intent.putExtra("item_url", slproBean.getLink());
					intent.putExtra("proid", slproBean.getProductId());
					intent.putExtra("isShowDetail", 1);
					startActivity(intent);
				}
			}

			@Override
			public void onShare(SLProductBean slproBean) {
				// This uses the same share setup as the product detail screen, built from this
				// live product's link, text and mini image.
				ShareSDK.initSDK(mContext);
				OnekeyShare oks = new OnekeyShare();
				//隐藏QQ平台
				oks.addHiddenPlatform(QQ.NAME);
				oks.setTitle(slproBean.getTitle());
				oks.setTitleUrl(slproBean.getLink());
				oks.setText(slproBean.getContent());
				oks.setImageUrl(slproBean.getMiniImg());
				oks.setUrl(slproBean.getLink());
				oks.setSite(getString(R.string.app_name));
				oks.setSiteUrl("http://shop.example");
				oks.show(mContext);
			}

			@Override
			public void addCart(SLProductBean slproBean) {
				if (MyApp.uid == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					getProductSpecAndStartActivity(slproBean);
				}
			}

			@Override
			public void onSellerTitleClick(SellerliveBean sliveBean) {
				Intent intent = AppIntent.getSellerDetailActivity(mContext);
				// The seller id goes under KEY_ID, the key SellerDetailActivity reads.
				intent.putExtra("KEY_ID", String.valueOf(sliveBean.getSellerId()));
				startActivity(intent);
			}

			@Override
			public void onProductClick(SLProductBean slproBean) {
				Intent intent = AppIntent.getProductDetailActivity(mContext);
				intent.putExtra("KEY_ID", slproBean.getProductId());
				startActivity(intent);
			}
		});
	}

	private void loadData() {
		// The request is sent with an empty third argument and with a callback that has no loading
		// dialog.
		NetUtil.getInstance(mContext).sellerLive_view(sellerId, liveId, "", new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						JSONObject data = json.getJSONObject("data");
						Gson gson = new Gson();
						SellerliveBean sliveBean = gson.fromJson(data.getString("obj"), SellerliveBean.class);
						Type typeOfT = new TypeToken<List<SLProductBean>>() {
						}.getType();
						// "items" is required: getString throws if it is missing, and then the
						// list keeps its previous products.
						List<SLProductBean> temp = gson.fromJson(data.getString("items"), typeOfT);
						// clear and addAll replace the whole list in place, so a refresh never
						// adds products twice.
						mData.clear();
						mData.addAll(temp);
						mAdapter.updateSellerData(sliveBean);
						// The session's live title becomes the navigation title.
						navView.setNavTitle(sliveBean.getLiveTitle());
					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// finally runs onComplete after success, a non-200 code and a JSON failure
					// alike, and onFail does the same. Every outcome therefore ends the first load
					// or the refresh for the current state.
					onComplete(xListView, state);
				}
			}

			@Override
			public void onFail(int code, String s) {
				super.onFail(code, s);
				onComplete(xListView, state);
			}
		});
	}

	/**
	 * 收藏或取消收藏直播商品（类型 1），"1" 为已收藏
	 */
	private void collect(final SLProductBean slproBean) {
		// Any value other than "1", including null, sends collect_add.
		final boolean collected = "1".equals(slproBean.getIsCollect());
		DefaultAsyncCallback callback = new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						// The new value comes from the status captured before the request, and the
						// list is redrawn to show it.
						slproBean.setIsCollect(collected ? "0" : "1");
						mAdapter.notifyDataSetChanged();
					}
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		if (collected) {
			NetUtil.getInstance(mContext).collect_del("1", slproBean.getProductId(), callback);
		} else {
			NetUtil.getInstance(mContext).collect_add("1", slproBean.getProductId(), callback);
		}
	}

	/**
	 * 关注或取消关注卖家，"0" 为未关注；粉丝数随之加减一
	 */
	private void focus(final SellerliveBean sliveBean) {
		// Only "0" counts as not followed, so null and "1" both send attent_del.
		final boolean attented = !"0".equals(sliveBean.getAttenSta());
		DefaultAsyncCallback callback = new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						sliveBean.setAttenSta(attented ? "0" : "1");
						// For example, a followed seller with fansNum 10 sends attent_del, and on
						// code 200 attenSta becomes "0" and fansNum 9. Following from "0" with 10
						// fans gives "1" and 11.
						sliveBean.setFansNum(sliveBean.getFansNum() + (attented ? -1 : 1));
						mAdapter.notifyDataSetChanged();
					}
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		if (attented) {
			NetUtil.getInstance(mContext).attent_del(String.valueOf(sliveBean.getSellerId()), callback);
		} else {
			NetUtil.getInstance(mContext).addAtten(String.valueOf(sliveBean.getSellerId()), callback);
		}
	}

	/**
	 * 加入购物车：取得规格后到选择规格页，type=1
	 */
	private void getProductSpecAndStartActivity(final SLProductBean slproBean) {
		// Login is already checked in addCart before this runs. The spec response s is passed on
		// unparsed as "prospec".
		NetUtil.getInstance(mContext).product_spec(slproBean.getProductId(),
				new DefaultAsyncCallback(mContext, mLoadingDialog) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						Intent intent = AppIntent.getSelectProductSpecActivity(mContext);
						// type=1,加入购物车
						intent.putExtra("type", "1");
						intent.putExtra("productId", slproBean.getProductId());
						intent.putExtra("presPrice", slproBean.getPresPrice());
						// Here the spec screen's inventory comes from the product's surpNumber,
						// while the detail screen uses its inventory field.
						intent.putExtra("inventory", slproBean.getSurpNumber());
						intent.putExtra("miniImg", slproBean.getMiniImg());
						intent.putExtra("title", slproBean.getTitle());
						intent.putExtra("prospec", s);
						startActivity(intent);
					}
				});
	}
}
