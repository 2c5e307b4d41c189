// Replacement of the maker's common library (not served): a row of icon, key, value and arrow.
package com.ellaza.commonlibs.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一行: 图标(setImg 后显示), 键(布局中的 android:text), 值, 箭头
 */
public class KeyValueRow extends LinearLayout {

	private ImageView imgView;
	private TextView keyTxt;
	private TextView valueTxt;
	private ImageView arrowView;

	public KeyValueRow(Context context) {
		this(context, null);
	}

	public KeyValueRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.WHITE);
		setMinimumHeight(dp(48));
		setPadding(dp(12), dp(8), dp(12), dp(8));

		imgView = new ImageView(context);
		imgView.setVisibility(View.GONE);
		LayoutParams imgLp = new LayoutParams(dp(24), dp(24));
		imgLp.rightMargin = dp(10);
		addView(imgView, imgLp);

		keyTxt = new TextView(context);
		keyTxt.setTextColor(Color.parseColor("#333333"));
		keyTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
			CharSequence text = a.getText(0);
			a.recycle();
			if (text != null) {
				keyTxt.setText(text);
			}
		}
		addView(keyTxt, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		valueTxt = new TextView(context);
		valueTxt.setTextColor(Color.GRAY);
		valueTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		valueTxt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		valueTxt.setSingleLine(true);
		LayoutParams valueLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		valueLp.leftMargin = dp(10);
		addView(valueTxt, valueLp);

		arrowView = new ImageView(context);
		LayoutParams arrowLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		arrowLp.leftMargin = dp(8);
		addView(arrowView, arrowLp);
	}

	private int dp(int dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 设置并显示图标 */
	public void setImg(int resId) {
		imgView.setImageResource(resId);
		imgView.setVisibility(View.VISIBLE);
	}

	/** 设置键 */
	public void setKey(String key) {
		keyTxt.setText(key);
	}

	/** 设置值 */
	public void setValue(String value) {
		valueTxt.setText(value);
	}

	/** 取得值 */
	public String getValue() {
		return valueTxt.getText().toString();
	}

	/** 显示或隐藏箭头 */
	public void setArrow(boolean show) {
		arrowView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** 设置箭头图片 */
	public void setArrowRes(int resId) {
		arrowView.setImageResource(resId);
	}
}
