/*
 * Shows a seller's home page. On create it reads the seller id from the launching intent, binds
 * the views, then requests the seller page and fills the header, the latest-live row and the
 * current and past live cards from the JSON response. The current live card gets a countdown from
 * TimeRun, which reposts itself on countdownHandler once a second and calls calTime until the
 * server's system time, advanced one second per tick, reaches the live time. Clicks open the
 * past-live list or the live screen with the ids saved during parsing, and onDestroy clears the
 * handler so no tick runs afterwards.
 */
package com.ellaza.xyj.app.activity.seller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.DateTimeUtil;
import com.ellaza.commonlibs.util.NumUtil;
import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.noscrollgridview.NoScrollGridView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.SellerHomeCurrentBean;
import com.ellaza.xyj.app.bean.SellerHomeOldBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.fragment.adapter.SellerProductAdapter;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SellerHomePageActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView iv_shp_bgll; // 直播间背景
	private LinearLayout ll_shp_latLivell; // 最近直播
	private TextView tv_shp_oldlive; // 历史直播
	private TextView tv_shp_laterliveTime; // 最近直播时间
	private RoundedImageView riv_shp_logo; // 圆形品牌logo
	private TextView tv_shp_sellerName; // 品牌名称
	private TextView tv_shp_fansNum; // 粉丝量
	private TextView tv_shp_liveNum; // 直播数
	private TextView tv_shp_saleNum; // 销售量
	private TextView tv_shp_remark; // 备注
	private TextView tv_shp_speedScore; // 发货速度
	private TextView tv_shp_serviceScore; // 服务
	private TextView tv_shp_describeScore; // 描述相符
	private TextView tv_shp_totalliveNum; // 历史直播数量
	private TextView tv_shp_laterliveTitle; // 最近直播标题
	private TextView tv_shp_clTitle; // 当前直播标题
	private NoScrollGridView nsgv_shp_clPro; // 当前直播商品
	private TextView tv_shp_clAddress; // 当前直播地点
	private TextView tv_shp_clBrandName; // 当前直播品牌名称
	private TextView tv_shp_clTime; // 当前直播时间
	private TextView tv_shp_olTitle;// 历史直播标题
	private NoScrollGridView nsgv_shp_olPro;// 历史直播商品
	private TextView tv_shp_olAddress;// 历史直播地点
	private TextView tv_shp_olBrandName; // 历史直播品牌名称
	private TextView tv_shp_olTime; // 历史直播时间
	private DisplayImageOptions options;
	/**
	 * Built with the same settings as options in onCreate; used only for the background image.
	 */
	private DisplayImageOptions countryOptions;

	/**
	 * Read from the intent extra "sellerId" in initViews; sent with the page request and passed on
	 * by onClick.
	 */
	private String sellerId;
	/**
	 * Set from the parsed current and past live beans in loadData; until a response fills its
	 * section it is null, and onClick then puts null as KEY_LIVE_ID.
	 */
	private String currentLiveId;
	private String oldLiveId;
	/**
	 * Created in a field initializer, so it is bound to the thread that creates the activity, the
	 * main thread, which lets TimeRun update views from its callbacks; shared by every countdown
	 * and emptied in onDestroy.
	 */
	private Handler countdownHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sellerhomepage);
		options = new DisplayImageOptions.Builder()
				// 图片uri为空
				.showImageForEmptyUri(MyApp.imageLoadingRes)
				// 加载时显示图片
				.showImageOnLoading(MyApp.imageLoadingRes)
				// 拉伸比例
				.imageScaleType(ImageScaleType.EXACTLY)
				// 存储加载后的格式
				.bitmapConfig(Bitmap.Config.RGB_565)
				// 内存缓存
				.cacheInMemory(true)
				// 加载失败是显示图片
				.showImageOnFail(MyApp.imageLoadingRes)
				// 磁盘缓存
				.cacheOnDisk(true)
				// 渐显效果
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
		countryOptions = new DisplayImageOptions.Builder()
				// 图片uri为空
				.showImageForEmptyUri(MyApp.imageLoadingRes)
				// 加载时显示图片
				.showImageOnLoading(MyApp.imageLoadingRes)
				// 拉伸比例
				.imageScaleType(ImageScaleType.EXACTLY)
				// 存储加载后的格式
				.bitmapConfig(Bitmap.Config.RGB_565)
				// 内存缓存
				.cacheInMemory(true)
				// 加载失败是显示图片
				.showImageOnFail(MyApp.imageLoadingRes)
				// 磁盘缓存
				.cacheOnDisk(true)
				// 渐显效果
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
		// initViews must run first: it reads sellerId, which initDatas sends in the request, and
		// binds the views the response callback writes to.
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		loadData(sellerId);
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every pending TimeRun tick, so no callback touches views of a
		// destroyed activity.
		countdownHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@SuppressWarnings({ "deprecation" })
	private void loadData(String seekId) {
		// Only code "200" is parsed; any other code shows the server's msg as a toast. The header
		// fields use getString, so a missing key throws JSONException and stops at the outer
		// catch, leaving the three sections below unfilled; each section then has its own try so a
		// failure in one still lets the next run.
		NetUtil.getInstance(mContext).seller_homePage(seekId,
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String response) {
						super.onSuccess(response);
						try {
							JSONObject json = new JSONObject(response);
							if (json.getString("code").equals("200")) {
								JSONObject data = json.getJSONObject("data");
								JSONObject obj = data.getJSONObject("obj");
								ImageLoader.getInstance().displayImage(
										obj.getString("logoUrl"), riv_shp_logo,
										options);
								// A blank background URL skips the load and keeps whatever the
								// layout shows, while the logo is loaded even when empty and
								// options then shows the placeholder.
								if (!TextUtil.isEmpty(obj
										.getString("backgroundUrl"))) {
									ImageLoader.getInstance().displayImage(
											obj.getString("backgroundUrl"),
											iv_shp_bgll, countryOptions);
								}
								tv_shp_sellerName.setText(obj
										.getString("sellerName"));
								tv_shp_fansNum.setText(obj
										.getString("fansNum"));
								tv_shp_liveNum.setText(obj
										.getString("liveNum"));
								tv_shp_saleNum.setText(obj
										.getString("saleNum"));
								tv_shp_remark.setText(obj.getString("remark"));
								tv_shp_speedScore.setText(obj
										.getString("speedScore"));
								tv_shp_serviceScore.setText(obj
										.getString("serviceScore"));
								tv_shp_describeScore.setText(obj
										.getString("describeScore"));
								tv_shp_totalliveNum.setText(obj
										.getString("oldLiveNum"));
								// getJSONObject throws when laterLiveObj is missing or not an
								// object; that exception, like any thrown while reading its title
								// and start time, hides the whole latest-live row.
								try {
									JSONObject laterLiveObj = data
											.getJSONObject("laterLiveObj");
									Log.v("121212", "laterLiveObj"
											+ laterLiveObj);
									if (laterLiveObj != null) {
										tv_shp_laterliveTitle.setText(laterLiveObj
												.getString("liveTitle"));
										tv_shp_laterliveTime
												.setText(laterLiveObj
														.getString("liveStartTime"));
									}
								} catch (Exception e) {
									ll_shp_latLivell.setVisibility(View.GONE);
								}
								try {
									String currentLiveObj = data
											.getString("currentLiveObj");
									// The section is parsed only when the raw string is longer
									// than three characters, so values such as "" or "{}" skip it
									// and its views keep their layout defaults. Any exception in
									// this block, including from Gson or caltimeLeft, is
									// swallowed.
									if (currentLiveObj.length() > 3) {
										Type typeOfT = new TypeToken<SellerHomeCurrentBean>() {
										}.getType();
										SellerHomeCurrentBean shcBean=new Gson()
												.fromJson(currentLiveObj,
														typeOfT);
										tv_shp_clTitle.setText(shcBean.getLiveTitle());
										if (shcBean.getCurrentLiveItems() != null) {
											SellerProductAdapter liveAdapter = new SellerProductAdapter(
													mContext,
													shcBean.getCurrentLiveItems());
											nsgv_shp_clPro
													.setAdapter(liveAdapter);
										}
										tv_shp_clAddress
												.setText(shcBean.getLiveAddress());
										tv_shp_clBrandName
												.setText(shcBean.getBrandName());
										// Kept as a string for the KEY_LIVE_ID extra sent when the
										// current live card is clicked.
										currentLiveId = String.valueOf(shcBean
												.getLiveId());
										// Counts down from the server's systemTime, not the device
										// clock, to liveTime; liveStartTime supplies the date text
										// shown once the countdown ends.
										caltimeLeft(
												obj.getString("systemTime"),
												shcBean.getLiveTime(),
												shcBean.getLiveStartTime());

									}
								} catch (Exception e) {
								}
								try {
									String oldLiveObj = data
											.getString("oldLiveObj");
									// Same length guard and silent catch as the current-live
									// block; the past live shows its liveTime as plain text with
									// no countdown.
									if (oldLiveObj.length() > 3) {
										Type typeOfT = new TypeToken<SellerHomeOldBean>() {
										}.getType();
										SellerHomeOldBean shoBean=new Gson()
												.fromJson(oldLiveObj, typeOfT);
										tv_shp_olTitle.setText(shoBean.getLiveTitle());
										if (shoBean.getOldLiveItems() != null) {
											SellerProductAdapter oldAdapter = new SellerProductAdapter(
													mContext,
													shoBean.getOldLiveItems());
											nsgv_shp_olPro
													.setAdapter(oldAdapter);
										}
										tv_shp_olAddress
												.setText(shoBean.getLiveAddress());
										tv_shp_olBrandName
												.setText(shoBean.getBrandName());
										oldLiveId = String.valueOf(shoBean
												.getLiveId());
										tv_shp_olTime
										.setText(shoBean.getLiveTime());
									}
								} catch (Exception e) {
								}
							} else {
								Toast.makeText(mContext,
										json.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// A malformed body or missing header key is only printed; the user
							// sees no message.
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	protected void initViews() {
		sellerId = getIntent().getStringExtra("sellerId");
		iv_shp_bgll = (ImageView) findViewById(R.id.iv_shp_bgll);
		// Sizes the background to the full screen width at a 250:750 ratio, e.g. a 1080 px wide
		// screen gives 1080 * 250 / 750 = 360 px high; multiplying before dividing keeps integer
		// precision. The cast requires the view's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams ivlpm = (RelativeLayout.LayoutParams) iv_shp_bgll
				.getLayoutParams();
		ivlpm.width = ScreenUtil.getScreenWidth(mContext);
		ivlpm.height = ScreenUtil.getScreenWidth(mContext) * 250 / 750;
		iv_shp_bgll.setLayoutParams(ivlpm);
		ll_shp_latLivell = (LinearLayout) findViewById(R.id.ll_shp_latLivell);
		tv_shp_oldlive = (TextView) findViewById(R.id.tv_shp_oldlive);
		tv_shp_laterliveTime = (TextView) findViewById(R.id.tv_shp_laterliveTime);
		riv_shp_logo = (RoundedImageView) findViewById(R.id.riv_shp_logo);
		tv_shp_sellerName = (TextView) findViewById(R.id.tv_shp_sellerName);
		tv_shp_fansNum = (TextView) findViewById(R.id.tv_shp_fansNum);
		tv_shp_liveNum = (TextView) findViewById(R.id.tv_shp_liveNum);
		tv_shp_saleNum = (TextView) findViewById(R.id.tv_shp_saleNum);
		tv_shp_remark = (TextView) findViewById(R.id.tv_shp_remark);
		tv_shp_speedScore = (TextView) findViewById(R.id.tv_shp_speedScore);
		tv_shp_serviceScore = (TextView) findViewById(R.id.tv_shp_serviceScore);
		tv_shp_describeScore = (TextView) findViewById(R.id.tv_shp_describeScore);
		LinearLayout layout = (LinearLayout) findViewById(R.id.ll_shp_totalliveNum);
		tv_shp_totalliveNum = (TextView) findViewById(R.id.tv_shp_totalliveNum);
		tv_shp_laterliveTitle = (TextView) findViewById(R.id.tv_shp_laterliveTitle);
		LinearLayout ll_shp_clll = (LinearLayout) findViewById(R.id.ll_shp_clll);
		tv_shp_clTitle = (TextView) findViewById(R.id.tv_shp_clTitle);
		nsgv_shp_clPro = (NoScrollGridView) findViewById(R.id.nsgv_shp_clPro);
		tv_shp_clAddress = (TextView) findViewById(R.id.tv_shp_clAddress);
		tv_shp_clBrandName = (TextView) findViewById(R.id.tv_shp_clBrandName);
		tv_shp_clTime = (TextView) findViewById(R.id.tv_shp_clTime);
		LinearLayout ll_shp_olll = (LinearLayout) findViewById(R.id.ll_shp_olll);
		tv_shp_olTitle = (TextView) findViewById(R.id.tv_shp_olTitle);
		nsgv_shp_olPro = (NoScrollGridView) findViewById(R.id.nsgv_shp_olPro);
		tv_shp_olAddress = (TextView) findViewById(R.id.tv_shp_olAddress);
		tv_shp_olBrandName = (TextView) findViewById(R.id.tv_shp_olBrandName);
		tv_shp_olTime = (TextView) findViewById(R.id.tv_shp_olTime);

		// Only these three views get click handling; the other views found above are display-only.
		tv_shp_oldlive.setOnClickListener(this);
		ll_shp_clll.setOnClickListener(this);  
		ll_shp_olll.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The past-live list receives the seller id under "sellerId", the key
		// SellerOldLiveActivity reads.
		case R.id.tv_shp_oldlive:
			Intent oldLiveIntent = AppIntent
					.getSellerOldLiveActivity(mContext);
			oldLiveIntent.putExtra("sellerId", sellerId);
			this.startActivity(oldLiveIntent);
			break;
		// Both live cards open the same screen and differ only in the live id sent, taken from the
		// last parsed response.
		case R.id.ll_shp_clll:
			Intent intent = AppIntent.getSellerLiveActivity(mContext);
			intent.putExtra("KEY_ID", sellerId);
			intent.putExtra("KEY_LIVE_ID", currentLiveId);
			this.startActivity(intent);
			break;
		case R.id.ll_shp_olll:
			Intent intent1 = AppIntent.getSellerLiveActivity(mContext);
			intent1.putExtra("KEY_ID", sellerId);
			intent1.putExtra("KEY_LIVE_ID", oldLiveId);
			this.startActivity(intent1);
			break;
		default:
			break;
		}
	}

	/**
	 * Converts the server time and the live time to epoch milliseconds and starts a TimeRun at
	 * once. If either string fails to parse, both stay 0, so the first tick sees no time left and
	 * shows the date text straight away. StartT must be at least 10 characters, since its first 10
	 * are kept as that text.
	 */
	protected void caltimeLeft(String sysT, String EndT, String StartT) {
		long s = 0, e = 0;
		String ss = StartT.substring(0, 10);
		Date sd = DateTimeUtil.getDate(sysT);
		Date ed = DateTimeUtil.getDate(EndT);
		if (sd != null && ed != null) {
			s = sd.getTime();
			e = ed.getTime();
		}
		// Each call posts its own runnable on the shared handler, which is cleared only at
		// destroy. A second call would run two countdowns on the same view.
		Runnable runable = new TimeRun(countdownHandler, s, e, ss, tv_shp_clTime);
		// 开始执行
		countdownHandler.postDelayed(runable, 0);
	}

	/**
	 * 计算时间间隔 return 是否继续倒计时
	 */
	private boolean calTime(long s, long e, String begin, TextView tTxt) {
		// Splits the remaining milliseconds into whole hours, minutes and seconds by subtracting
		// each larger unit, e.g. l = 3,725,000 gives h = 1, m = (3,725,000 - 3,600,000) / 60,000 =
		// 2 after truncation, sec = (125,000 - 120,000) / 1000 = 5. Hours are not capped at 24, so
		// a live two days away shows 48 or more.
		boolean flag = true;
		long l = e - s;
		// At or past the end time the view shows begin instead, and returning false stops TimeRun
		// from posting again.
		if (l <= 0) {
			tTxt.setText(begin);
			flag = false;
		} else {
			int h = (int) (l / 1000D / 60D / 60D);
			int m = (int) ((l - h * 60D * 60D * 1000D) / 1000D / 60D);
			int sec = (int) ((l - h * 60D * 60D * 1000D - m * 60D * 1000D) / 1000D);
			// Each part goes through NumUtil.get0Num, and the colored markup is rendered by
			// Html.fromHtml.
			String pHtml = "<font color='#fe6561'>" + NumUtil.get0Num(h) + ":"
					+ NumUtil.get0Num(m) + ":" + NumUtil.get0Num(sec)
					+ "</font>";
			tTxt.setText(Html.fromHtml(pHtml));
			flag = true;
		}
		return flag;
	}

	/**
	 * One countdown: tick n evaluates the time st + n seconds against et, so the clock advances by
	 * the tick count rather than by reading the device time.
	 */
	private class TimeRun implements Runnable {
		private Handler mHandler;
		private long et;
		private long st;
		/**
		 * Number of ticks already run, starting at 0 so the first run shows the full remaining
		 * time.
		 */
		private int index;
		private String castStart;
		private TextView dtTxt;

		public TimeRun(Handler handler, long st, long et, String startTime,
				TextView hTxt) {
			this.mHandler = handler;
			this.st = st;
			this.et = et;
			this.castStart = startTime;
			this.dtTxt = hTxt;
		}

		@Override
		public void run() {
			// Writes to tv_shp_clTime, the same view caltimeLeft passes in as dtTxt.
			boolean flag = calTime(st + (index * 1000L), et, castStart,
					tv_shp_clTime);
			index++;
			// Reposts itself every 1000 ms while time remains; the chain ends when calTime returns
			// false or onDestroy clears the handler.
			if (flag) {
				// 每一秒执行一次
				mHandler.postDelayed(this, 1000);
			}
		}
	};

}
