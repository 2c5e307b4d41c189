/*
 * Shows one product's detail screen for the product id in the KEY_ID extra. initViews wires the
 * adapter's callbacks and the two bottom buttons, then loadData fetches product_view and hands the
 * product, images, messages and liked products to ProductDetailAdapter; mData stays null until
 * that succeeds. Collecting, following, messaging and buying first send a user with no MyApp.uid
 * to login. Collect and attent flip a status string only after the server answers code 200, and
 * buying fetches the product's spec before opening the spec selection screen.
 */
package com.ellaza.xyj.app.activity.seller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.activity.seller.adapter.ProductDetailAdapter;
import com.ellaza.xyj.app.bean.ImageBean;
import com.ellaza.xyj.app.bean.LikeProductBean;
import com.ellaza.xyj.app.bean.MessageBean;
import com.ellaza.xyj.app.bean.ProductDetailBean;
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
 * 商品详情：product_view 的商品、图片、询问和猜你喜欢；收藏、关注卖家、询问、分享、视频，加入购物车和立即购买
 * 先取规格再到选择规格页。
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {
	private String productId;
	private ProductDetailBean mData;
	private ProductDetailAdapter mAdapter;
	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail);
		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			@Override
			public void navClick(int which) {
				finish();
			}
		});
		// initViews must run first: loadData reads productId and uses mAdapter and mLoadingDialog,
		// all of which are set there.
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		loadData();
	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);
		productId = getIntent().getStringExtra("KEY_ID");
		findViewById(R.id.tv_pd_addcart).setOnClickListener(this);
		findViewById(R.id.tv_pd_buy).setOnClickListener(this);

		ListView listView = (ListView) findViewById(R.id.lv_pd_detail);
		mAdapter = new ProductDetailAdapter(mContext);
		listView.setAdapter(mAdapter);
		// The adapter only raises these events. Each handler decides here whether login is needed
		// and which screen or request follows.
		mAdapter.setOnProductDetailListener(new ProductDetailAdapter.OnProductDetailListener() {
			@Override
			public void onImageItemListener(int index, List<String> mData) {
				// 应用中没有看大图的页面
			}

			@Override
			public void onSellerShow(ProductDetailBean d) {
				Intent intent = AppIntent.getSellerHomePageActivity(mContext);
				intent.putExtra("sellerId", String.valueOf(d.getSellerId()));
				startActivity(intent);
			}

			@Override
			public void onProductItemClick(LikeProductBean d) {
				Intent intent = AppIntent.getProductDetailActivity(mContext);
				intent.putExtra("KEY_ID", d.getLikeProductId());
				startActivity(intent);
			}

			@Override
			public void onShare(ProductDetailBean d) {
				// ShareSDK is initialised on each share before the one-key panel is built. The
				// product's link serves as both the title link and the shared URL, and its mini
				// image is the picture.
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

			@Override
			public void onCollect(ProductDetailBean d) {
				// A null MyApp.uid means no user is logged in, so the login screen opens and no
				// collect request is sent.
				if (MyApp.uid == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					collect(d);
				}
			}

			@Override
			public void onMessage(ProductDetailBean d) {
				if (MyApp.uid == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					Intent intent = AppIntent.getAddMessageActivity(mContext);
					intent.putExtra(AddMessageActivity.KEY_SELLER_ID, String.valueOf(d.getSellerId()));
					intent.putExtra(AddMessageActivity.KEY_PRODUCT_ID, String.valueOf(d.getProductId()));
					startActivity(intent);
				}
			}

			@Override
			public void onAttentClick(ImageView iv_attent, ProductDetailBean d) {
				if (MyApp.uid == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					attent(iv_attent, d);
				}
			}

			@Override
			public void onVideoClick(String videoUrl) {
				// An empty or null video URL shows a toast here instead of opening the player.
				if (TextUtil.isEmpty(videoUrl)) {
					Toast.makeText(mContext, "暂无视频", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = AppIntent.getVideoPlayerActivity(mContext);
					intent.putExtra(VideoPlayerActivity.KEY_URL, videoUrl);
					startActivity(intent);
				}
			}
		});
	}

	private void loadData() {
		NetUtil.getInstance(mContext).product_view(productId, new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					// Any code other than 200 shows the server's msg and leaves both the adapter
					// and mData unchanged.
					if (json.getInt("code") == 200) {
						JSONObject data = json.getJSONObject("data");
						Gson gson = new Gson();
						// "obj" is required: getString throws JSONException if it is missing, the
						// exception is caught below, and the adapter keeps its empty state. The
						// three lists fall back to "[]", so a missing array becomes an empty list
						// rather than null.
						mData = gson.fromJson(data.getString("obj"), ProductDetailBean.class);
						List<ImageBean> imgs = gson.fromJson(data.optString("images", "[]"),
								new TypeToken<List<ImageBean>>() {}.getType());
						List<MessageBean> messages = gson.fromJson(data.optString("messItems", "[]"),
								new TypeToken<List<MessageBean>>() {}.getType());
						Type typeOfLike = new TypeToken<List<LikeProductBean>>() {}.getType();
						List<LikeProductBean> likes = gson.fromJson(data.optString("likeItems", "[]"), typeOfLike);
						// The liked products are passed as a new ArrayList copy of the parsed
						// list.
						mAdapter.updateData(mData, imgs, messages, new ArrayList<LikeProductBean>(likes));
					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 收藏或取消收藏商品（类型 1）
	 */
	private void collect(final ProductDetailBean d) {
		// Only "1" counts as collected, so "0", null or any other value sends collect_add. For
		// example, "1" sends collect_del, and on code 200 the status becomes "0".
		final boolean collected = "1".equals(d.getCollectSta());
		DefaultAsyncCallback callback = new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						// The flip uses the value captured before the request was sent. The list
						// is then redrawn so the adapter can show the new status.
						d.setCollectSta(collected ? "0" : "1");
						mAdapter.notifyDataSetChanged();
					}
					// The msg toast appears for success and failure codes alike. A missing msg
					// throws only after the status has flipped, so the flip still stands.
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		if (collected) {
			NetUtil.getInstance(mContext).collect_del("1", String.valueOf(d.getProductId()), callback);
		} else {
			NetUtil.getInstance(mContext).collect_add("1", String.valueOf(d.getProductId()), callback);
		}
	}

	/**
	 * 关注或取消关注卖家，"0" 为未关注
	 */
	private void attent(final ImageView iv_attent, final ProductDetailBean d) {
		// This is the reverse of collect's rule: only "0" counts as not followed, so null and "1"
		// both send attent_del. On code 200 the status and the given ImageView's icon flip
		// together, without redrawing the list.
		final boolean attented = !"0".equals(d.getAttenSta());
		DefaultAsyncCallback callback = new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						d.setAttenSta(attented ? "0" : "1");
						iv_attent.setImageResource(attented ? R.drawable.focus_seller_unselected
								: R.drawable.focus_seller_selected);
					}
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		if (attented) {
			NetUtil.getInstance(mContext).attent_del(String.valueOf(d.getSellerId()), callback);
		} else {
			NetUtil.getInstance(mContext).addAtten(String.valueOf(d.getSellerId()), callback);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_pd_addcart:
			getProductSpecAndStartActivity("1");
			break;
		case R.id.tv_pd_buy:
			getProductSpecAndStartActivity("2");
			break;
		default:
			break;
		}
	}

	/**
	 * 取得商品规格后到选择规格页，type "1" 加入购物车，"2" 立即购买
	 */
	private void getProductSpecAndStartActivity(final String type) {
		// Until product_view succeeds there is no product, so both bottom buttons do nothing.
		if (mData == null) {
			return;
		}
		if (MyApp.uid == null) {
			startActivity(AppIntent.getLoginActivity(mContext));
			return;
		}
		// The spec response s is passed on unparsed as the "prospec" extra. Price, inventory,
		// picture and title are read from mData when the response arrives.
		NetUtil.getInstance(mContext).product_spec(String.valueOf(mData.getProductId()),
				new DefaultAsyncCallback(mContext, mLoadingDialog) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						Intent intent = AppIntent.getSelectProductSpecActivity(mContext);
						intent.putExtra("type", type);
						intent.putExtra("productId", String.valueOf(mData.getProductId()));
						intent.putExtra("presPrice", mData.getPresPrice());
						intent.putExtra("inventory", mData.getInventory());
						intent.putExtra("miniImg", mData.getMiniImg());
						intent.putExtra("title", mData.getTitle());
						intent.putExtra("prospec", s);
						startActivity(intent);
					}
				});
	}
}
