// Replacement of the maker's common library (not served): the title bar of the screens.
package com.ellaza.commonlibs.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏: 左边返回按钮(点击时 navClick(0)), 中间标题(布局中的 android:text)
 */
public class NavView extends RelativeLayout {

	/** 标题栏点击监听, which: 0 为左边的返回按钮 */
	public interface OnNavClickListener {
		void navClick(int which);
	}

	private TextView leftBtn;
	private TextView titleTxt;
	private OnNavClickListener mListener;

	public NavView(Context context) {
		this(context, null);
	}

	public NavView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int height = dp(48);
		setBackgroundColor(Color.WHITE);

		titleTxt = new TextView(context);
		titleTxt.setGravity(Gravity.CENTER);
		titleTxt.setTextColor(Color.parseColor("#333333"));
		titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleTxt.setSingleLine(true);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
			CharSequence text = a.getText(0);
			a.recycle();
			if (text != null) {
				titleTxt.setText(text);
			}
		}
		LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
		titleLp.addRule(CENTER_IN_PARENT);
		titleLp.leftMargin = titleLp.rightMargin = dp(64);
		addView(titleTxt, titleLp);

		leftBtn = new TextView(context);
		leftBtn.setText("〈 返回");
		leftBtn.setGravity(Gravity.CENTER_VERTICAL);
		leftBtn.setTextColor(Color.parseColor("#333333"));
		leftBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		leftBtn.setPadding(dp(12), 0, dp(12), 0);
		leftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.navClick(0);
				}
			}
		});
		LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
		leftLp.addRule(ALIGN_PARENT_LEFT);
		leftLp.addRule(CENTER_VERTICAL);
		addView(leftBtn, leftLp);
	}

	private int dp(int dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setOnNavClickListener(OnNavClickListener listener) {
		mListener = listener;
	}

	/** 设置标题 */
	public void setNavTitle(String title) {
		titleTxt.setText(title);
	}

	/** 显示或隐藏左边的返回按钮 */
	public void showLeftBtn(boolean show) {
		leftBtn.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
