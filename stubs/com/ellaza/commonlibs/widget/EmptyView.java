// Replacement of the maker's common library (not served): the view shown over an empty list.
package com.ellaza.commonlibs.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 列表为空时显示的 "暂无数据"
 */
public class EmptyView extends FrameLayout {

	public EmptyView(Context context) {
		this(context, null);
	}

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TextView txt = new TextView(context);
		txt.setText("暂无数据");
		txt.setTextColor(Color.GRAY);
		txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		addView(txt, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	/**
	 * 显示或隐藏
	 */
	public void troggle(boolean show) {
		setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
