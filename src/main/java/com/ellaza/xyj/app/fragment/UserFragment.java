/*
 * Shows the account page: login name and avatar, pending-order badges, the app version, and rows
 * that open other screens. initViews wires every row and button to onClick once. initDatas then
 * refreshes the content on each resume and whenever the fragment is shown again. Logged-in state
 * is read from MyApp.uid, which gates most navigation, the loading of order badges and the logout
 * button. Logout, version check and order counts each send one request through NetUtil and handle
 * the JSON reply in a DefaultAsyncCallback; logout clears local user data and brings back the main
 * activity.
 */
package com.ellaza.xyj.app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.fragment.BaseFragment;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.AppUpdateUtil;
import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.widget.KeyValueRow;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.VersionBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFragment extends BaseFragment implements View.OnClickListener {

	private ImageView headIcon;
	/**
	 * Rebuilt on each initDatas; the head image shows the default icon while loading, for an empty
	 * URL and on failure, and is drawn with rounded corners.
	 */
	private DisplayImageOptions options;
	private TextView loginTxt;
	private TextView moneyTxt, unpayTxt, unsendTxt, unrecTxt, unrefundTxt;
	private LoadingDialog mLoadingDialog;
	private KeyValueRow updateRow;
	private View logoutBtn;
	private View containerOrder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_user, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume and every time the fragment is shown again, so login state, badges
		// and version text follow changes made on other screens; initViews must already have run
		// in onActivityCreated.
		initDatas();
		// Paired with onPageEnd in onPause so each visible stretch is counted once.
		MobclickAgent.onPageStart("UserFragment"); //统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UserFragment"); //统计页面
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			initDatas();
		}
	}

	@Override
	protected void initDatas() {

		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_head_icon).showImageOnLoading(R.drawable.default_head_icon)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).showImageOnFail(R.drawable.default_head_icon)
				.cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(200)).build();

		// A non-null uid counts as logged in; MyApp.user must then be set, since its fields are
		// read without a null check.
		if (MyApp.uid != null) {
			moneyTxt.setText("￥0");
			// Fetches page 1 of orders only to read the four status counts shown as badges.
			loadOrderData(1);
			String name = MyApp.user.getNickname();
			// A user without a nickname is shown by getUn instead.
			if (name == null) {
				name = MyApp.user.getUn();
			}
			loginTxt.setText(name);
			ImageLoader.getInstance().displayImage(MyApp.user.getImgUrl(), headIcon, options);
			logoutBtn.setVisibility(View.VISIBLE);
		} else {
			loginTxt.setText("登录/注册");
			moneyTxt.setText("￥0");
			headIcon.setImageResource(R.drawable.default_head_icon);
			logoutBtn.setVisibility(View.GONE);
		}

		// Fallback shown when getVersionCode throws.
		String version = "1.0";
		try {
			version = MyApp.instance.getVersionCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		updateRow.setValue("当前版本 v" + version);
	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);
		headIcon = (ImageView) findViewById(R.id.ImageView_headIcon);
		LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) headIcon.getLayoutParams();
		// Square head icon one sixth of the screen width; for example, 1080 px gives 180 px.
		lp.height = lp.width = ScreenUtil.getScreenWidth(mContext) / 6;
		headIcon.setLayoutParams(lp);

		loginTxt = (TextView) findViewById(R.id.TextView_login);
		findViewById(R.id.Btn_login).setOnClickListener(this);

		unpayTxt = (TextView) findViewById(R.id.Nav_unpay_Quantity);
		unsendTxt = (TextView) findViewById(R.id.Nav_unsend_Quantity);
		unrecTxt = (TextView) findViewById(R.id.Nav_unrec_Quantity);
		unrefundTxt = (TextView) findViewById(R.id.Nav_unback_Quantity);

		KeyValueRow orderRow = (KeyValueRow) findViewById(R.id.Row_myOrder);
		orderRow.setKey("我的订单");
		orderRow.setArrowRes(R.drawable.arrow_icon);
		orderRow.setOnClickListener(this);

		containerOrder = findViewById(R.id.Contanier_order);
		LinearLayout.LayoutParams lp1 = (android.widget.LinearLayout.LayoutParams) containerOrder.getLayoutParams();
		lp1.width = ScreenUtil.getScreenWidth(mContext);
		// Integer math from left to right: a 1080 px width gives 1080/4=270, times 3 is 810, and
		// 810/4 is 202.
		lp1.height = lp1.width / 4 * 3 / 4;
		containerOrder.setLayoutParams(lp1);

		KeyValueRow commentRow = (KeyValueRow) findViewById(R.id.Row_comment);
		commentRow.setKey("我的询问");
		commentRow.setArrowRes(R.drawable.arrow_icon);
		commentRow.setArrow(true);
		commentRow.setOnClickListener(this);
		commentRow.setImg(R.drawable.user_icon_2);

		KeyValueRow favoriteRow = (KeyValueRow) findViewById(R.id.Row_favorite);
		favoriteRow.setKey("收藏的宝贝");
		favoriteRow.setArrowRes(R.drawable.arrow_icon);
		commentRow.setArrow(true);
		favoriteRow.setOnClickListener(this);
		favoriteRow.setImg(R.drawable.user_icon_3);

		KeyValueRow focusRow = (KeyValueRow) findViewById(R.id.Row_focus);
		focusRow.setKey("关注卖家");
		focusRow.setArrowRes(R.drawable.arrow_icon);
		focusRow.setOnClickListener(this);
		focusRow.setImg(R.drawable.user_icon_4);

		KeyValueRow questionRow = (KeyValueRow) findViewById(R.id.Row_question);
		questionRow.setKey("常见问题");
		questionRow.setArrowRes(R.drawable.arrow_icon);
		questionRow.setOnClickListener(this);
		questionRow.setImg(R.drawable.user_icon_5);

		KeyValueRow facebackRow = (KeyValueRow) findViewById(R.id.Row_feedback);
		facebackRow.setKey("意见反馈");
		facebackRow.setArrowRes(R.drawable.arrow_icon);
		facebackRow.setOnClickListener(this);
		facebackRow.setImg(R.drawable.user_icon_6);

		KeyValueRow aboutUsRow = (KeyValueRow) findViewById(R.id.Row_aboutUs);
		aboutUsRow.setKey("关于我们");
		aboutUsRow.setArrowRes(R.drawable.arrow_icon);
		aboutUsRow.setOnClickListener(this);
		aboutUsRow.setImg(R.drawable.user_icon_7);

		updateRow = (KeyValueRow) findViewById(R.id.Row_update);
		updateRow.setKey("版本更新");
		updateRow.setArrow(false);
		updateRow.setOnClickListener(this);
		updateRow.setImg(R.drawable.user_icon_8);

		findViewById(R.id.Btn_waitPay).setOnClickListener(this);
		findViewById(R.id.Btn_waitRec).setOnClickListener(this);
		findViewById(R.id.Btn_waitSend).setOnClickListener(this);
		findViewById(R.id.Btn_waitBack).setOnClickListener(this);

		moneyTxt = (TextView) findViewById(R.id.TextView_money);
		findViewById(R.id.Row_money).setOnClickListener(this);

		logoutBtn = findViewById(R.id.Btn_logout);
		logoutBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(mContext, "mytest");
		// The update, logout, about and questions rows work without login; every other click falls
		// through to the login check.
		if (view.getId() == R.id.Row_update) {
			mLoadingDialog.show();
			// Fallback version sent when the lookup throws.
			String version = "0.0";
			try {
				version = MyApp.instance.getVersionCode();
			} catch (Exception e) {
				e.printStackTrace();
			}
			checkVersion(version);
		} else if (view.getId() == R.id.Btn_logout) {
			logout();
		} else if (view.getId() == R.id.Row_aboutUs) {
			startActivity(AppIntent.getAboutUsActivity(mContext));
		} else if (view.getId() == R.id.Row_question) {
			startActivity(AppIntent.getQuestionsActivity(mContext));
		} else if (MyApp.uid == null) {
			startActivity(AppIntent.getLoginActivity(mContext));
		} else {
			switch (view.getId()) {
				case R.id.Btn_login:
					startActivity(AppIntent.getAccountActivity(mContext));
					break;
				case R.id.Row_myOrder: {
					Intent intent = AppIntent.getMyOrderActivity(mContext);
					// KEY_INDEX picks the order list to open; the order row and the four buttons
					// pass 0, 1, 2, 3 and 5.
					intent.putExtra("KEY_INDEX", 0);
					startActivity(intent);
				}
					break;
				case R.id.Btn_waitPay: {
					Intent intent = AppIntent.getMyOrderActivity(mContext);
					intent.putExtra("KEY_INDEX", 1);
					startActivity(intent);
				}
					break;
				case R.id.Btn_waitSend: {
					Intent intent = AppIntent.getMyOrderActivity(mContext);
					intent.putExtra("KEY_INDEX", 2);
					startActivity(intent);
				}
					break;
				case R.id.Btn_waitRec: {
					Intent intent = AppIntent.getMyOrderActivity(mContext);
					intent.putExtra("KEY_INDEX", 3);
					startActivity(intent);
				}
					break;
				case R.id.Btn_waitBack: {
					Intent intent = AppIntent.getMyOrderActivity(mContext);
					intent.putExtra("KEY_INDEX", 5);
					startActivity(intent);
				}
					break;
				case R.id.Row_money:
					startActivity(AppIntent.getMyMoneyActivity(mContext));
					break;
				case R.id.Row_comment:
					startActivity(AppIntent.getMyMessageActivity(mContext));
					break;
				case R.id.Row_favorite:
					startActivity(AppIntent.getMyCollectActivity(mContext));
					break;
				case R.id.Row_focus:
					startActivity(AppIntent.getFocusSellerActivity(mContext));
					break;
				case R.id.Row_feedback:
					startActivity(AppIntent.getFeedbackActivity(mContext));
					break;

				default:
					break;
			}

		}
	}

	/**
	 * 退出登录操作
	 */
	private void logout() {
		// The dialog is shown here and handed to the callback with the request.
		mLoadingDialog.show();
		NetUtil.getInstance(mContext).user_logout(new DefaultAsyncCallback(mContext, mLoadingDialog) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					// 不论返回码如何都清除本地登录信息
					json.getInt("code");
					MyApp.instance.clearUser();
					MyApp.getInstance().logout(true, null);
					// 重启APP
					Intent intent = AppIntent.getMainActivity(mContext);
					// With FLAG_ACTIVITY_CLEAR_TOP, if the main activity is already in the task,
					// the activities above it are removed.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 检查版本更新
	 */
	private void checkVersion(String version) {
		// The loading dialog shown in onClick is handed to this callback.
		NetUtil.getInstance(mContext).checkVersion(version, new DefaultAsyncCallback(mContext, mLoadingDialog) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				doRes(s);
			}

		});
	}

	/**
	 * 版本更新的回调
	 * @param s
	 */
	private void doRes(String s) {
		JSONObject json;
		try {
			json = new JSONObject(s);
			int code = json.getInt("code");
			// The update window opens only when code is 200, data has obj and its downUrl is
			// non-null; msg is still toasted when no update is offered.
			if (code == 200) {
				JSONObject data = json.getJSONObject("data");
				if (data.has("obj")) {
					Gson gson = new Gson();
					VersionBean d = gson.fromJson(data.getString("obj"), VersionBean.class);
					String link = d.getDownUrl();
					if (link != null) {
						AppUpdateUtil.getInstance(mContext).popUpdateAppWindow(link);
					}
				}
			}

			Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 加载订单数据列表
	 */
	private void loadOrderData(int page) {

		NetUtil.getInstance(mContext).loadOrdList(0, page, new DefaultAsyncCallback(mContext) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				JSONObject json;
				try {
					json = new JSONObject(s);
					int code = json.getInt("code");
					if (code == 200) {
						JSONObject data = json.getJSONObject("data");
						String unReceiptNum = data.getString("unReceiptNum");
						String unPayNum = data.getString("unPayNum");
						String unDeliveryNum = data.getString("unDeliveryNum");
						String unRefundNum = data.getString("unRefundNum");
						// Counts are compared as strings; "0" hides a badge with INVISIBLE, which
						// keeps its space, and any other string is shown as sent.
						if ("0".equals(unPayNum)) {
							unpayTxt.setVisibility(View.INVISIBLE);
						} else {
							unpayTxt.setText(unPayNum);
							unpayTxt.setVisibility(View.VISIBLE);
						}

						if ("0".equals(unDeliveryNum)) {
							unsendTxt.setVisibility(View.INVISIBLE);
						} else {
							unsendTxt.setText(unDeliveryNum);
							unsendTxt.setVisibility(View.VISIBLE);
						}

						if ("0".equals(unReceiptNum)) {
							unrecTxt.setVisibility(View.INVISIBLE);
						} else {
							unrecTxt.setText(unReceiptNum);
							unrecTxt.setVisibility(View.VISIBLE);
						}

						if ("0".equals(unRefundNum)) {
							unrefundTxt.setVisibility(View.INVISIBLE);
						} else {
							unrefundTxt.setText(unRefundNum);
							unrefundTxt.setVisibility(View.VISIBLE);
						}
					} else {
						// A non-200 reply toasts msg; a JSON error is ignored and the badges keep
						// their earlier values.
						Toast.makeText(getActivity(), json.getString("msg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
				}
			}
		});
	}
}
