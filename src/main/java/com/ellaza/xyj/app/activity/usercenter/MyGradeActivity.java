/*
 * Shows the user's membership level and points, and hosts three swipeable pages (point list, point
 * shop, exchange list) under a row of tabs with a red underline. onCreate builds the pager
 * adapter, then binds views and listeners, then requests the point summary. That response fills
 * the level labels, avatar and sign-in label, and shifts the level marker. Tab taps and pager
 * settling both go through clearChioce and then iconChange, which turns one tab red, moves the
 * underline and selects the page. Signing in posts to the server and, on success, reloads the
 * summary.
 */
package com.ellaza.xyj.app.activity.usercenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.fragment.adapter.MyFragmentPageAdapter;
import com.ellaza.xyj.app.fragment.userfragment.PointExchangeListFragment;
import com.ellaza.xyj.app.fragment.userfragment.PointListFragment;
import com.ellaza.xyj.app.fragment.userfragment.PointShopFragment;
import com.ellaza.xyj.app.net.NetUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的等级积分中心
 */
public class MyGradeActivity extends FragmentActivity {

	/**
	 * Labels filled from the point summary response in loadPointData.
	 */
	private TextView tv_level1, tv_level2, tv_nextLevelNeedScore,
			tv_nextLevel, tv_points, tv_pointhtml;
	private RelativeLayout rl_gradenum;
	private View view_redline;
	private ImageView iv_pointimg;

	/**
	 * Tab labels for pages 0, 1 and 2, in the same order as fragmentsList.
	 */
	private TextView tv_point_sign, tv_point_list, tv_point_shop,
			tv_point_exchangeList;
	private MyOnClick mclick;
	private MyPageChangeListener myPageChange;

	private ViewPager vp_point;
	private MyFragmentPageAdapter mAdapter;
	/**
	 * Fragment order here fixes the page indexes that iconChange switches on.
	 */
	private ArrayList<Fragment> fragmentsList;
	private FragmentManager fManager;

	private DisplayImageOptions options;

	/**
	 * Last signFlag from the server; "0" shows the sign-in prompt and "1" shows the signed-today
	 * label.
	 */
	private String signFlag;
	/**
	 * ARGB text colors for an unselected tab (black) and the selected tab (red).
	 */
	private int Black = 0xff000000;
	private int Red = 0xffff0000;

	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mygrade);
		mContext = getApplicationContext();
		fManager = getSupportFragmentManager();
		// initViewPager must run first because initViews hands mAdapter to the pager. initViews
		// must run before initDatas because the response callback writes into those views.
		initViewPager();
		initViews();
		initDatas();
	}

	protected void initDatas() {
		// The avatar shows the default head icon for an empty, loading or failed URI, is cached in
		// memory and on disk, and fades in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_head_icon)
				.showImageOnLoading(R.drawable.default_head_icon)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.showImageOnFail(R.drawable.default_head_icon).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
		loadPointData();

	}

	private void loadPointData() {
		NetUtil.getInstance(mContext).point_me(new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject json = new JSONObject(t);
					// Any code other than "200" leaves the screen as laid out, and JSON errors are
					// only printed.
					if (json.getString("code").equals("200")) {
						JSONObject data = json.getJSONObject("data");
						JSONObject obj = data.getJSONObject("obj");
						signFlag = obj.getString("signFlag");
						// Any other signFlag value leaves the sign label's text unchanged.
						if (signFlag.equals("0")) {
							tv_point_sign.setText("签到");
						} else if (signFlag.equals("1")) {
							tv_point_sign.setText("今日已签到");
						}
						String level = obj.getString("level");
						tv_level1.setText("V" + obj.getString("level"));
						tv_level2.setText(obj.getString("level"));
						tv_nextLevelNeedScore.setText(obj
								.getString("nextLevelNeedScore"));
						tv_nextLevel.setText("V" + obj.getString("nextLevel")
								+ "达人");
						tv_points.setText(obj.getInt("points") + "");
						ImageLoader.getInstance().displayImage(obj.getString("img"),
								iv_pointimg, options);

						// level must parse as a decimal integer for setLevelPosition.
						setLevelPosition(level);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	protected void setLevelPosition(String level) {
		int levelposition = Integer.valueOf(level);

		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_gradenum
				.getLayoutParams();
		// Splits the width minus 30 px into ten slots and sets the marker's left margin to level+1
		// slots, minus 20 px. For a 1080 px screen at level 3: 1050/10 = 105, and 105*4-20 = 400
		// px.
		int left = ((screenWidth - 30) / 10) * (levelposition + 1) - 20;
		params.setMargins(left, 0, 0, 0);
		rl_gradenum.setLayoutParams(params);
	}

	protected void initViews() {
		findViewById(R.id.Nav_leftImg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mclick = new MyOnClick();
		myPageChange = new MyPageChangeListener();

		tv_pointhtml = (TextView) findViewById(R.id.tv_pointhtml);
		tv_level1 = (TextView) findViewById(R.id.tv_level1);
		tv_level2 = (TextView) findViewById(R.id.tv_level2);
		tv_nextLevelNeedScore = (TextView) findViewById(R.id.tv_nextLevelNeedScore);
		tv_nextLevel = (TextView) findViewById(R.id.tv_nextLevel);
		tv_points = (TextView) findViewById(R.id.tv_points);
		iv_pointimg = (ImageView) findViewById(R.id.iv_pointimg);
		rl_gradenum = (RelativeLayout) findViewById(R.id.rl_gradenum);
		tv_point_sign = (TextView) findViewById(R.id.tv_point_sign);
		tv_point_list = (TextView) findViewById(R.id.tv_point_list);
		tv_point_shop = (TextView) findViewById(R.id.tv_point_shop);
		tv_point_exchangeList = (TextView) findViewById(R.id.tv_point_exchangeList);
		view_redline = findViewById(R.id.view_redline);

		// Needs view_redline, which is found just above.
		initIndicatorView();

		// Page 0 is shown first, so its tab starts red.
		tv_point_list.setTextColor(Red);

		vp_point = (ViewPager) findViewById(R.id.vp_point);
		vp_point.setOnPageChangeListener(myPageChange);
		vp_point.setAdapter(mAdapter);

		tv_point_sign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userpoint_sign();
			}
		});

		tv_point_list.setOnClickListener(mclick);
		tv_point_shop.setOnClickListener(mclick);
		tv_point_exchangeList.setOnClickListener(mclick);

		tv_pointhtml.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(AppIntent.getPonitPageActivity(mContext));
			}
		});
	}

	private void initViewPager() {
		fragmentsList = new ArrayList<Fragment>();
		PointListFragment fg1 = new PointListFragment();
		PointShopFragment fg2 = new PointShopFragment();
		PointExchangeListFragment fg3 = new PointExchangeListFragment();
		fragmentsList.add(fg1);
		fragmentsList.add(fg2);
		fragmentsList.add(fg3);
		mAdapter = new MyFragmentPageAdapter(fManager, fragmentsList);
	}

	/**
	 * Posts the sign-in. On code 200 it sets the signed label at once, then calls loadPointData,
	 * which re-reads signFlag and the updated points.
	 */
	protected void userpoint_sign() {
		NetUtil.getInstance(mContext).point_sign(new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				JSONObject json;
				try {
					json = new JSONObject(t);
					if (json.getString("code").equals("200")) {
						tv_point_sign.setText("今日已签到");
						loadPointData();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 初始化红线
	 */
	private void initIndicatorView() {
		// The underline is one third of the screen wide, one slot per tab.
		int w = ScreenUtil.getScreenWidth(mContext) / 3;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view_redline
				.getLayoutParams();
		lp.width = w;
		view_redline.setLayoutParams(lp);
	}

	public void iconChange(int id) {
		// Accepts both page indexes 0–2 (from the pager listener) and tab view ids (from
		// MyOnClick), with each index/id pair sharing one branch. Any other value changes nothing,
		// so all tabs stay black after clearChioce.
		switch (id) {
		case 0:
		case R.id.tv_point_list:
			startIndicatorAnim(0, 0);
			tv_point_list.setTextColor(Red);
			vp_point.setCurrentItem(0);
			break;
		case 1:
		case R.id.tv_point_shop:
			tv_point_shop.setTextColor(Red);
			startIndicatorAnim(1, 1);
			vp_point.setCurrentItem(1);
			break;
		case 2:
		case R.id.tv_point_exchangeList:
			tv_point_exchangeList.setTextColor(Red);
			startIndicatorAnim(2, 2);
			vp_point.setCurrentItem(2);
			break;
		default:
			break;

		}

	}

	/**
	 * Callers run this before iconChange so that exactly one tab ends up red.
	 */
	public void clearChioce() {
		tv_point_list.setTextColor(Black);
		tv_point_shop.setTextColor(Black);
		tv_point_exchangeList.setTextColor(Black);
	}

	/**
	 * 切换红线动画
	 * 
	 * @param from
	 *            从哪个位置
	 * @param to
	 *            到哪个位置
	 */
	private void startIndicatorAnim(int from, int to) {
		int w = ScreenUtil.getScreenWidth(mContext) / 3;
		// Both call sites pass equal from and to values, so the duration is 0 and the line jumps
		// straight to to*w. On a 1080 px screen, w=360 and tab 2 sits at an x offset of 720 px.
		// fillAfter keeps the line there after the animation ends.
		long delay = Math.abs(from - to) * 100;
		TranslateAnimation anim = new TranslateAnimation(from * w, to * w, 0,
				0);
		anim.setDuration(delay);
		anim.setFillAfter(true);
		view_redline.startAnimation(anim);
	}

	public class MyOnClick implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			clearChioce();
			iconChange(view.getId());
		}
	}

	/**
	 * 滑动页切换监听
	 */
	public class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
			// When the pager starts settling after a swipe, this syncs the tabs and underline with
			// the page that getCurrentItem reports.
			if (state == ViewPager.SCROLL_STATE_SETTLING) {
				int i = vp_point.getCurrentItem();
				clearChioce();
				iconChange(i);
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {

		}
	}

}
