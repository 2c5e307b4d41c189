/*
 * Pages through a list of fragments with FragmentPagerAdapter, one page per fragment in list
 * order.
 */
package com.ellaza.xyj.app.fragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments, one page each.
 */
public class MyFragmentPageAdapter extends FragmentPagerAdapter {

	private List<Fragment> mFragments;

	public MyFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		// The list is kept by reference, so getCount follows later changes to it.
		this.mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}
}
