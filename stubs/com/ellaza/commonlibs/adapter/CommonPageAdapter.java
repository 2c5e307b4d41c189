// Replacement of the maker's common library (not served): pager adapter over an array of fragments.
package com.ellaza.commonlibs.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * ViewPager 的页面适配器: 每页一个 Fragment
 */
public class CommonPageAdapter extends FragmentPagerAdapter {

	private Fragment[] mFragments;

	public CommonPageAdapter(Fragment[] fragments, FragmentManager fm) {
		super(fm);
		mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments[position];
	}

	@Override
	public int getCount() {
		return mFragments == null ? 0 : mFragments.length;
	}
}
