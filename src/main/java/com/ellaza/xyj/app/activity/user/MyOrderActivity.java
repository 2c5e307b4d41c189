/*
 * Shows the user's orders in six tabs, each an OrderItemFragment filtered by an order type, and
 * badges for pending counts fetched from the server. Tab buttons and the ViewPager share the
 * selection through preBtnIndex, and tapping a tab also tells that fragment to reload. The
 * activity registers itself with AppActivityManager and reports page start and end to the
 * analytics agent on resume and pause. When it was opened with KEY_PAY_STATUS true, the back
 * button first returns to the main activity before finishing.
 */
package com.ellaza.xyj.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ellaza.commonlibs.adapter.CommonPageAdapter;
import com.ellaza.commonlibs.manager.AppActivityManager;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.fragment.OrderItemFragment;
import com.ellaza.xyj.app.net.NetUtil;
import com.umeng.analytics.MobclickAgent;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderActivity extends FragmentActivity {
	public final static String KEY_INDEX = "KEY_INDEX";
	public final static String KEY_PAY_STATUS = "KEY_PAY_STATUS";

	private View btns[] = new View[6];
	private int preBtnIndex = 0;
	private Fragment[] mFragments = new Fragment[6];
	private ViewPager viewPager;
	/**
	 * Maps tab position to the order type passed to each fragment, for example tab 2 shows type 3
	 * and tab 5 shows type 7.
	 */
	private int[] orderNav = { 0, 1, 3, 4, 5, 7 };

	private TextView refundNumTxt;
	private TextView tv_mo_unRefundNum;
	private TextView tv_mo_totalNum;
	private TextView tv_mo_unPayNum;
	private TextView tv_mo_unDeliveryNum;
	private TextView tv_mo_unReceiptNum;
	/**
	 * Set from the intent in initDatas and unboxed in the back handler, so initDatas must run
	 * before the back button can be used.
	 */
	private Boolean isPayStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);

		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			@Override
			public void navClick(int which) {
				// Opened from a payment flow, back goes to the main activity's tab 4; CLEAR_TOP
				// with SINGLE_TOP reuses an existing main activity and closes the activities
				// stacked above it.
				if (isPayStatus) {
					Intent intent = AppIntent.getMainActivity(MyOrderActivity.this);
					intent.putExtra("KEY_TOGGLE_TO", 4);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
				MyOrderActivity.this.finish();
			}
		});

		AppActivityManager.getAppActivityManager().addActivity(this);// 添加到栈中
		initViews();
		initDatas();
	}

	protected void initDatas() {
		// The count request is asynchronous, so the badges fill in after the tab setup below has
		// already run.
		updataMoNum();
		isPayStatus = getIntent().getBooleanExtra(KEY_PAY_STATUS, false);
		// 初始化页面数据
		int index = getIntent().getIntExtra(KEY_INDEX, 0);
		btns[index].setSelected(true);
		viewPager.setCurrentItem(index);
		preBtnIndex = index;
	}

	protected void initViews() {

		tv_mo_totalNum = (TextView) findViewById(R.id.tv_mo_totalNum);
		tv_mo_unPayNum = (TextView) findViewById(R.id.tv_mo_unPayNum);
		tv_mo_unDeliveryNum = (TextView) findViewById(R.id.tv_mo_unDeliveryNum);
		tv_mo_unReceiptNum = (TextView) findViewById(R.id.tv_mo_unReceiptNum);
		tv_mo_unRefundNum = (TextView) findViewById(R.id.tv_mo_unRefundNum);

		// 初始化page tabinit
		btns[0] = findViewById(R.id.Tab_1);
		btns[1] = findViewById(R.id.Tab_2);
		btns[2] = findViewById(R.id.Tab_3);
		btns[3] = findViewById(R.id.Tab_4);
		btns[4] = findViewById(R.id.Tab_5);
		btns[5] = findViewById(R.id.Tab_6);

		btns[preBtnIndex].setSelected(true);
		for (int i = 0; i < btns.length; i++) {
			final int index = i;
			btns[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (index != preBtnIndex) {
						btns[preBtnIndex].setSelected(false);
						btns[index].setSelected(true);
						viewPager.setCurrentItem(index);
						preBtnIndex = index;
						((OrderItemFragment) mFragments[index]).updateCurrentData();
					}
				}
			});
		}

		// 初始化tab对应页面
		for (int i = 0; i < 6; i++) {
			OrderItemFragment fragment = new OrderItemFragment();
			Bundle args = new Bundle();
			args.putInt("KEY_ORDER_TYPE", orderNav[i]);
			fragment.setArguments(args);
			mFragments[i] = fragment;
		}

		viewPager = (ViewPager) findViewById(R.id.Viewpager);
		CommonPageAdapter adapter = new CommonPageAdapter(mFragments, getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int pos) {
				btns[preBtnIndex].setSelected(false);
				btns[pos].setSelected(true);
				preBtnIndex = pos;

			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the onPageEnd and onPause calls in onPause so the analytics agent can time
		// this page.
		MobclickAgent.onPageStart("MyOrderActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * Public entry point so other code can refresh the pending-count badges.
	 */
	public void updataMyOrderNum() {
		updataMoNum();
	}

	private void updataMoNum() {
		NetUtil.getInstance(this).order_getOrderNum(new DefaultAsyncCallback(this) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);

				try {
					JSONObject json = new JSONObject(s);
					// The code is compared as text; org.json's getString turns a numeric 200 into
					// "200", so both forms match.
					if (json.getString("code").equals("200")) {
						JSONObject data = json.getJSONObject("data");
						String unPayNum = data.getString("unPayNum");// 个人查询未付款订单数量
						String unDeliveryNum = data.getString("unDeliveryNum");// 个人查询未发货订单数量
						String unReceiptNum = data.getString("unReceiptNum");// 个人查询未确认收货订单数量
						String unRefundNum = data.getString("unRefundNum");// 个人查询未完成退款订单数量

						// A count of "0" hides its badge with INVISIBLE, which keeps its layout
						// space; any other value is shown as the server sent it.
						if ("0".equals(unPayNum)) {
							tv_mo_unPayNum.setVisibility(View.INVISIBLE);
						} else {
							tv_mo_unPayNum.setText(unPayNum);
							tv_mo_unPayNum.setVisibility(View.VISIBLE);
						}
						if ("0".equals(unDeliveryNum)) {
							tv_mo_unDeliveryNum.setVisibility(View.INVISIBLE);
						} else {
							tv_mo_unDeliveryNum.setText(unDeliveryNum);
							tv_mo_unDeliveryNum.setVisibility(View.VISIBLE);
						}
						if ("0".equals(unReceiptNum)) {
							tv_mo_unReceiptNum.setVisibility(View.INVISIBLE);
						} else {
							tv_mo_unReceiptNum.setText(unReceiptNum);
							tv_mo_unReceiptNum.setVisibility(View.VISIBLE);
						}
						if ("0".equals(unRefundNum)) {
							tv_mo_unRefundNum.setVisibility(View.INVISIBLE);
						} else {
							tv_mo_unRefundNum.setText(unRefundNum);
							tv_mo_unRefundNum.setVisibility(View.VISIBLE);
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyOrderActivity");
		MobclickAgent.onPause(this);
	}

}
