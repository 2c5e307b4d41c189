// Replacement of the maker's common library (not served): ListView with pull-to-refresh and load-more.
package com.ellaza.commonlibs.widget.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView.
 * <p>
 * 头部随手指下拉, 拉过头部高度后松开即进入刷新状态并回调 onRefresh(); 底部 "查看更多" 点击或在列表底部上拉后松开时回调
 * onLoadMore(). 加载结束后由调用者 stopRefresh()/stopLoadMore().
 */
public class XListView extends ListView {

	/** 刷新与加载更多的监听 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** 手指移动距离与头部/底部拉伸距离之比 */
	private static final float OFFSET_RADIO = 1.8f;
	/** 上拉超过此距离(dp)松开时加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;
	private static final int SCROLL_DURATION = 400;

	private static final int SCROLLBACK_HEADER = 0;
	private static final int SCROLLBACK_FOOTER = 1;

	private float mLastY = -1;
	private Scroller mScroller;
	private int mScrollBack;
	private IXListViewListener mListener;

	private Header mHeader;
	private int mHeaderHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	private Footer mFooter;
	private boolean mFooterAdded = false;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context, new DecelerateInterpolator());
		mHeaderHeight = dp(60);
		mHeader = new Header(context);
		addHeaderView(mHeader);
		mFooter = new Footer(context);
		mFooter.hide();
		mFooter.content.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	private int dp(int dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部放在最后, 只加一次
		if (!mFooterAdded) {
			mFooterAdded = true;
			addFooterView(mFooter);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	/**
	 * 是否可以下拉刷新
	 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		mHeader.content.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
		if (!enable && !mPullRefreshing) {
			mHeader.setVisibleHeight(0);
		}
	}

	/**
	 * 是否可以加载更多: 显示或隐藏底部的 "查看更多"
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			mPullLoading = false;
			mFooter.show();
			mFooter.setState(Footer.STATE_NORMAL);
		} else {
			mFooter.hide();
		}
	}

	/**
	 * 首次加载: 头部显示为刷新中, 不回调 onRefresh()(调用者自己加载), 加载结束时 stopRefresh()
	 */
	public void fisrtRefresh() {
		mPullRefreshing = true;
		mHeader.setState(Header.STATE_REFRESHING);
		mHeader.setVisibleHeight(mHeaderHeight);
		setSelection(0);
	}

	/**
	 * 停止刷新, 收起头部
	 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeader.setState(Header.STATE_NORMAL);
			resetHeaderHeight();
		}
	}

	/**
	 * 停止加载更多
	 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooter.setState(Footer.STATE_NORMAL);
		}
	}

	private void startLoadMore() {
		if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
			return;
		}
		mPullLoading = true;
		mFooter.setState(Footer.STATE_LOADING);
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	private void updateHeaderHeight(float delta) {
		mHeader.setVisibleHeight((int) delta + mHeader.getVisibleHeight());
		if (mEnablePullRefresh && !mPullRefreshing) {
			mHeader.setState(mHeader.getVisibleHeight() > mHeaderHeight ? Header.STATE_READY : Header.STATE_NORMAL);
		}
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = mHeader.getVisibleHeight();
		if (height == 0) {
			return;
		}
		// 刷新中且没有拉过头部高度时保持不动
		if (mPullRefreshing && height <= mHeaderHeight) {
			return;
		}
		int finalHeight = mPullRefreshing ? mHeaderHeight : 0;
		mScrollBack = SCROLLBACK_HEADER;
		mScroller.abortAnimation();
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		int height = mFooter.getBottomMargin() + (int) delta;
		if (mEnablePullLoad && !mPullLoading) {
			mFooter.setState(height > dp(PULL_LOAD_MORE_DELTA) ? Footer.STATE_READY : Footer.STATE_NORMAL);
		}
		mFooter.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = mFooter.getBottomMargin();
		if (bottomMargin > 0) {
			mScrollBack = SCROLLBACK_FOOTER;
			mScroller.abortAnimation();
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0
					&& (mHeader.getVisibleHeight() > 0 || deltaY > 0)) {
				// 在顶部下拉: 拉出头部
				updateHeaderHeight(deltaY / OFFSET_RADIO);
				return true;
			} else if (mEnablePullLoad && !mPullLoading && getAdapter() != null
					&& getLastVisiblePosition() == getAdapter().getCount() - 1
					&& (mFooter.getBottomMargin() > 0 || deltaY < 0)) {
				// 在底部上拉: 拉高底部
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		default:
			// 松开
			mLastY = -1;
			if (getFirstVisiblePosition() == 0 && mHeader.getVisibleHeight() > 0) {
				if (mEnablePullRefresh && !mPullRefreshing && mHeader.getVisibleHeight() > mHeaderHeight) {
					mPullRefreshing = true;
					mHeader.setState(Header.STATE_REFRESHING);
					if (mListener != null) {
						mListener.onRefresh();
					}
				}
				resetHeaderHeight();
			}
			if (mFooter.getBottomMargin() > 0) {
				if (mEnablePullLoad && mFooter.getBottomMargin() > dp(PULL_LOAD_MORE_DELTA)) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLLBACK_HEADER) {
				mHeader.setVisibleHeight(mScroller.getCurrY());
			} else {
				mFooter.setBottomMargin(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	/**
	 * 头部: 高度可变的容器, 内容(进度圈和提示)贴在容器底部
	 */
	private class Header extends LinearLayout {
		static final int STATE_NORMAL = 0;
		static final int STATE_READY = 1;
		static final int STATE_REFRESHING = 2;

		final LinearLayout container;
		final LinearLayout content;
		final ProgressBar progressBar;
		final TextView hintTxt;
		int state = -1;

		Header(Context context) {
			super(context);
			setOrientation(VERTICAL);
			setGravity(Gravity.BOTTOM);

			container = new LinearLayout(context);
			container.setOrientation(VERTICAL);
			container.setGravity(Gravity.BOTTOM);
			addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
			container.setVisibility(View.GONE);

			content = new LinearLayout(context);
			content.setOrientation(HORIZONTAL);
			content.setGravity(Gravity.CENTER);
			container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));

			progressBar = new ProgressBar(context);
			content.addView(progressBar, new LayoutParams(dp(24), dp(24)));

			hintTxt = new TextView(context);
			hintTxt.setTextColor(Color.GRAY);
			hintTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.leftMargin = dp(10);
			content.addView(hintTxt, lp);

			setState(STATE_NORMAL);
		}

		void setState(int newState) {
			if (newState == state) {
				return;
			}
			state = newState;
			switch (newState) {
			case STATE_READY:
				progressBar.setVisibility(View.GONE);
				hintTxt.setText("松开刷新数据");
				break;
			case STATE_REFRESHING:
				progressBar.setVisibility(View.VISIBLE);
				hintTxt.setText("正在加载...");
				break;
			default:
				progressBar.setVisibility(View.GONE);
				hintTxt.setText("下拉刷新");
				break;
			}
		}

		void setVisibleHeight(int height) {
			LayoutParams lp = (LayoutParams) container.getLayoutParams();
			lp.height = Math.max(0, height);
			container.setLayoutParams(lp);
			// 收起时不显示提示文字
			container.setVisibility(lp.height > 0 ? View.VISIBLE : View.GONE);
		}

		int getVisibleHeight() {
			return ((LayoutParams) container.getLayoutParams()).height;
		}
	}

	/**
	 * 底部: "查看更多"/"加载中...", 上拉时以底边距拉高
	 */
	private class Footer extends LinearLayout {
		static final int STATE_NORMAL = 0;
		static final int STATE_READY = 1;
		static final int STATE_LOADING = 2;

		final LinearLayout content;
		final ProgressBar progressBar;
		final TextView hintTxt;

		Footer(Context context) {
			super(context);
			setOrientation(VERTICAL);

			content = new LinearLayout(context);
			content.setOrientation(HORIZONTAL);
			content.setGravity(Gravity.CENTER);
			int pad = dp(12);
			content.setPadding(pad, pad, pad, pad);
			addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			progressBar = new ProgressBar(context);
			content.addView(progressBar, new LayoutParams(dp(20), dp(20)));

			hintTxt = new TextView(context);
			hintTxt.setTextColor(Color.GRAY);
			hintTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.leftMargin = dp(8);
			content.addView(hintTxt, lp);

			setState(STATE_NORMAL);
		}

		void setState(int state) {
			switch (state) {
			case STATE_READY:
				progressBar.setVisibility(View.GONE);
				hintTxt.setText("松开载入更多");
				break;
			case STATE_LOADING:
				progressBar.setVisibility(View.VISIBLE);
				hintTxt.setText("加载中...");
				break;
			default:
				progressBar.setVisibility(View.GONE);
				hintTxt.setText("查看更多");
				break;
			}
		}

		void setBottomMargin(int height) {
			LayoutParams lp = (LayoutParams) content.getLayoutParams();
			lp.bottomMargin = Math.max(0, height);
			content.setLayoutParams(lp);
		}

		int getBottomMargin() {
			return ((LayoutParams) content.getLayoutParams()).bottomMargin;
		}

		void show() {
			LayoutParams lp = (LayoutParams) content.getLayoutParams();
			lp.height = LayoutParams.WRAP_CONTENT;
			content.setLayoutParams(lp);
			content.setVisibility(View.VISIBLE);
		}

		void hide() {
			LayoutParams lp = (LayoutParams) content.getLayoutParams();
			lp.height = 0;
			lp.bottomMargin = 0;
			content.setLayoutParams(lp);
			content.setVisibility(View.GONE);
		}
	}
}
