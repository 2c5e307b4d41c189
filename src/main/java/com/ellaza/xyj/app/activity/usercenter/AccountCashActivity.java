/*
 * Hosts a four-page ViewPager of cash fragments (CashTradeFragment, CashRechargeFragment,
 * CashCashFragment, CashRefundFragment) under a row of four tab labels and a red underline.
 * onCreate builds the adapter in initViewPager before initViews binds the views, attaches that
 * adapter and sets the listeners, so that order must hold. Tab clicks and page scroll-state
 * changes both go through clearChioce and then iconChange. iconChange colours the chosen label
 * red, moves the underline to that quarter of the screen width and selects the page.
 */
package com.ellaza.xyj.app.activity.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.fragment.adapter.MyFragmentPageAdapter;
import com.ellaza.xyj.app.fragment.userfragment.CashCashFragment;
import com.ellaza.xyj.app.fragment.userfragment.CashRechargeFragment;
import com.ellaza.xyj.app.fragment.userfragment.CashRefundFragment;
import com.ellaza.xyj.app.fragment.userfragment.CashTradeFragment;
import com.ycaomall.user.R;

import java.util.ArrayList;

public class AccountCashActivity extends FragmentActivity{

	private Context mContext;
	private NavView navView;
	/**
	 * ARGB colours: opaque red marks the selected tab label, opaque black the others.
	 */
	private int Red = 0xffff0000;
	private int Black = 0xff000000;
	private TextView tv_ac_trade,tv_ac_recharge,tv_ac_cash,tv_ac_refund;
	private View view_redline;
	private MyOnClick mclick;
	private ViewPager vp_cash;
	private FragmentManager fManager;
	private MyFragmentPageAdapter mAdapter;
	private MyPageChangeListener myPageChange;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accountcash);
		// Any click on the navigation bar closes the screen, whatever its which value.
		navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			@Override
			public void navClick(int which) {
				finish();
			}
		});
		// The application context is used only for the screen-width lookups that size and position
		// the underline.
		mContext = getApplicationContext();
		fManager = getSupportFragmentManager();
		initViewPager();
		initViews();
	}
	
	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		// 将要分页显示的View装入数组中
		ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();
		// The order these pages are added fixes the indices 0–3 used by iconChange and
		// startIndicatorAnim, so labels, underline and pages must follow the same order.
		CashTradeFragment fg1 = new CashTradeFragment();
		CashRechargeFragment fg2 = new CashRechargeFragment();
		CashCashFragment fg3 = new CashCashFragment();
		CashRefundFragment fg4 = new CashRefundFragment();
		fragmentsList.add(fg1);
		fragmentsList.add(fg2);
		fragmentsList.add(fg3);
		fragmentsList.add(fg4);

		// 为ViewPager绑定适配器
		mAdapter = new MyFragmentPageAdapter(fManager,fragmentsList);
	}

	protected void initDatas() {
		
	}
		
	protected void initViews() {
		mclick = new MyOnClick();
		myPageChange = new MyPageChangeListener();
		view_redline = findViewById(R.id.view_redline);
		tv_ac_trade = (TextView) findViewById(R.id.tv_ac_trade);
		tv_ac_recharge = (TextView) findViewById(R.id.tv_ac_recharge);
		tv_ac_cash = (TextView) findViewById(R.id.tv_ac_cash);
		tv_ac_refund = (TextView) findViewById(R.id.tv_ac_refund);
		vp_cash = (ViewPager) findViewById(R.id.vp_cash);

		initIndicatorView();
		// The first page is shown at start, so its label starts red without a call to iconChange.
		tv_ac_trade.setTextColor(Red);
		
		vp_cash.setOnPageChangeListener(myPageChange);
		vp_cash.setAdapter(mAdapter);
		
		tv_ac_trade.setOnClickListener(mclick);
		tv_ac_recharge.setOnClickListener(mclick);
		tv_ac_cash.setOnClickListener(mclick);
		tv_ac_refund.setOnClickListener(mclick);
	}
	
	private void initIndicatorView() {
		// The underline is a quarter of the screen width, so it spans one of the four labels; for
		// example, a 1080 px screen gives 270 px.
		int w = ScreenUtil.getScreenWidth(mContext) / 4;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view_redline.getLayoutParams();
		lp.width = w;
		view_redline.setLayoutParams(lp);
	}
	
	/**
	 * Accepts either a page index 0–3 from the page listener or a label view id from a click, and
	 * both map to the same branch; unmatched values change nothing. It only sets one label red, so
	 * callers clear all labels first.
	 */
	public void iconChange(int id) {
		switch (id) {
		case 0:
		case R.id.tv_ac_trade:
			tv_ac_trade.setTextColor(Red);
			startIndicatorAnim(0, 0);
			vp_cash.setCurrentItem(0);
			break;
		case 1:
		case R.id.tv_ac_recharge:
			tv_ac_recharge.setTextColor(Red);
			startIndicatorAnim(1, 1);
			vp_cash.setCurrentItem(1);
			break;
		case 2:
		case R.id.tv_ac_cash:
			tv_ac_cash.setTextColor(Red);
			startIndicatorAnim(2, 2);
			vp_cash.setCurrentItem(2);
			break;
		case 3:
		case R.id.tv_ac_refund:
			tv_ac_refund.setTextColor(Red);
			startIndicatorAnim(3, 3);
			vp_cash.setCurrentItem(3);
			break;
		default:
			break;
		}
	}
	
	public class MyOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Clearing first leaves exactly one label red after iconChange.
			clearChioce();
			iconChange(v.getId());
		}
	}

	public void clearChioce() {
		tv_ac_trade.setTextColor(Black);
		tv_ac_cash.setTextColor(Black);
		tv_ac_recharge.setTextColor(Black);
		tv_ac_refund.setTextColor(Black);
	}

	/**
	 * 滑动效果
	 */
	private void startIndicatorAnim(int from, int to) {
		// The offset is slot index times a quarter width, and the duration is |from - to| * 100
		// ms. iconChange passes equal values, so the duration is 0 and the line jumps straight to
		// the slot; for example, slot 2 on a 1080 px screen lands at x = 540.
		int w = ScreenUtil.getScreenWidth(mContext) / 4;
		long delay = Math.abs(from - to) * 100;
		TranslateAnimation anim = new TranslateAnimation(from * w, to * w, 0,
				0);
		anim.setDuration(delay);
		// fillAfter keeps the underline at the end offset; without it the view would return to its
		// layout position at slot 0.
		anim.setFillAfter(true);
		view_redline.startAnimation(anim);
	}
	
	/**
	 * ViewPager切换监听器
	 * 
	 */
	public class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			// Runs on every scroll-state change and resyncs the label colours and the underline to
			// the current page, so swipes update the tabs as clicks do.
			int i = vp_cash.getCurrentItem();
			clearChioce();
			iconChange(i);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
		}
	}
}
