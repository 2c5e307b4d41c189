/*
 * Draws five stars and fills the first score of them. Each star's cell fits both the padded height
 * and a fifth of the padded width. onTouchEvent turns the finger's x into a cell number and stores
 * it in score. onDraw reads score to pick each star's colour, so a changed score only needs an
 * invalidate. Measuring asks for 28dp per star plus padding.
 */
package com.ellaza.xyj.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars. Tapping or dragging over the row sets the score to the star under the
 * finger (1 to 5); 0 means not rated yet.
 */
public class TouchGradeView extends View {

	private static final int STAR_COUNT = 5;

	private int score = 0;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path path = new Path();

	public TouchGradeView(Context context) {
		super(context);
	}

	public TouchGradeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchGradeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 当前评分 0-5 */
	public float getScore() {
		return score;
	}

	/** 每颗星占的宽度: the star is as tall as the view, but five must fit in the width */
	private float cellSize() {
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		// A padded box of 300 by 40 px gives min(40, 60) = 40, so cells are 40 px wide and 100 px
		// stay unused on the right.
		return Math.min(h, (float) w / STAR_COUNT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int star = (int) (28 * getResources().getDisplayMetrics().density);
		int w = star * STAR_COUNT + getPaddingLeft() + getPaddingRight();
		int h = star + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cell = cellSize();
		if (cell <= 0) {
			return;
		}
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		// The outer points reach 45% of the cell, so neighbouring stars keep a gap. The inner
		// points, at 40% of that radius, set the depth of the notches.
		float outer = cell * 0.45f;
		float inner = outer * 0.4f;
		paint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < STAR_COUNT; i++) {
			float cx = getPaddingLeft() + cell * i + cell / 2;
			path.reset();
			// 五角星: ten points, alternating outer and inner radius, starting at the top
			for (int k = 0; k < 10; k++) {
				float r = k % 2 == 0 ? outer : inner;
				// Each step turns by 36 degrees. Subtracting 90 degrees puts the first outer point
				// straight above the centre, because y grows downward.
				double a = Math.PI / 5 * k - Math.PI / 2;
				float x = cx + (float) (r * Math.cos(a));
				float y = cy + (float) (r * Math.sin(a));
				if (k == 0) {
					path.moveTo(x, y);
				} else {
					path.lineTo(x, y);
				}
			}
			path.close();
			paint.setColor(i < score ? Color.parseColor("#FFA500") : Color.parseColor("#DDDDDD"));
			canvas.drawPath(path, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// CANCEL is left out, so a cancelled gesture keeps the score from the last move. Every
		// action is still claimed by returning true.
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
			if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
				// Keeps a scrolling parent from taking the drag, so sliding across the stars keeps
				// rating.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			float cell = cellSize();
			if (cell > 0) {
				// With a 40 px cell and x 95 past the left padding, 95/40 = 2.375 truncates to 2,
				// and adding 1 gives 3 stars. The clamp maps touches left of the first star to 1
				// and past the fifth to 5, so a touch never sets 0.
				int s = (int) ((event.getX() - getPaddingLeft()) / cell) + 1;
				s = Math.max(1, Math.min(STAR_COUNT, s));
				if (s != score) {
					score = s;
					invalidate();
				}
			}
		}
		return true;
	}
}
