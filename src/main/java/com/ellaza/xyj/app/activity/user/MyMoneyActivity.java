/*
 * Hosts two money fragments in a ViewPager with two tab buttons above it. preBtnIndex is the one
 * shared record of the selected tab, and tab taps, page swipes and successToList all update it
 * together with the buttons' selected state. The KEY_INDEX extra chooses the starting tab, and
 * initViews must run before initDatas because initDatas uses the buttons and the pager.
 */
package com.ellaza.xyj.app.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ellaza.commonlibs.adapter.CommonPageAdapter;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.fragment.money.MoneyListFragment;
import com.ellaza.xyj.app.fragment.money.MoneyNewFragment;
import com.ycaomall.user.R;

public class MyMoneyActivity extends FragmentActivity {
	/**
	 * Must be 0 or 1, since it is used directly as an index into btns.
	 */
	public final static String KEY_INDEX = "KEY_INDEX";
	private View btns[] = new View[2];
	private int preBtnIndex = 0;
	private Fragment[] mFragments = new Fragment[2];
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_money);

		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			@Override
			public void navClick(int which) {
				MyMoneyActivity.this.finish();
			}
		});

		initViews();
		initDatas();
	}

	protected void initDatas() {
		// 初始化页面数据
		int index = getIntent().getIntExtra(KEY_INDEX, 0);

		btns[index].setSelected(true);
		viewPager.setCurrentItem(index);
		preBtnIndex = index;
	}

	protected void initViews() {
		// 初始化页面tab
		btns[0] = findViewById(R.id.Tab_1);
		btns[1] = findViewById(R.id.Tab_2);
		// preBtnIndex is still 0 here; initDatas then moves the selection to the tab requested by
		// the intent.
		btns[preBtnIndex].setSelected(true);

		for (int i = 0; i < btns.length; i++) {
			final int index = i;
			btns[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the tab that is already selected does nothing.
					if (index != preBtnIndex) {
						btns[preBtnIndex].setSelected(false);
						btns[index].setSelected(true);
						viewPager.setCurrentItem(index);
						preBtnIndex = index;
					}
				}
			});
		}

		// 初始化tab对应页面
		mFragments[0] = new MoneyNewFragment();
		mFragments[1] = new MoneyListFragment();

		viewPager = (ViewPager) findViewById(R.id.Viewpager);
		CommonPageAdapter adapter = new CommonPageAdapter(mFragments,
				getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int pos) {
				// Keeps the tab buttons in step when the user swipes between pages instead of
				// tapping a tab.
				btns[preBtnIndex].setSelected(false);
				btns[pos].setSelected(true);
				preBtnIndex = pos;
			}
		});

	}

	/**
	 * Switches to the list tab and asks that fragment to refresh its data; it casts mFragments[1],
	 * so slot 1 must stay a MoneyListFragment.
	 */
	public void successToList() {
		btns[0].setSelected(false);
		btns[1].setSelected(true);
		viewPager.setCurrentItem(1);
		preBtnIndex = 1;

		((MoneyListFragment) mFragments[1]).updateMoneyData();
	}

}
