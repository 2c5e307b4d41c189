/*
 * Shows the user's account page: the avatar, nickname, follow, score and wish counts, a header
 * background image, badges with order counts, a menu of rows that open other screens, the cache
 * size with a way to clear it, logout, and a field that switches the server address.
 * onActivityCreated calls initViews once to look up and size the views and to register this
 * fragment as their click listener. Each onResume builds the image options and, when MyApp.uid is
 * set, starts two network requests whose callbacks later fill the header and the badges; it then
 * recomputes the cache size. initViews must run before initDatas, because initDatas and the
 * callbacks write to the view fields that initViews assigns. onClick picks its action by view id
 * and sends a signed-out user to login for most entries.
 */
package com.ellaza.xyj.app.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.fragment.BaseFragment;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.KeyValueRow;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.PropertiesConfig;
import com.ellaza.xyj.app.chat.activity.ChatListActivity;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.constants.AppInterface;
import com.ellaza.xyj.app.net.NetUtil;
import com.ellaza.xyj.app.util.DataCleanManager;
import com.ellaza.xyj.app.util.DataManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every row, cell and button it wires, so each tap is routed
 * through the single onClick switch.
 */
public class UserNewFragment extends BaseFragment implements View.OnClickListener {

	private ImageView iv_headicon;// 头像
	private TextView tv_userintroduce;// 用户介绍
	private TextView tv_guanzhu, tv_fansnumber, tv_xinyuan;// 关注，积分，心愿

	/**
	 * Image options for the round avatar. They are null until the first onResume, and the avatar
	 * callbacks read them.
	 */
	private DisplayImageOptions options;
	/**
	 * Image options for the header background. They are rebuilt on every onResume together with
	 * options.
	 */
	private DisplayImageOptions countryOptions;
	private ImageView iv_unf_bgll;// 头部背景图片
	private LinearLayout ll_unf_bgll;

	private TextView tv_waitPayNum;// 待付款
	private TextView tv_waitSendNum;// 待发货
	private TextView tv_waitRecNum;// 待收货
	private TextView tv_waitBackNum;// 待退货

	/**
	 * The text typed here becomes the server address when bt_changeServerUrl is tapped.
	 */
	private EditText et_app_serverChange;// 服务器地址
	/**
	 * Kept as a field because getCacheSize and the clear-cache dialog both write its value text.
	 */
	private KeyValueRow kvr_cleanCache;// 清除缓存

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated with no parent view, so the layout_ attributes on its root are
		// not applied.
		View view = inflater.inflate(R.layout.fragment_usernew, null);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// initViews runs here, before the first onResume, so the view fields are set by the time
		// initDatas uses them.
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to this page, so the header and badges refresh after the user logs
		// in or comes back from another screen.
		initDatas();
		getCacheSize();
	}

	/**
	 * 获取缓存内容，拼成总缓存大小
	 */
	private void getCacheSize() {
		try {
			// Total size, in bytes, of the app's internal cache directory, as summed by
			// getFolderSize.
			long tempCacheSize = DataCleanManager.getFolderSize(mContext.getCacheDir());
			// 在缓存目录大小上加固定的 12KB
			String TempSize = DataCleanManager.getFormatSize(12288L + tempCacheSize);

			// For example, a 20480-byte cache directory plus the 12288 offset passes 32768 to
			// getFormatSize, and the row shows the formatted result.
			kvr_cleanCache.setValue(TempSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The avatar options use a 200 px corner radius, which is more than half the avatar's side; a
	 * 1080 px wide screen gives a 180 px avatar in initViews.
	 */
	@Override
	protected void initDatas() {
		// 圆角头像
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_head_icon).showImageOnLoading(R.drawable.default_head_icon).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).showImageOnFail(R.drawable.default_head_icon).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(200)).build();

		// Uses the app-wide placeholder for the empty, loading and failed states. With
		// UniversalImageLoader's FadeInBitmapDisplayer arguments, the 300 ms fade plays only for
		// images that come from the network, not from the disk or memory cache.
		countryOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(MyApp.imageLoadingRes).showImageOnLoading(MyApp.imageLoadingRes).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).showImageOnFail(MyApp.imageLoadingRes).cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();

		// A null uid means no one is signed in. In that case no requests are sent and only the
		// avatar is reset to the default icon.
		if (MyApp.uid != null) {
			// Both requests are asynchronous, and their callbacks may arrive in either order after
			// this method returns.
			loadOrderData();
			loadUserModify();
			// The cached nickname is shown at once. loadUserModify may later replace it with the
			// server's value.
			String name = MyApp.user.getNickname();// 昵称
			if (name == null) {
				name = MyApp.user.getUn();// 用户名
			} else {
				tv_userintroduce.setText(name);
			}
			// 头像
			ImageLoader.getInstance().displayImage(MyApp.user.getImgUrl(), iv_headicon, options);
		} else {
			// Without this reset, a signed-out user would still see the avatar loaded earlier.
			iv_headicon.setImageResource(R.drawable.default_head_icon);
		}
	}

	/**
	 * 均为未付款，未发货，待收货数量
	 */
	private void loadOrderData() {
		// Fetches the four order counts. The callback calls super.onSuccess before parsing the
		// response.
		NetUtil.getInstance(mContext).order_getOrderNum(new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				try {
					JSONObject jb = new JSONObject(response);
					// Android's JSONObject.getString also returns a numeric code as text, so a
					// code of 200 and a code of "200" both match. Any other code leaves the badges
					// as they were.
					String code = jb.getString("code");
					if (code.equals("200")) {
						Log.v("121212", "order_getOrderNum" + response);
						JSONObject dataObj = jb.getJSONObject("data");
						// All four keys are read before any badge changes. If one key is missing,
						// getString throws, and no badge is updated.
						String unPayNum = dataObj.getString("unPayNum");
						String unDeliveryNum = dataObj.getString("unDeliveryNum");
						String unReceiptNum = dataObj.getString("unReceiptNum");
						String unRefundNum = dataObj.getString("unRefundNum");

						// Each badge follows the same rule: the exact text "0" hides it, and any
						// other value is shown as sent (for example "3"). INVISIBLE keeps the
						// badge's space, so the cell layout does not shift.
						if ("0".equals(unPayNum)) {
							tv_waitPayNum.setVisibility(View.INVISIBLE);
						} else {
							tv_waitPayNum.setText(unPayNum);
							tv_waitPayNum.setVisibility(View.VISIBLE);
						}
						if ("0".equals(unDeliveryNum)) {
							tv_waitSendNum.setVisibility(View.INVISIBLE);
						} else {
							tv_waitSendNum.setText(unDeliveryNum);
							tv_waitSendNum.setVisibility(View.VISIBLE);
						}
						if ("0".equals(unReceiptNum)) {
							tv_waitRecNum.setVisibility(View.INVISIBLE);
						} else {
							tv_waitRecNum.setText(unReceiptNum);
							tv_waitRecNum.setVisibility(View.VISIBLE);
						}
						if ("0".equals(unRefundNum)) {
							tv_waitBackNum.setVisibility(View.INVISIBLE);
						} else {
							tv_waitBackNum.setText(unRefundNum);
							tv_waitBackNum.setVisibility(View.VISIBLE);
						}
					}
				} catch (JSONException e) {
					// A parse failure is only printed, and the badges keep their previous state.
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 用户信息
	 */
	private void loadUserModify() {
		// The response's data.obj holds the profile fields shown in the header.
		NetUtil.getInstance(mContext).user_modify(new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				try {
					JSONObject jb = new JSONObject(response);
					String code = jb.getString("code");
					// data is read before the code check, so a response without data throws even
					// when the code is not 200, and the callback ends in the catch.
					JSONObject dataObj = jb.getJSONObject("data");
					if (code.equals("200")) {
						JSONObject jobj = dataObj.getJSONObject("obj");
						// The server's avatar URL replaces the image loaded from MyApp.user in
						// initDatas.
						ImageLoader.getInstance().displayImage(jobj.getString("imgUrl"), iv_headicon, options);
						tv_userintroduce.setText(jobj.getString("nickname"));
						// Each count is shown as the raw text after its label. The fields are set
						// in order, so a missing later key leaves the earlier ones already
						// updated.
						tv_guanzhu.setText("关注：" + jobj.getString("attentNum"));// 关注
						tv_fansnumber.setText("积分：" + jobj.getString("score"));// 积分
						tv_xinyuan.setText("心愿：" + jobj.getString("collectNum"));// 心愿

						// 背景图片
						if (!TextUtil.isEmpty(jobj.getString("backgroudUrl"))) {
							ImageLoader.getInstance().displayImage(jobj.getString("backgroudUrl"), iv_unf_bgll, countryOptions);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Created in initViews. logout shows it and hands it to the logout callback.
	 */
	private LoadingDialog mLoadingDialog;

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);
		// 头部背景图片
		iv_unf_bgll = (ImageView) findViewById(R.id.iv_unf_bgll);
		ll_unf_bgll = (LinearLayout) findViewById(R.id.ll_unf_bgll);
		// 头像
		iv_headicon = (ImageView) findViewById(R.id.iv_headicon);
		// 用户介绍
		tv_userintroduce = (TextView) findViewById(R.id.tv_userintroduce);
		// 关注，积分，心愿
		tv_guanzhu = (TextView) findViewById(R.id.tv_guanzhu);
		tv_fansnumber = (TextView) findViewById(R.id.tv_fansnumber);
		tv_xinyuan = (TextView) findViewById(R.id.tv_xinyuan);

		// The header image spans the screen width, with a height of 339/750 of that width. For
		// example, 1080 × 339 / 750 gives 488 px after integer division. Multiplying before
		// dividing keeps precision. The cast requires the image's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams ivlpm = (RelativeLayout.LayoutParams) iv_unf_bgll.getLayoutParams();
		ivlpm.width = ScreenUtil.getScreenWidth(mContext);
		ivlpm.height = ScreenUtil.getScreenWidth(mContext) * 339 / 750;
		iv_unf_bgll.setLayoutParams(ivlpm);

		// The overlay gets exactly the same size as the header image so that it covers it.
		RelativeLayout.LayoutParams bgllpm = (RelativeLayout.LayoutParams) ll_unf_bgll.getLayoutParams();
		bgllpm.width = ScreenUtil.getScreenWidth(mContext);
		bgllpm.height = ScreenUtil.getScreenWidth(mContext) * 339 / 750;
		ll_unf_bgll.setLayoutParams(bgllpm);

		// The avatar is a square one sixth of the screen width, for example 180 px on a 1080 px
		// screen. Its parent must be a LinearLayout for this cast.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_headicon.getLayoutParams();
		lp.width = ScreenUtil.getScreenWidth(mContext) / 6;
		lp.height = ScreenUtil.getScreenWidth(mContext) / 6;
		iv_headicon.setLayoutParams(lp);

		// Each order status has a clickable container cell and a count badge that loadOrderData
		// fills.
		LinearLayout ll_waitPay = (LinearLayout) findViewById(R.id.ll_waitPay);
		ImageView ivWaitPay = (ImageView) findViewById(R.id.iv_waitPay);
		tv_waitPayNum = (TextView) findViewById(R.id.tv_waitPayNum);
		LinearLayout ll_waitSend = (LinearLayout) findViewById(R.id.ll_waitSend);
		ImageView ivWaitSend = (ImageView) findViewById(R.id.iv_waitSend);
		tv_waitSendNum = (TextView) findViewById(R.id.tv_waitSendNum);
		LinearLayout ll_waitRec = (LinearLayout) findViewById(R.id.ll_waitRec);
		ImageView ivWaitRec = (ImageView) findViewById(R.id.iv_waitRec);
		tv_waitRecNum = (TextView) findViewById(R.id.tv_waitRecNum);
		LinearLayout ll_waitBack = (LinearLayout) findViewById(R.id.ll_waitBack);
		ImageView ivWaitBack = (ImageView) findViewById(R.id.iv_waitBack);
		tv_waitBackNum = (TextView) findViewById(R.id.tv_waitBackNum);

		et_app_serverChange = (EditText) findViewById(R.id.et_app_serverChange);
		Button bt_changeServerUrl = (Button) findViewById(R.id.bt_changeServerUrl);

		// Each menu row gets its label, icon, arrow image and arrow flag, and has this fragment
		// registered as its listener.
		KeyValueRow kvr_myOrder = (KeyValueRow) findViewById(R.id.kvr_myOrder);
		kvr_myOrder.setKey("我的订单");
		kvr_myOrder.setImg(R.drawable.tubiao0);
		kvr_myOrder.setArrowRes(R.drawable.arrow_icon);
		kvr_myOrder.setArrow(true);
		kvr_myOrder.setOnClickListener(this);

		KeyValueRow kvr_myWallet = (KeyValueRow) findViewById(R.id.kvr_myWallet);
		kvr_myWallet.setKey("我的钱包");
		kvr_myWallet.setImg(R.drawable.tubiao1);
		kvr_myWallet.setArrowRes(R.drawable.arrow_icon);
		kvr_myWallet.setArrow(true);
		kvr_myWallet.setOnClickListener(this);

		KeyValueRow kvr_myPoint = (KeyValueRow) findViewById(R.id.kvr_myPoint);
		kvr_myPoint.setKey("我的积分");
		kvr_myPoint.setImg(R.drawable.tubiao2);
		kvr_myPoint.setArrowRes(R.drawable.arrow_icon);
		kvr_myPoint.setArrow(true);
		kvr_myPoint.setOnClickListener(this);

		KeyValueRow kvr_myAsk = (KeyValueRow) findViewById(R.id.kvr_myAsk);
		kvr_myAsk.setKey("我的询问");
		kvr_myAsk.setImg(R.drawable.tubiao3);
		kvr_myAsk.setArrowRes(R.drawable.arrow_icon);
		kvr_myAsk.setArrow(true);
		kvr_myAsk.setOnClickListener(this);

		KeyValueRow kvr_myMessage = (KeyValueRow) findViewById(R.id.kvr_myMessage);
		kvr_myMessage.setKey("我的消息");
		kvr_myMessage.setImg(R.drawable.tubiao4);
		kvr_myMessage.setArrowRes(R.drawable.arrow_icon);
		kvr_myMessage.setArrow(true);
		kvr_myMessage.setOnClickListener(this);

		KeyValueRow kvr_myCart = (KeyValueRow) findViewById(R.id.kvr_myCart);
		kvr_myCart.setKey("我的购物车");
		kvr_myCart.setImg(R.drawable.tubiao5);
		kvr_myCart.setArrowRes(R.drawable.arrow_icon);
		kvr_myCart.setArrow(true);
		kvr_myCart.setOnClickListener(this);

		KeyValueRow kvr_myWishList = (KeyValueRow) findViewById(R.id.kvr_myWishList);
		kvr_myWishList.setKey("我的心愿单");
		kvr_myWishList.setImg(R.drawable.tubiao6);
		kvr_myWishList.setArrowRes(R.drawable.arrow_icon);
		kvr_myWishList.setArrow(true);
		kvr_myWallet.setOnClickListener(this);

		KeyValueRow kvr_myTopic = (KeyValueRow) findViewById(R.id.kvr_myTopic);
		kvr_myTopic.setKey("我的专题");
		kvr_myTopic.setImg(R.drawable.tubiao7);
		kvr_myTopic.setArrowRes(R.drawable.arrow_icon);
		kvr_myTopic.setArrow(true);
		kvr_myTopic.setOnClickListener(this);

		KeyValueRow kvr_mySeek = (KeyValueRow) findViewById(R.id.kvr_mySeek);
		kvr_mySeek.setKey("我的求购");
		kvr_mySeek.setImg(R.drawable.tubiao8);
		kvr_mySeek.setArrowRes(R.drawable.arrow_icon);
		kvr_mySeek.setArrow(true);
		kvr_mySeek.setOnClickListener(this);

		KeyValueRow kvr_myBidding = (KeyValueRow) findViewById(R.id.kvr_myBidding);
		kvr_myBidding.setKey("我的竞价");
		kvr_myBidding.setImg(R.drawable.tubiao9);
		kvr_myBidding.setArrowRes(R.drawable.arrow_icon);
		kvr_myBidding.setArrow(true);
		kvr_myBidding.setOnClickListener(this);

		KeyValueRow kvr_focusSeller = (KeyValueRow) findViewById(R.id.kvr_focusSeller);
		kvr_focusSeller.setKey("关注卖家");
		kvr_focusSeller.setImg(R.drawable.tubiao10);
		kvr_focusSeller.setArrowRes(R.drawable.arrow_icon);
		kvr_focusSeller.setArrow(true);
		kvr_focusSeller.setOnClickListener(this);

		KeyValueRow kvr_userManual = (KeyValueRow) findViewById(R.id.kvr_userManual);
		kvr_userManual.setKey("用户手册");
		kvr_userManual.setImg(R.drawable.tubiao11);
		kvr_userManual.setArrowRes(R.drawable.arrow_icon);
		kvr_userManual.setArrow(true);
		kvr_userManual.setOnClickListener(this);

		// kvr_cleanCache is stored in the field, not a local, because its value text changes
		// later.
		kvr_cleanCache = (KeyValueRow) findViewById(R.id.kvr_cleanCache);
		kvr_cleanCache.setKey("清除缓存");
		kvr_cleanCache.setImg(R.drawable.tubiao12);
		kvr_cleanCache.setArrowRes(R.drawable.arrow_icon);
		kvr_cleanCache.setArrow(true);
		kvr_cleanCache.setOnClickListener(this);

		// This row triggers logout in onClick.
		KeyValueRow kvr_layout = (KeyValueRow) findViewById(R.id.kvr_layout);
		kvr_layout.setKey("退出登录");
		kvr_layout.setImg(R.drawable.tubiao13);
		kvr_layout.setArrowRes(R.drawable.arrow_icon);
		kvr_layout.setArrow(true);

		// setOnClickListener replaces any earlier listener, so rows set above end up with this
		// same listener. This block also wires the avatar, the four status cells, the logout row
		// and the server button.
		kvr_myWallet.setOnClickListener(this);
		iv_headicon.setOnClickListener(this);
		kvr_myOrder.setOnClickListener(this);
		ll_waitPay.setOnClickListener(this);
		ll_waitSend.setOnClickListener(this);
		ll_waitRec.setOnClickListener(this);
		ll_waitBack.setOnClickListener(this);
		kvr_myWallet.setOnClickListener(this);
		kvr_myPoint.setOnClickListener(this);
		kvr_myMessage.setOnClickListener(this);
		kvr_myCart.setOnClickListener(this);
		kvr_myWishList.setOnClickListener(this);
		kvr_myTopic.setOnClickListener(this);
		kvr_mySeek.setOnClickListener(this);
		kvr_myBidding.setOnClickListener(this);
		kvr_focusSeller.setOnClickListener(this);
		kvr_userManual.setOnClickListener(this);
		kvr_cleanCache.setOnClickListener(this);
		kvr_layout.setOnClickListener(this);
		bt_changeServerUrl.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// A signed-out state is a null MyApp.uid. Most cases below check it and open login instead
		// of their target.
		switch (view.getId()) {
		case R.id.iv_headicon:// 跳转登陆或者跳转个人信息页面
			if (MyApp.uid == null) {
				this.startActivity(AppIntent.getLoginActivity(mContext));
			} else {
				Intent accountintent = AppIntent.getAccountActivity(mContext);
				this.startActivity(accountintent);
			}

			break;

		case R.id.kvr_myOrder:
			if (MyApp.uid == null) {
				this.startActivity(AppIntent.getLoginActivity(mContext));
			} else {
				Intent intent = AppIntent.getMyOrderActivity(mContext);
				// KEY_INDEX is 0 from the order row, and 1, 2, 3 and 5 from the pay, send, receive
				// and return cells.
				intent.putExtra("KEY_INDEX", 0);
				startActivity(intent);
			}
			break;

		case R.id.ll_waitPay:
			if (MyApp.uid == null) {
				this.startActivity(AppIntent.getLoginActivity(mContext));
			} else {
				Intent intent = AppIntent.getMyOrderActivity(mContext);
				intent.putExtra("KEY_INDEX", 1);
				startActivity(intent);
			}

			break;
		case R.id.ll_waitSend:
			if (MyApp.uid == null) {
				this.startActivity(AppIntent.getLoginActivity(mContext));
			} else {
				Intent intent = AppIntent.getMyOrderActivity(mContext);
				intent.putExtra("KEY_INDEX", 2);
				startActivity(intent);
			}
			break;
		case R.id.ll_waitRec:
			if (MyApp.uid == null) {
				this.startActivity(AppIntent.getLoginActivity(mContext));
			} else {
				Intent intent = AppIntent.getMyOrderActivity(mContext);
				intent.putExtra("KEY_INDEX", 3);
				startActivity(intent);
			}
			break;
		case R.id.ll_waitBack:
			if (MyApp.uid == null) {
				this.startActivity(AppIntent.getLoginActivity(mContext));
			} else {
				Intent intent = AppIntent.getMyOrderActivity(mContext);
				intent.putExtra("KEY_INDEX", 5);
				startActivity(intent);
			}
			break;
		case R.id.kvr_myWallet:
			if (MyApp.uid == null) {
				this.startActivity(AppIntent.getLoginActivity(mContext));
			} else {
				Intent intent = AppIntent.getMyWalletActivity(mContext);
				startActivity(intent);
			}

			break;
		case R.id.kvr_myPoint:
			if (MyApp.uid == null) {
				this.startActivity(AppIntent.getLoginActivity(mContext));
			} else {
				Intent intent = AppIntent.getMyGradeActivity(mContext);
				startActivity(intent);
			}
			break;
		// The ask row opens the activity from getMyMessageActivity, while the message row below
		// opens ChatListActivity.
		case R.id.kvr_myAsk:
			if (MyApp.uid == null) {
				this.startActivity(AppIntent.getLoginActivity(mContext));
			} else {
				Intent intent = AppIntent.getMyMessageActivity(mContext);
				startActivity(intent);
			}
			break;
		case R.id.kvr_myMessage:
			if (MyApp.uid == null) {
				this.startActivity(AppIntent.getLoginActivity(mContext));
			} else {
				Intent messageintent = new Intent(mContext, ChatListActivity.class);
				startActivity(messageintent);
			}
			break;
		case R.id.kvr_myCart:
			if (MyApp.uid == null) {
				this.startActivity(AppIntent.getLoginActivity(mContext));
			} else {
				Intent intent = AppIntent.getCartListActivity(mContext);
				startActivity(intent);
			}
			break;
		case R.id.kvr_myWishList:
			if (MyApp.uid == null) {
				this.startActivity(AppIntent.getLoginActivity(mContext));
			} else {
				Intent intent = AppIntent.getMyWishListActivity(mContext);
				startActivity(intent);
			}
			break;
		case R.id.kvr_mySeek:
			// This intent variable is scoped to the whole switch, so the focusSeller case assigns
			// to it instead of declaring its own. Moving this case requires a new declaration
			// there. This entry opens without a sign-in check.
			Intent intent = AppIntent.getMySeekActivity(mContext);
			startActivity(intent);
			break;
		case R.id.kvr_focusSeller:
			if (MyApp.uid == null) {
				this.startActivity(AppIntent.getLoginActivity(mContext));
			} else {
				intent = AppIntent.getAttentListActivity(mContext);
				startActivity(intent);
			}

			break;
		case R.id.kvr_userManual:
			// Opens without a sign-in check.
			Intent usermanualintent = AppIntent.getUserManualActivity(mContext);
			startActivity(usermanualintent);
			break;
		case R.id.kvr_cleanCache:
			// The cache is cleared only after the user confirms in the dialog.
			dialogShow();
			break;
		case R.id.kvr_layout:
			logout();
			break;
			
		case R.id.bt_changeServerUrl:{
			String appChange = et_app_serverChange.getText().toString();
			// Writes the typed text, even if empty, under APP_SERVER_ADDR in the properties file.
			// The value read back is used only in the log line.
			PropertiesConfig.getInstance("/sdcard/client_config.xml").setProperty("APP_SERVER_ADDR", appChange);
			
			String result = (String) PropertiesConfig.getInstance("/sdcard/client_config.xml").get("APP_SERVER_ADDR");
			
			// The in-memory address is set before AppInterface.reload is called, so reload runs
			// with the new value.
			AppInterface.APP_SERVER_ADDR = appChange;
			
			AppInterface.reload();

			Log.v("121212", AppInterface.baseData_brandKeyList+":::::::"+result);
		}	
			
			break;

		// Rows with no case here, such as the topic and bidding rows, do nothing when tapped.
		default:
			break;
		}

	}

	// 清除缓存
	private void dialogShow() {
		// Only the positive button clears anything. Cancel leaves the cache and the row unchanged.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage("确定删除缓存吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// Three separate utilities clear the caches.
				DataCleanManager.clearAllCache(mContext);
				DataManager.cleanInternalCache(mContext);
				DataManager.cleanExternalCache(mContext);
				// The row is set directly to "0B" instead of calling getCacheSize, so the
				// 12288-byte offset that getCacheSize adds is not applied here.
				kvr_cleanCache.setValue("0B");
			}
		});
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				builder.create().dismiss();
			}
		});
		AlertDialog ad = builder.create();
		ad.show();

	}

	// 退出
	private void logout() {
		// The loading dialog is shown before the request starts and is passed to the callback
		// together with the context.
		mLoadingDialog.show();
		NetUtil.getInstance(mContext).user_logout(new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				try {
					JSONObject jb = new JSONObject(response);
					int code = jb.getInt("code");

					// The local user data is cleared whenever the response parses and has an
					// integer code, whatever that code is. If parsing throws, the user stays
					// signed in on this device.
					MyApp.instance.clearUser();
					MyApp.getInstance().logout(true, null);
					Intent intent = AppIntent.getMainActivity(mContext);
					// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing main
					// activity in the task and brings that main activity to the front.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
