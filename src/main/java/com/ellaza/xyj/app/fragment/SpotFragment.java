/*
 * Builds a tabbed pager of SpotItemFragment pages: first the all page, then one page for each
 * country from the server. initViews adds the all page and binds the pager. initDatas appends a
 * page for each country, and then showPages refreshes the adapter and indicator. showCountry may
 * run before the countries arrive; the code is held, and selectCountry applies it once showPages
 * has run.
 */
package com.ellaza.xyj.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ellaza.commonlibs.adapter.TabPagerAdapter;
import com.ellaza.commonlibs.fragment.BaseFragment;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.xyj.app.net.NetUtil;
import com.viewpagerindicator.TabPageIndicator;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播: 每个国家一页 SpotItemFragment(参数 KEY_COUNTRY_TYPE), 第一页为全部(0). 国家来自 baseData_countryList.
 */
public class SpotFragment extends BaseFragment {

	private TabPageIndicator mIndicator;
	private ViewPager mViewPager;
	private TabPagerAdapter mAdapter;

	/**
	 * The three lists grow together in addPage, so one index names the fragment, title and country
	 * code of a page.
	 */
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private List<String> mTitles = new ArrayList<String>();
	private List<String> mCodes = new ArrayList<String>();// 每页的国家编码, 全部为""
	private boolean mLoaded;// 国家页面是否已加上
	/**
	 * Cleared once applied, so a code is selected at most once.
	 */
	private String mShowCode;// 要显示的国家编码

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_spot, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		mViewPager = (ViewPager) findViewById(R.id.vp_spot);
		mIndicator = (TabPageIndicator) findViewById(R.id.vpi_spot);
		// 先只有"全部"一页, 国家的页面加载后追加
		addPage("全部", "", 0);
		// 页面嵌在选项卡Fragment中, 用子FragmentManager
		mAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
		mViewPager.setAdapter(mAdapter);
		mIndicator.setViewPager(mViewPager);
	}

	@Override
	protected void initDatas() {
		NetUtil.getInstance(mContext).baseData_countryList(0, new DefaultAsyncCallback(mContext) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						JSONArray items = json.getJSONObject("data").getJSONArray("items");
						for (int i = 0; i < items.length(); i++) {
							JSONObject item = items.getJSONObject(i);
							String code = item.getString("code");
							// A country without a name is titled with its code.
							addPage(item.optString("name", code), code, getCountryType(code, i));
						}
					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// Runs in finally so the pages show and a waiting showCountry is handled even
					// after a non-200 reply or a parse error.
					showPages();
				}
			}

			@Override
			public void onFail(int code, String s) {
				super.onFail(code, s);
				showPages();
			}
		});
	}

	/**
	 * 国家的类型: 编码是数字时就是编码, 否则为它在列表中的序号(从1起, 0为全部)
	 */
	private int getCountryType(String code, int position) {
		try {
			// E.g. code "3" gives type 3; code "X" at index 1 gives 2, the same as its page index.
			return Integer.parseInt(code);
		} catch (NumberFormatException e) {
			return position + 1;
		}
	}

	private void addPage(String title, String code, int countryType) {
		SpotItemFragment fragment = new SpotItemFragment();
		Bundle b = new Bundle();
		b.putInt(SpotItemFragment.KEY_COUNTRY_TYPE, countryType);
		fragment.setArguments(b);
		mFragments.add(fragment);
		mTitles.add(title);
		mCodes.add(code);
	}

	private void showPages() {
		mAdapter.notifyDataSetChanged();
		mIndicator.notifyDataSetChanged();
		// Set before selectCountry, so later showCountry calls select at once.
		mLoaded = true;
		selectCountry();
	}

	/**
	 * 显示某个国家的页面(首页的地区图片); 国家页面还没加上时, 加上后再显示
	 */
	public void showCountry(String code) {
		mShowCode = code;
		if (mLoaded) {
			selectCountry();
		}
	}

	private void selectCountry() {
		if (mShowCode == null) {
			return;
		}
		// An unknown code selects nothing but is still cleared below.
		int index = mCodes.indexOf(mShowCode);
		if (index >= 0) {
			mIndicator.setCurrentItem(index);
		}
		mShowCode = null;
	}
}
