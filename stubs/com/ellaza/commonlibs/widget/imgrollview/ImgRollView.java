// Replacement of the maker's common library (not served): rolling images (ViewPager of images and a row of dots).
package com.ellaza.commonlibs.widget.imgrollview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播: 图片由 universal-image-loader 加载, 下方的圆点标出当前页; setAutoRoll(true)(默认)时每隔几秒翻到下一张
 */
public class ImgRollView extends FrameLayout {

	/** 图片点击监听, index 为图片的序号 */
	public interface OnItemClickLisener {
		void onItemClick(int index);
	}

	/** 自动翻页的间隔(毫秒) */
	private static final long ROLL_DELAY = 4000;

	private ViewPager mViewPager;
	private LinearLayout dotLayout;
	private final List<String> mUrls = new ArrayList<String>();
	private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_XY;
	private int selectRes;
	private int unSelectRes;
	private boolean autoRoll = true;
	private boolean attached;
	private OnItemClickLisener mListener;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private final Runnable rollRunnable = new Runnable() {
		@Override
		public void run() {
			int count = mUrls.size();
			if (count > 1) {
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
			}
			scheduleRoll();
		}
	};

	public ImgRollView(Context context) {
		this(context, null);
	}

	public ImgRollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mViewPager = new ViewPager(context);
		mViewPager.setAdapter(new RollAdapter());
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateDots();
			}
		});
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		dotLayout = new LinearLayout(context);
		dotLayout.setOrientation(LinearLayout.HORIZONTAL);
		dotLayout.setGravity(Gravity.CENTER);
		int pad = dp(8);
		dotLayout.setPadding(pad, pad, pad, pad);
		addView(dotLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	private int dp(int dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setOnItemClickLisener(OnItemClickLisener listener) {
		mListener = listener;
	}

	/** 当前页圆点的图片 */
	public void setSelectRes(int resId) {
		selectRes = resId;
		updateDots();
	}

	/** 其他页圆点的图片 */
	public void setUnSelectRes(int resId) {
		unSelectRes = resId;
		updateDots();
	}

	/** 是否自动翻页 */
	public void setAutoRoll(boolean autoRoll) {
		this.autoRoll = autoRoll;
		scheduleRoll();
	}

	/**
	 * 更新图片(拉伸填满)
	 */
	public void updateData(List<String> urls) {
		updateData(urls, ImageView.ScaleType.FIT_XY);
	}

	/**
	 * 更新图片
	 */
	public void updateData(List<String> urls, ImageView.ScaleType scaleType) {
		mScaleType = scaleType;
		mUrls.clear();
		if (urls != null) {
			mUrls.addAll(urls);
		}
		mViewPager.getAdapter().notifyDataSetChanged();
		if (mViewPager.getCurrentItem() >= mUrls.size()) {
			mViewPager.setCurrentItem(0, false);
		}
		dotLayout.removeAllViews();
		if (mUrls.size() > 1) {
			for (int i = 0; i < mUrls.size(); i++) {
				ImageView dot = new ImageView(getContext());
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.leftMargin = lp.rightMargin = dp(3);
				dotLayout.addView(dot, lp);
			}
		}
		updateDots();
		scheduleRoll();
	}

	private void updateDots() {
		int current = mViewPager.getCurrentItem();
		for (int i = 0; i < dotLayout.getChildCount(); i++) {
			int res = i == current ? selectRes : unSelectRes;
			if (res != 0) {
				((ImageView) dotLayout.getChildAt(i)).setImageResource(res);
			}
		}
	}

	private void scheduleRoll() {
		mHandler.removeCallbacks(rollRunnable);
		if (autoRoll && attached && mUrls.size() > 1) {
			mHandler.postDelayed(rollRunnable, ROLL_DELAY);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		scheduleRoll();
	}

	@Override
	protected void onDetachedFromWindow() {
		attached = false;
		mHandler.removeCallbacks(rollRunnable);
		super.onDetachedFromWindow();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 手指按住时不自动翻页, 松开后重新计时
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			mHandler.removeCallbacks(rollRunnable);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			scheduleRoll();
		}
		return super.dispatchTouchEvent(ev);
	}

	private class RollAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// 数据更新后重建全部页面
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView iv = new ImageView(container.getContext());
			iv.setScaleType(mScaleType);
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onItemClick(position);
					}
				}
			});
			container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			if (ImageLoader.getInstance().isInited()) {
				ImageLoader.getInstance().displayImage(mUrls.get(position), iv);
			}
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
