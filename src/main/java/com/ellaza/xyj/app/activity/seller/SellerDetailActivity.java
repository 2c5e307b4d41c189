/*
 * Shows a seller's profile, fetched by seller_homePage with the KEY_ID extra, and lets a logged-in
 * user follow or unfollow the seller. The attenSta field holds the follow status and is shared by
 * three methods: loadData sets it from the server, focus flips it after a successful request, and
 * showFocus turns it into the button text.
 */
package com.ellaza.xyj.app.activity.seller;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卖家详情：seller_homePage 的卖家信息（logo、名称、品牌、粉丝、直播、销量、评分、简介），可关注或取消关注。
 * KEY_ID 为卖家编码。
 */
public class SellerDetailActivity extends BaseActivity {
	private String sellerId;
	/** "0" 未关注，其余为已关注 */
	private String attenSta = "0";

	private ImageView iv_sd_logo;
	private TextView tv_sd_sellerName, tv_sd_brand, tv_sd_nums, tv_sd_scores, tv_sd_remark, tv_sd_focus;
	private LoadingDialog mLoadingDialog;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sellerdetail);
		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			@Override
			public void navClick(int which) {
				finish();
			}
		});
		// initViews sets sellerId, the dialog, the image options and the views that loadData's
		// callback uses, so it must run first.
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		loadData();
	}

	@Override
	protected void initViews() {
		sellerId = getIntent().getStringExtra("KEY_ID");
		mLoadingDialog = new LoadingDialog(mContext);
		// The default head icon is shown while loading, for an empty logo URL and when loading
		// fails.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_head_icon)
				.showImageOnLoading(R.drawable.default_head_icon)
				.showImageOnFail(R.drawable.default_head_icon)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true).cacheOnDisk(true).build();
		iv_sd_logo = (ImageView) findViewById(R.id.iv_sd_logo);
		tv_sd_sellerName = (TextView) findViewById(R.id.tv_sd_sellerName);
		tv_sd_brand = (TextView) findViewById(R.id.tv_sd_brand);
		tv_sd_nums = (TextView) findViewById(R.id.tv_sd_nums);
		tv_sd_scores = (TextView) findViewById(R.id.tv_sd_scores);
		tv_sd_remark = (TextView) findViewById(R.id.tv_sd_remark);
		tv_sd_focus = (TextView) findViewById(R.id.tv_sd_focus);
		tv_sd_focus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no logged-in uid the login screen opens and no follow request is sent.
				if (MyApp.uid == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				} else {
					focus();
				}
			}
		});
	}

	private void loadData() {
		NetUtil.getInstance(mContext).seller_homePage(sellerId, new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						// Every field is read with optString, so a missing key shows empty text
						// instead of throwing. Only a missing "data" or "obj" object ends in the
						// catch, and then nothing is shown.
						JSONObject obj = json.getJSONObject("data").getJSONObject("obj");
						ImageLoader.getInstance().displayImage(obj.optString("logoUrl"), iv_sd_logo, options);
						tv_sd_sellerName.setText(obj.optString("sellerName"));
						tv_sd_brand.setText(obj.optString("sellerBrand"));
						// For example, fansNum 12, liveNum 3 and saleNum 40 give "粉丝 12    直播 3
						// 销量 40".
						tv_sd_nums.setText("粉丝 " + obj.optString("fansNum") + "    直播 " + obj.optString("liveNum")
								+ "    销量 " + obj.optString("saleNum"));
						tv_sd_scores.setText("描述相符 " + obj.optString("describeScore") + "    服务 "
								+ obj.optString("serviceScore") + "    发货速度 " + obj.optString("speedScore"));
						tv_sd_remark.setText(obj.optString("remark"));
						// A missing attenSta falls back to "0", so the button offers 关注.
						attenSta = obj.optString("attenSta", "0");
						showFocus();
					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void showFocus() {
		// Only "0" reads as not followed; any other value shows 已关注.
		tv_sd_focus.setText("0".equals(attenSta) ? "关注" : "已关注");
	}

	/**
	 * 关注或取消关注
	 */
	private void focus() {
		// If the button is tapped before loadData succeeds, attenSta is still its initial "0", so
		// addAtten is sent. For example, "1" sends attent_del, and on code 200 attenSta becomes
		// "0" and the button reads 关注.
		final boolean attented = !"0".equals(attenSta);
		DefaultAsyncCallback callback = new DefaultAsyncCallback(mContext, mLoadingDialog) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						attenSta = attented ? "0" : "1";
						showFocus();
					}
					// The server's msg is shown for every code, after any status change.
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		if (attented) {
			NetUtil.getInstance(mContext).attent_del(sellerId, callback);
		} else {
			NetUtil.getInstance(mContext).addAtten(sellerId, callback);
		}
	}
}
