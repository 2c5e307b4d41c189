/*
 * Shows the user's favorites of category "1" as a paged pull-to-refresh list and handles the
 * actions on each row. initViews builds the list, the adapter and the shared backing list, and
 * then initDatas requests page 0. Refresh and load-more both call loadData. The state field, read
 * by the response callback, decides whether rows are replaced or appended. Row taps open product
 * detail, chat or sharing, delete a favorite on the server and then locally, or fetch specs before
 * the spec picker opens; buying and asking send signed-out users to login first.
 */
package com.ellaza.xyj.app.fragment.userfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;

import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.fragment.BaseFragment;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.MyWishListBean;
import com.ellaza.xyj.app.chat.activity.ChatActivity;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.fragment.userfragmentadapter.MyWishList1Adapter;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏列表（收藏类型 1）
 *
 */
public class MyWishList1Fragment extends BaseFragment {

	/**
	 * Request mode read when a reply arrives: 0 is the first load, 1 is pull-to-refresh and 2 is
	 * load-more. It is also passed to onComplete to end the matching list indicator. The value is
	 * read at reply time, so the most recently started request decides how each reply is applied.
	 */
	private int state;
	/**
	 * Zero-based index of the last page merged into mData. Load-more asks for pgnm + 1, and pgnm
	 * advances only after that page parses with code "200", so a failed load-more asks for the
	 * same page again.
	 */
	private int pgnm;
	private XListView xListView;
	private MyWishList1Adapter mAdapter;
	/**
	 * Shared with the adapter and changed in place before notifyDataSetChanged, so it must not be
	 * swapped for a new list.
	 */
	private List<MyWishListBean> mData;
	private LoadingDialog mLoadingDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_trade, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews must run first, because firstLoad uses xListView and the callback uses mData
		// and mAdapter, all created there.
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		firstLoad();
	}

	private void firstLoad() {
		// 初始化状态值
		pgnm = 0;
		state = 0;
		xListView.fisrtRefresh();
		loadData(pgnm);
	}

	private void loadData(int page) {
		NetUtil.getInstance(mContext).collect_list("1", String.valueOf(page),
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject json = new JSONObject(s);
							if (json.getString("code").equals("200")) {
								JSONObject data = json.getJSONObject("data");
								int totalNum = data.getInt("totalNum");
								String items = data.getString("items");
								Type typeOfT = new TypeToken<List<MyWishListBean>>() {}.getType();
								List<MyWishListBean> temp = new Gson().fromJson(items, typeOfT);

								// state 2 表示加载更多，其余情况重新填充列表
								if (state != 2) {
									mData.clear();
								} else {
									pgnm++;
								}
								mData.addAll(temp);
								mAdapter.notifyDataSetChanged();

								// Load-more stays enabled while fewer rows are held than the
								// server total. With totalNum 25 and pages of 10: page 0 gives 10
								// rows (on), page 1 gives 20 (on), page 2 gives 25 (off).
								if (mData.size() < totalNum) {
									xListView.setPullLoadEnable(true);
								} else {
									xListView.setPullLoadEnable(false);
								}
							} else {
								// Any code other than "200" leaves the list unchanged and shows
								// this same text.
								Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							// Stops the refresh or load-more indicator whether parsing succeeded
							// or threw; onFail does the same for transport failures.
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

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);
		mLoadingDialog.setMessage("loading...");
		xListView = (XListView) findViewById(R.id.xlv_trade);
		mData = new ArrayList<MyWishListBean>();
		mAdapter = new MyWishList1Adapter(mContext, mData);
		xListView.setAdapter(mAdapter);
		// Load-more stays off until a reply shows the server holds more rows than are listed.
		xListView.setPullLoadEnable(false);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = 1;
				pgnm = 0;
				loadData(pgnm);
			}

			@Override
			public void onLoadMore() {
				state = 2;
				loadData(pgnm + 1);
			}
		});
		// Universal Image Loader pauses image loading while the list scrolls or flings.
		xListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));

		mAdapter.setonMyWishListClickListener(new MyWishList1Adapter.onMyWishListClickListener() {
			
			//点击了item跳转至该商品详情
			@Override
			public void onItemClick(MyWishListBean mwlBean) {
				Intent intent = AppIntent.getProductDetailActivity(mContext);
				intent.putExtra("KEY_ID", String.valueOf(mwlBean.getProductId()));
				startActivity(intent);
			}
			
			//点击了购买，选择规格数量后购买
			@Override
			public void onOrderClick(MyWishListBean mwlBean) {
				//先登录
				if (MyApp.uid == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					//获得这个商品所有的规格
					getProductSpecAndStartActivity(mwlBean);
				}
			}

			@Override
			public void onCollectClick(MyWishListBean mwlBean, final int position) {
				// position is the tapped adapter row; delCollect removes that index once the
				// server confirms.
				delCollect(mwlBean, position);
			}

			@Override
			public void onAskClick(MyWishListBean mwlBean) {
				askSeller(mwlBean);
			}

			@Override
			public void onShareClick(MyWishListBean mwlBean) {
				sharePro(mwlBean);
			}
			
		});

	}
	
	/**
	 * 分享我的收藏模块的商品
	 * @param mwlBean
	 */
	protected void sharePro(MyWishListBean mwlBean) {
		if (mwlBean != null) {
			
			ShareSDK.initSDK(mContext);
			OnekeyShare oks = new OnekeyShare();
			//隐藏QQ平台
			oks.addHiddenPlatform(QQ.NAME);

			// title标题，微信、QQ和QQ空间等平台使用
			oks.setTitle(mwlBean.getTitle());
			// titleUrl QQ和QQ空间跳转链接
			oks.setTitleUrl(mwlBean.getLnkUrl());
			// text是分享文本，所有平台都需要这个字段
			oks.setText(mwlBean.getContent());
			// imageUrl网络图片rul
			oks.setImageUrl(mwlBean.getMiniImg());
			// url在微信、Facebook等平台中使用
			oks.setUrl(mwlBean.getLnkUrl());
			// site是分享此内容的网站名称
			oks.setSite(getString(R.string.app_name));
			// siteUrl是分享此内容的网站地址，仅在QQ空间使用
			oks.setSiteUrl("http://shop.example");
			// 启动分享GUI
			oks.show(mContext);
		}
	}

	/**
	 * 我的收藏模块，问一问
	 * @param mwlBean
	 */
	protected void askSeller(MyWishListBean mwlBean) {
		//先判断是否登录
		if (MyApp.uid == null) {
			startActivity(AppIntent.getLoginActivity(mContext));
		} else {
			// Opens chat using the product's chat id plus a product summary; isShowDetail is sent
			// as the int 1.
			Intent intent = new Intent(mContext, ChatActivity.class);
			intent.putExtra("userId", mwlBean.getEmchatId());
			intent.putExtra("image", mwlBean.getImg());
			intent.putExtra("title", mwlBean.getTitle());
			intent.putExtra("price", mwlBean.getPresPrice());
			intent.putExtra("desc", mwlBean.getContent());
			intent.putExtra("item_url", mwlBean.getLnkUrl());
			intent.putExtra("proid", String.valueOf(mwlBean.getProductId()));
			intent.putExtra("isShowDetail", 1);
			startActivity(intent);
		}
	}

	/**
	 * 我的收藏模块的取消收藏
	 * @param mwlBean
	 */
	protected void delCollect(MyWishListBean mwlBean, final int position) {
		mLoadingDialog.show(); 
		// Deletes under category "1" by product id. The row index captured at the tap is applied
		// only when the reply's code is 200.
		NetUtil.getInstance(mContext).collect_del("1", String.valueOf(mwlBean.getProductId()), new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						//移除对应位置的数据并刷新列表
						mData.remove(position);
						mAdapter.notifyDataSetChanged();
					}
					// The server's msg is shown for every parsed reply, whatever its code. A reply
					// that is not JSON, or lacks code or msg, is dropped with no message.
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					//解析错误的情况下不管
				}
			}
		});
	}

	/**
	 * 我的收藏模块，购买操作，获取规格后跳转至选择规格页，参数type=2
	 * @param mwlBean
	 */
	protected void getProductSpecAndStartActivity(final MyWishListBean mwlBean) {
		mLoadingDialog.show(); 
		// The raw response body is forwarded as the "prospec" extra without checking its code.
		NetUtil.getInstance(mContext).product_spec( String.valueOf(mwlBean.getProductId()), new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				Intent intent = AppIntent.getSelectProductSpecActivity(mContext);
				// type=2,我要购买
				intent.putExtra("type", "2");
				intent.putExtra("productId", String.valueOf(mwlBean.getProductId()));
				intent.putExtra("presPrice", mwlBean.getPresPrice());
				intent.putExtra("inventory", String.valueOf(mwlBean.getSurpNumber()));
				intent.putExtra("miniImg", mwlBean.getMiniImg());
				intent.putExtra("title", mwlBean.getTitle());
				intent.putExtra("prospec", s);
				
				startActivity(intent);
					
			}
		});
		
	}

}
