// Replacement of the maker's common library (not served): base fragment of the app's pages.
package com.ellaza.commonlibs.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ellaza.commonlibs.widget.xlistview.XListView;

/**
 * 基类Fragment: mContext, findViewById(int) 在 getView() 中查找, initViews()/initDatas() 由子类调用
 */
public abstract class BaseFragment extends Fragment {

	protected Context mContext;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mContext == null) {
			mContext = getActivity();
		}
	}

	/** 初始化控件 */
	protected abstract void initViews();

	/** 初始化数据 */
	protected abstract void initDatas();

	/**
	 * 在本页面的视图中查找控件
	 */
	public View findViewById(int id) {
		View root = getView();
		return root == null ? null : root.findViewById(id);
	}

	/**
	 * 加载结束: state 0(首次加载)/1(下拉刷新) 停止刷新, 2(加载更多) 停止加载更多
	 */
	public void onComplete(XListView xlistview, int state) {
		if (xlistview == null) {
			return;
		}
		if (state == 2) {
			xlistview.stopLoadMore();
		} else {
			xlistview.stopRefresh();
		}
	}
}
