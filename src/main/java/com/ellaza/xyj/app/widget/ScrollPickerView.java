package com.ellaza.xyj.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of strings. The middle line is the selected one; dragging turns the wheel (it
 * goes round: after the last string comes the first), and on release it snaps to the nearest string
 * and reports it to the onSelectListener when the selection changed.
 */
public class ScrollPickerView extends View {

	/** 同时显示的行数 */
	private static final int VISIBLE_COUNT = 5;

	private List<String> mData = new ArrayList<String>();
	private int mSelected = 0;
	/** 手指拖动的偏移量(px), positive when the wheel is dragged down */
	private float mMoveLen = 0;
	private float mLastY;
	private int mDownSelected;
	private ValueAnimator mAnimator;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private onSelectListener mListener;

	public ScrollPickerView(Context context) {
		super(context);
	}

	public ScrollPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollPickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Sets the strings. The selected index is kept when it is still inside the list, otherwise the
	 * first string is selected.
	 */
	public void setData(List<String> data) {
		// The list is copied, so later changes to the caller's list do not reach the wheel.
		mData = data == null ? new ArrayList<String>() : new ArrayList<String>(data);
		if (mSelected < 0 || mSelected >= mData.size()) {
			mSelected = 0;
		}
		mMoveLen = 0;
		invalidate();
	}

	/**
	 * Selects the string at index; before setData it is the index to start from.
	 */
	public void setSelected(int index) {
		mSelected = index;
		// With no data the index is kept as given, and setData checks it once strings arrive.
		if (!mData.isEmpty() && (mSelected < 0 || mSelected >= mData.size())) {
			mSelected = 0;
		}
		mMoveLen = 0;
		invalidate();
	}

	/** 当前选中的字符串, null when there is no data */
	public String getSelectedStr() {
		if (mData.isEmpty()) {
			return null;
		}
		return mData.get(mSelected);
	}

	public void setOnSelectListener(onSelectListener listener) {
		mListener = listener;
	}

	private int index(int i) {
		int n = mData.size();
		// Java's % keeps the dividend's sign; adding n wraps negatives, e.g. with 5 strings
		// index(-1) is 4 and index(5) is 0.
		return ((i % n) + n) % n;
	}

	private float itemHeight() {
		return (float) getHeight() / VISIBLE_COUNT;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mData.isEmpty() || getHeight() == 0) {
			return;
		}
		float itemHeight = itemHeight();
		float center = getHeight() / 2f;
		float density = getResources().getDisplayMetrics().density;
		float maxSize = Math.min(itemHeight * 0.55f, 20 * density);
		mPaint.setTextAlign(Paint.Align.CENTER);
		// half is 3, so one extra row is drawn beyond each edge and a row coming in during a drag
		// is already there.
		int half = VISIBLE_COUNT / 2 + 1;
		for (int i = -half; i <= half; i++) {
			float y = center + i * itemHeight + mMoveLen;
			// 离中间越远字越小越淡
			float d = Math.min(Math.abs(y - center) / center, 1f);
			mPaint.setTextSize(maxSize * (1 - 0.35f * d));
			// The dark colour is used only within a quarter of a row of the centre (0.5 / 5 of
			// half the height).
			mPaint.setColor(d < 0.5f / VISIBLE_COUNT ? Color.parseColor("#333333") : Color.parseColor("#999999"));
			mPaint.setAlpha((int) (255 * (1 - 0.7f * d)));
			// Moving the baseline by half of ascent plus descent centres the glyphs on y.
			float baseline = y - (mPaint.descent() + mPaint.ascent()) / 2;
			canvas.drawText(mData.get(index(mSelected + i)), getWidth() / 2f, baseline, mPaint);
		}
		// 选中行的上下分隔线
		mPaint.setColor(Color.parseColor("#DDDDDD"));
		mPaint.setAlpha(255);
		canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, mPaint);
		canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mData.isEmpty()) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// cancel also ends the running snap, whose end listener sets mMoveLen back to 0 before
			// the new drag starts.
			if (mAnimator != null) {
				mAnimator.cancel();
			}
			if (getParent() != null) {
				// Keeps an enclosing ScrollView or list from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			mLastY = event.getY();
			mDownSelected = mSelected;
			break;
		case MotionEvent.ACTION_MOVE:
			float itemHeight = itemHeight();
			mMoveLen += event.getY() - mLastY;
			mLastY = event.getY();
			// 拖过半行就换到相邻的一行
			while (mMoveLen > itemHeight / 2) {
				mMoveLen -= itemHeight;
				mSelected = index(mSelected - 1);
			}
			while (mMoveLen < -itemHeight / 2) {
				mMoveLen += itemHeight;
				mSelected = index(mSelected + 1);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			snap();
			break;
		}
		return true;
	}

	/** 回弹到最近的一行, then reports a changed selection */
	private void snap() {
		// The selection was already changed during the drag; the animation only brings the
		// leftover offset back to 0.
		mAnimator = ValueAnimator.ofFloat(mMoveLen, 0);
		mAnimator.setDuration(150);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mMoveLen = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		mAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mMoveLen = 0;
				invalidate();
			}
		});
		mAnimator.start();
		// Reported at release, not at the end of the animation; a drag that ends on the string it
		// started from reports nothing.
		if (mSelected != mDownSelected && mListener != null) {
			mListener.onSelect(getSelectedStr());
		}
	}

	public interface onSelectListener {
		void onSelect(String text);
	}
}
