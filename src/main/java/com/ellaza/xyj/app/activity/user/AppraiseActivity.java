/*
 * Rates an order on three star-style scores and posts them to the server. The order id comes from
 * the intent under KEY_ORDER_ID. Submitting requires all three scores to be non-zero. On a "200"
 * response the activity returns RESULT_OK with "isUpdate" set to true, so the launching screen can
 * tell it should refresh.
 */
package com.ellaza.xyj.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.net.NetUtil;
import com.ellaza.xyj.app.widget.TouchGradeView;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品评价Activity
 * 
 */
public class AppraiseActivity extends BaseActivity {
	/** 订单Id */
	public static final String KEY_ORDER_ID = "KEY_ORDER_ID";

	private String orderId;

	private LoadingDialog mLoadingDlg;
	private TouchGradeView rateView; // 发货速度
	private TouchGradeView serviceView; // 服务态度
	private TouchGradeView realView; // 描述相符
	private TextView submitBtn; // 提交按钮

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appraise);

		// May be null if the launcher omitted the extra; it is passed as-is to the request.
		orderId = getIntent().getStringExtra(KEY_ORDER_ID);

		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {

			@Override
			public void navClick(int which) {
				finish();
			}
		});

		initViews();

	}

	@Override
	protected void initDatas() {

	}

	@Override
	protected void initViews() {
		mLoadingDlg = new LoadingDialog(this);

		rateView = (TouchGradeView) findViewById(R.id.Grade_rate);
		serviceView = (TouchGradeView) findViewById(R.id.Grade_service);
		realView = (TouchGradeView) findViewById(R.id.Grade_real);
		submitBtn = (TextView) findViewById(R.id.btn_submit);

		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				float rateScore = rateView.getScore();
				float serviceScore = serviceView.getScore();
				float realScore = realView.getScore();

				// A score of 0 means that row was not rated. The checks run in a fixed order, so
				// only the first unrated row is reported.
				if (rateScore == 0) {
					Toast.makeText(mContext, "请评价发货速度！", Toast.LENGTH_LONG).show();
				} else if (serviceScore == 0) {
					Toast.makeText(mContext, "请评价服务态度！", Toast.LENGTH_LONG).show();
				} else if (realScore == 0) {
					Toast.makeText(mContext, "请评价描述相符！", Toast.LENGTH_LONG).show();
				} else {
					// Shown before the request and handed to the callback together with the
					// activity.
					mLoadingDlg.show();

					// Scores are sent as text; for example, a score of 4.0f becomes "4.0".
					commentOrder(String.valueOf(rateScore), 
							String.valueOf(serviceScore), 
							String.valueOf(realScore));
				}
			}
		});
	}

	private void commentOrder(String rate, String service, String real) {
		NetUtil.getInstance(mContext).commenOrder(orderId, rate, service, real, new DefaultAsyncCallback(this, mLoadingDlg) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);

					if (json.getInt("code") == 200) {
						// Reuses the launching intent as the result data, so its original extras
						// come back to the caller as well.
						Intent intent = getIntent();
						intent.putExtra("isUpdate", true);
						setResult(RESULT_OK, intent);

						finish();
					}

					// Runs for both success and failure codes, so the server's message is shown
					// even after finish() has been called.
					Toast.makeText(mContext, json.getString("msg"),
							Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
