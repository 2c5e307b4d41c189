/*
 * Hosts the seek square as a two-page tab screen. After the activity is created, initViews builds
 * the Seek2Fragment and BidFragment pages with matching titles and puts them in a ViewPager
 * through a TabPagerAdapter. It then ties the TabPageIndicator to that pager, and initDatas loads
 * nothing itself.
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
import com.ellaza.xyj.app.activity.bidandseeksquare.BidFragment;
import com.ellaza.xyj.app.activity.bidandseeksquare.Seek2Fragment;
import com.viewpagerindicator.TabPageIndicator;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 求购广场: 求购(Seek2Fragment)和竞价(BidFragment)两个选项卡
 */
public class BidAndSeekQurareFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no parent given, the root's layout parameters are not resolved against a container.
		return inflater.inflate(R.layout.fragment_bidandseeksquare, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView has returned the layout, so the views that initViews looks
		// up exist.
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		// Pages and titles pair by index: 0 is Seek2Fragment under 求购, and 1 is BidFragment under
		// 竞价.
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new Seek2Fragment());
		fragments.add(new BidFragment());
		List<String> titles = new ArrayList<String>();
		titles.add("求购");
		titles.add("竞价");

		ViewPager viewPager = (ViewPager) findViewById(R.id.vp_bas);
		// 页面嵌在选项卡Fragment中, 用子FragmentManager
		viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, titles));
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.vpi_bas);
		// This must follow setAdapter, because the indicator builds its tabs from the pager's
		// adapter.
		indicator.setViewPager(viewPager);
	}

	@Override
	protected void initDatas() {
		// 两个页面各自加载
	}
}
