package com.ellaza.xyj.app.fragment.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Staggered grid that measures its whole content, so a vertical RecyclerView placed in a list row
 * (or a ScrollView) is as tall as all its items. Each item goes to the shortest column, as the
 * grid lays them out.
 */
public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

	private Rect mDecor = new Rect();

	public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
		super(spanCount, orientation);
	}

	/** Off, so that RecyclerView asks onMeasure below for its size. */
	@Override
	public boolean isAutoMeasureEnabled() {
		return false;
	}

	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
		if (getOrientation() != VERTICAL) {
			super.onMeasure(recycler, state, widthSpec, heightSpec);
			return;
		}
		int widthSize = View.MeasureSpec.getSize(widthSpec);
		int heightMode = View.MeasureSpec.getMode(heightSpec);
		int heightSize = View.MeasureSpec.getSize(heightSpec);
		int spanCount = getSpanCount();
		// Integer division: 1080 px wide, no padding and 2 spans give 540 px per column; any
		// remainder is dropped.
		int columnWidth = (widthSize - getPaddingLeft() - getPaddingRight()) / spanCount;
		int[] columns = new int[spanCount];

		// Every item is created, bound and measured on each pass, so the cost grows with the item
		// count.
		for (int i = 0; i < state.getItemCount(); i++) {
			View view = recycler.getViewForPosition(i);
			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
			calculateItemDecorationsForChild(view, mDecor);
			int horizontal = lp.leftMargin + lp.rightMargin + mDecor.left + mDecor.right;
			int vertical = lp.topMargin + lp.bottomMargin + mDecor.top + mDecor.bottom;
			int childWidthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, columnWidth - horizontal),
					View.MeasureSpec.EXACTLY);
			// A fixed height is kept. Wrap or match parent is measured unbounded, so the item
			// reports its natural height.
			int childHeightSpec = lp.height >= 0
					? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
					: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			view.measure(childWidthSpec, childHeightSpec);
			// 放到最短的一列
			int shortest = 0;
			// Ties go to the lowest column index.
			for (int c = 1; c < spanCount; c++) {
				if (columns[c] < columns[shortest]) {
					shortest = c;
				}
			}
			columns[shortest] += view.getMeasuredHeight() + vertical;
			recycler.recycleView(view);
		}

		int height = 0;
		for (int c = 0; c < spanCount; c++) {
			height = Math.max(height, columns[c]);
		}
		height += getPaddingTop() + getPaddingBottom();
		// Example: items of 300, 200 and 100 px in two columns give columns of 300 and 300, so the
		// height is 300 plus padding. EXACTLY replaces it and AT_MOST caps it.
		if (heightMode == View.MeasureSpec.EXACTLY) {
			height = heightSize;
		} else if (heightMode == View.MeasureSpec.AT_MOST) {
			height = Math.min(height, heightSize);
		}
		setMeasuredDimension(widthSize, height);
	}
}
