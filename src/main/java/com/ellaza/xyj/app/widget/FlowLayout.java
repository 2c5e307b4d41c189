/*
 * Arranges children in wrapping rows. onMeasure and onLayout walk the non-GONE children in the
 * same order with equivalent wrap tests, so the rows found when measuring are the rows used when
 * placing. Measuring adds up each row's tallest child for the height and keeps the widest row for
 * the width; layout then places each child at a running x and y. The layout-params overrides give
 * every child MarginLayoutParams, which both passes cast to without checking.
 */
package com.ellaza.xyj.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit.
 * Child margins are respected.
 */
public class FlowLayout extends ViewGroup {

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// 一行可用宽度; unlimited when the parent sets no width
		int maxLine = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: widthSize - getPaddingLeft() - getPaddingRight();

		int lineWidth = 0;
		int lineHeight = 0;
		int maxWidth = 0;
		int totalHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// widthUsed is 0 because wrapping is decided only after measuring, so each child is
			// measured as if it had a line to itself.
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// lineWidth > 0 stops a child wider than the line from wrapping onto an empty row; it
			// stays alone on the current row. With maxLine 300, children of 120, 120 and 120 give
			// rows of 240 and 120.
			if (lineWidth > 0 && lineWidth + cw > maxLine) {
				// 换行
				maxWidth = Math.max(maxWidth, lineWidth);
				totalHeight += lineHeight;
				lineWidth = 0;
				lineHeight = 0;
			}
			lineWidth += cw;
			lineHeight = Math.max(lineHeight, ch);
		}
		// The last row never reaches the wrap branch, so its width and height are added here. With
		// no visible children both stay 0 and only padding is measured.
		maxWidth = Math.max(maxWidth, lineWidth);
		totalHeight += lineHeight;

		int w = maxWidth + getPaddingLeft() + getPaddingRight();
		int h = totalHeight + getPaddingTop() + getPaddingBottom();
		// resolveSize keeps the content size under UNSPECIFIED, caps it at the spec size under
		// AT_MOST, and takes the spec size under EXACTLY.
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Child positions are relative to this view, so the right limit comes from the width r -
		// l, not from r.
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// x > getPaddingLeft() mirrors lineWidth > 0 in onMeasure, so rows break at the same
			// children in both passes.
			if (x > getPaddingLeft() && x + cw > maxRight) {
				x = getPaddingLeft();
				y += lineHeight;
				lineHeight = 0;
			}
			int left = x + lp.leftMargin;
			int top = y + lp.topMargin;
			// Margins only shift the child inside its cell. The child keeps its measured size, and
			// x advances by cw, which includes the margins.
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			x += cw;
			lineHeight = Math.max(lineHeight, ch);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof MarginLayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		if (p instanceof MarginLayoutParams) {
			return new MarginLayoutParams((MarginLayoutParams) p);
		}
		// Params from another container are converted so that margins exist; plain LayoutParams
		// get zero margins.
		return new MarginLayoutParams(p);
	}
}
