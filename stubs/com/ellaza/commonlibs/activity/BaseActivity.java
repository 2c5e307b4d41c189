// Replacement of the maker's common library (not served): base activity of the app's screens.
package com.ellaza.commonlibs.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ellaza.commonlibs.widget.xlistview.XListView;

/**
 * 基类Activity: mContext, initViews()/initDatas() 由子类在 onCreate 中调用
 */
public abstract class BaseActivity extends FragmentActivity {

	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	/** 初始化控件 */
	protected abstract void initViews();

	/** 初始化数据 */
	protected abstract void initDatas();

	/**
	 * 隐藏软键盘
	 */
	public void collapseSoftInputMethod(EditText editText) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && editText != null) {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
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
