/*
 * Hosts the brand screen: a search bar that opens the brand search activity above two tabs. After
 * the activity is created, initViews wires the search click and builds the BrandNewFragment and
 * GroupFragment pages with matching titles. It puts them in a ViewPager through a TabPagerAdapter
 * and ties the TabPageIndicator to that pager; initDatas loads nothing itself.
 */
package com.ellaza.xyj.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellaza.commonlibs.adapter.TabPagerAdapter;
import com.ellaza.commonlibs.fragment.BaseFragment;
import com.ellaza.xyj.app.activity.brandandgroup.BrandNewFragment;
import com.ellaza.xyj.app.activity.brandandgroup.GroupFragment;
import com.ellaza.xyj.app.constants.AppIntent;
import com.viewpagerindicator.TabPageIndicator;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌: 搜索栏(打开 BGSearchActivity), 品牌(BrandNewFragment)和专区(GroupFragment)两个选项卡
 */
public class BrandAndGroupSearchFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_brandandgroupsearch, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView has returned the layout, so every view that initViews looks
		// up exists.
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		findViewById(R.id.tv_bgs_search).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The intent comes from AppIntent, built with this fragment's mContext.
				startActivity(AppIntent.getBGSearchActivity(mContext));
			}
		});

		// Pages and titles pair by index: 0 is BrandNewFragment under 品牌, and 1 is GroupFragment
		// under 专区.
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new BrandNewFragment());
		fragments.add(new GroupFragment());
		List<String> titles = new ArrayList<String>();
		titles.add("品牌");
		titles.add("专区");

		ViewPager viewPager = (ViewPager) findViewById(R.id.vp_bgs);
		// 页面嵌在选项卡Fragment中, 用子FragmentManager
		viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, titles));
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.vpi_bgs);
		// This must follow setAdapter, because the indicator builds its tabs from the pager's
		// adapter.
		indicator.setViewPager(viewPager);
	}

	@Override
	protected void initDatas() {
		// 两个页面各自加载
	}
}
