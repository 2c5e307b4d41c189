/*
 * Base class for the chat screens. onCreate stores the activity as mContext for subclasses, and
 * initNav wires the title bar so that it closes the screen.
 */
package com.ellaza.xyj.app.chat.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ellaza.commonlibs.widget.NavView;
import com.ycaomall.user.R;

/**
 * 聊天模块的基类Activity: mContext, 标题栏的返回
 */
public class BaseActivity extends FragmentActivity {

	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	/**
	 * 标题栏(R.id.Nav)的返回按钮关闭页面; 在setContentView之后调用
	 * @return 标题栏
	 */
	protected NavView initNav() {
		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			@Override
			public void navClick(int which) {
				// The which argument is ignored, so any click on the bar finishes the activity.
				finish();
			}
		});
		return navView;
	}
}
