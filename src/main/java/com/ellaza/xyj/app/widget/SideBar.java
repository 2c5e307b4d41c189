/*
 * Draws the 27 index labels in equal slots down the padded height and maps the finger's y to a
 * slot index. onTouchEvent keeps that index in choose, which onDraw reads to draw the label red
 * and bold. Entering a new slot notifies the listener once and updates the optional TextView.
 * Lifting the finger resets choose to -1, clears the background and hides the TextView.
 */
package com.ellaza.xyj.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical letter index A-Z and "#". Touching or sliding over a letter reports it to the listener
 * and shows it in the TextView given by setTextView while the finger is down.
 */
public class SideBar extends View {

	public static final String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnTouchingLetterChangedListener mListener;
	/** 当前选中的字母下标, -1 when not touched */
	private int choose = -1;
	private Paint paint = new Paint();
	private TextView mTextDialog;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTextView(TextView textDialog) {
		this.mTextDialog = textDialog;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		int width = getWidth();
		if (height <= 0) {
			return;
		}
		// The slot height is the padded height divided by letters.length, the same split
		// onTouchEvent uses, so a touch hits the label drawn under it.
		float singleHeight = (float) height / letters.length;
		float density = getResources().getDisplayMetrics().density;
		paint.setAntiAlias(true);
		// The text is capped at 14dp and at 70% of a slot, so labels stay apart on short views.
		paint.setTextSize(Math.min(singleHeight * 0.7f, 14 * density));
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < letters.length; i++) {
			if (i == choose) {
				paint.setColor(Color.parseColor("#FF4040"));
				paint.setTypeface(Typeface.DEFAULT_BOLD);
			} else {
				paint.setColor(Color.parseColor("#666666"));
				paint.setTypeface(Typeface.DEFAULT);
			}
			// 文字基线放在格子中间
			float y = getPaddingTop() + singleHeight * i + singleHeight / 2
					- (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(letters[i], width / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// With 540 px of padded height and y 100 past the top padding, 100/540*27 = 5.0 gives
		// index 5, the letter F. The cast truncates toward zero, so a value between -1 and 0 still
		// gives slot 0. Indexes of 27 or more, or below 0, are ignored further down.
		int c = height > 0 ? (int) ((event.getY() - getPaddingTop()) / height * letters.length) : -1;
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			choose = -1;
			setBackgroundColor(Color.TRANSPARENT);
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.GONE);
			}
			invalidate();
			break;
		default:
			// Every down and move darkens the background, even when the slot is unchanged or out
			// of range.
			setBackgroundColor(Color.parseColor("#22000000"));
			// c != choose fires the listener once per slot entered, not on every move.
			// Out-of-range slots keep the last letter chosen.
			if (c != choose && c >= 0 && c < letters.length) {
				choose = c;
				if (mListener != null) {
					mListener.onTouchingLetterChanged(letters[c]);
				}
				if (mTextDialog != null) {
					mTextDialog.setText(letters[c]);
					mTextDialog.setVisibility(View.VISIBLE);
				}
				invalidate();
			}
			break;
		}
		// Returning true claims the whole gesture, so this view keeps getting the moves and the
		// final up.
		return true;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.mListener = listener;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
