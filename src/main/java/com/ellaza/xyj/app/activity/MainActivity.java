/*
 * Hosts one fragment per entry of AppConfig.MAIN_TAB_FRAGMENTS under a row of text tabs. initViews
 * matches each tab to a child of ll_main_tabs and recovers any fragments the system restored,
 * using a stable tag. selectTab then creates a tab's fragment on first use, shows it, hides the
 * others, recolours the tabs and records mIndex. initViews must run before selectTab, because
 * selectTab reads mFragments and mTabs.
 */
package com.ellaza.xyj.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.xyj.app.constants.AppConfig;
import com.ycaomall.user.R;

/**
 * 主页: AppConfig.MAIN_TAB_FRAGMENTS 的五个选项卡, 底部选项卡栏切换. 每个选项卡只添加一次, 之后只显示/隐藏.
 * 额外参数 KEY_TOGGLE_TO(int) 指定要切换到的选项卡, onCreate 和 onNewIntent 都会读取.
 */
public class MainActivity extends BaseActivity {

	public static final String KEY_TOGGLE_TO = "KEY_TOGGLE_TO";

	/**
	 * Text colour of the current tab; every other tab gets NORMAL_COLOR.
	 */
	private static final int SELECTED_COLOR = Color.parseColor("#EB3846");
	private static final int NORMAL_COLOR = Color.parseColor("#999999");

	private Fragment[] mFragments;
	private TextView[] mTabs;
	/**
	 * -1 means no tab has been selected yet; initDatas replaces it with a real index.
	 */
	private int mIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
		initDatas();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest extras.
		setIntent(intent);
		// 没有给出选项卡时停留在当前选项卡
		selectTab(intent.getIntExtra(KEY_TOGGLE_TO, mIndex));
	}

	@Override
	protected void initViews() {
		int count = AppConfig.MAIN_TAB_FRAGMENTS.length;
		mFragments = new Fragment[count];
		mTabs = new TextView[count];
		FragmentManager fm = getSupportFragmentManager();
		LinearLayout ll_main_tabs = (LinearLayout) findViewById(R.id.ll_main_tabs);
		for (int i = 0; i < count; i++) {
			// 界面重建时由系统恢复的选项卡按标签找回, 不再重复添加
			mFragments[i] = fm.findFragmentByTag(getTag(i));
			// Tab i is the i-th child of ll_main_tabs, so the layout order must match the order of
			// MAIN_TAB_FRAGMENTS.
			mTabs[i] = (TextView) ll_main_tabs.getChildAt(i);
			final int index = i;
			mTabs[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectTab(index);
				}
			});
		}
	}

	@Override
	protected void initDatas() {
		// Without the extra, the first tab is shown.
		selectTab(getIntent().getIntExtra(KEY_TOGGLE_TO, 0));
	}

	/**
	 * 切换到第index个选项卡(首次切换时添加), 返回该选项卡的Fragment
	 */
	public Fragment selectTab(int index) {
		// Out-of-range requests fall back to the first tab; for example, KEY_TOGGLE_TO = 7 with
		// five tabs selects tab 0.
		if (index < 0 || index >= mFragments.length) {
			index = 0;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < mFragments.length; i++) {
			if (i == index) {
				if (mFragments[i] == null) {
					// Created by class name through the no-argument constructor.
					mFragments[i] = Fragment.instantiate(mContext,
							AppConfig.MAIN_TAB_FRAGMENTS[i].getName());
					// The tag is what lets initViews find this fragment again after recreation.
					ft.add(R.id.fl_main_content, mFragments[i], getTag(i));
				} else {
					ft.show(mFragments[i]);
				}
				mTabs[i].setTextColor(SELECTED_COLOR);
			} else {
				if (mFragments[i] != null) {
					ft.hide(mFragments[i]);
				}
				mTabs[i].setTextColor(NORMAL_COLOR);
			}
		}
		// onNewIntent 可能在保存状态之后到来
		ft.commitAllowingStateLoss();
		// Remembered so onNewIntent can keep the current tab when no index is given.
		mIndex = index;
		return mFragments[index];
	}

	private String getTag(int index) {
		// For example "MAIN_TAB_2"; the tag must not change between runs or restored fragments
		// would be added a second time.
		return "MAIN_TAB_" + index;
	}
}
