package com.ellaza.xyj.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose adapter marks some view types as section headers (PinnedSectionListAdapter). A
 * copy of the header of the section at the top is drawn pinned over the list, and the next header
 * pushes it up as it arrives. A tap on the pinned copy clicks that copy; a drag on it scrolls the
 * list. Header rows should have an opaque background, since the copy is drawn over the rows.
 */
public class PinnedSectionListView extends ListView {

	public interface PinnedSectionListAdapter extends ListAdapter {
		/** true for the view type of section header rows */
		boolean isItemViewTypePinned(int viewType);
	}

	private PinnedSectionListAdapter mPinnedAdapter;
	/** 当前固定在顶部的标题 */
	private View mPinnedView;
	private int mPinnedPosition = -1;
	/** 0, or negative while the next header pushes the pinned one up */
	private int mPinnedOffset;

	private boolean mTouchOnPinned;
	private MotionEvent mDownEvent;
	private int mTouchSlop;

	/**
	 * Any data change drops the cached header view, so the next draw builds it again from the
	 * adapter.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			resetPinned();
		}

		@Override
		public void onInvalidated() {
			resetPinned();
		}
	};

	public PinnedSectionListView(Context context) {
		super(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The observer moves from the old adapter to the new one, so changes in the old adapter no
		// longer reset the header.
		if (mPinnedAdapter != null) {
			mPinnedAdapter.unregisterDataSetObserver(mObserver);
		}
		// An adapter that does not implement PinnedSectionListAdapter gets no pinned header.
		mPinnedAdapter = adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
		if (mPinnedAdapter != null) {
			mPinnedAdapter.registerDataSetObserver(mObserver);
		}
		resetPinned();
		super.setAdapter(adapter);
	}

	private void resetPinned() {
		mPinnedView = null;
		mPinnedPosition = -1;
		mPinnedOffset = 0;
	}

	/** position is a list position (header views of the list count). */
	private boolean isPinned(int position) {
		ListAdapter a = getAdapter();
		return mPinnedAdapter != null && a != null && position >= 0 && position < a.getCount()
				&& mPinnedAdapter.isItemViewTypePinned(a.getItemViewType(position));
	}

	private void updatePinned() {
		int first = getFirstVisiblePosition();
		int section = -1;
		if (getChildCount() > 0) {
			// Walks back from the first visible row to the nearest header at or above it; that
			// header's section is the one at the top.
			for (int p = first; p >= 0; p--) {
				if (isPinned(p)) {
					section = p;
					break;
				}
			}
		}
		if (section < 0) {
			resetPinned();
			return;
		}
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		// The copy is rebuilt only when the section or the list width changes; getView gets no
		// convertView so the list's own rows are not reused.
		if (mPinnedView == null || section != mPinnedPosition || mPinnedView.getWidth() != width) {
			View v = getAdapter().getView(section, null, this);
			// Exact content width, natural height.
			v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
			mPinnedView = v;
			mPinnedPosition = section;
		}
		// 下一个分组标题顶上来时把当前标题往上推
		mPinnedOffset = 0;
		int h = mPinnedView.getHeight();
		for (int i = 0; i < getChildCount(); i++) {
			int p = first + i;
			if (p > section && isPinned(p)) {
				// With a pinned height of 40 and the next header's top at 25, the offset is -15,
				// so the copy ends where that header starts.
				int top = getChildAt(i).getTop() - getPaddingTop();
				if (top < h) {
					mPinnedOffset = top - h;
				}
				// Only the first header after the pinned section can push it.
				break;
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Runs after the rows are drawn so the copy lies on top, and at every draw so it follows
		// scrolling.
		updatePinned();
		if (mPinnedView != null) {
			int save = canvas.save();
			// Clipping to the padded area keeps a pushed-up copy out of the top padding.
			canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
					getHeight() - getPaddingBottom());
			canvas.translate(getPaddingLeft(), getPaddingTop() + mPinnedOffset);
			mPinnedView.draw(canvas);
			canvas.restoreToCount(save);
		}
	}

	private boolean isOnPinned(float x, float y) {
		if (mPinnedView == null) {
			return false;
		}
		float top = getPaddingTop() + mPinnedOffset;
		return y >= top && y < top + mPinnedView.getHeight() && x >= getPaddingLeft()
				&& x < getPaddingLeft() + mPinnedView.getWidth();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			// A press on the copy is held back from the list, since the copy covers the rows below
			// it.
			mTouchOnPinned = isOnPinned(ev.getX(), ev.getY());
			if (mTouchOnPinned) {
				if (mDownEvent != null) {
					mDownEvent.recycle();
				}
				// obtain makes a copy because the incoming event is recycled after dispatch; the
				// copy is recycled when replaced or replayed.
				mDownEvent = MotionEvent.obtain(ev);
				return true;
			}
		} else if (mTouchOnPinned) {
			if (action == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - mDownEvent.getY()) > mTouchSlop) {
				// 拖动: the gesture goes to the list from its start
				mTouchOnPinned = false;
				// The saved press is replayed first so the list sees the drag as a whole gesture
				// from where the finger went down.
				super.dispatchTouchEvent(mDownEvent);
				mDownEvent.recycle();
				mDownEvent = null;
				return super.dispatchTouchEvent(ev);
			}
			if (action == MotionEvent.ACTION_UP) {
				mTouchOnPinned = false;
				// 点击固定的标题: its own click listener, else the list's item click
				if (mPinnedView != null && !mPinnedView.performClick()) {
					performItemClick(mPinnedView, mPinnedPosition, getAdapter().getItemId(mPinnedPosition));
				}
			} else if (action == MotionEvent.ACTION_CANCEL) {
				mTouchOnPinned = false;
			}
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
}
