/*
 * Builds a help screen that lists common questions and shows a customer-service phone number, with
 * one row that opens a chat and one that opens feedback. On creation the views and the shared list
 * are set up first, then two independent requests run. The question request fills the list and the
 * phone text. The service-info request only stores the login name that the chat row needs. Tapping
 * a question opens an in-app web page with that question's URL.
 */
package com.ellaza.xyj.app.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.xyj.app.activity.user.adapter.UserManualAdapter;
import com.ellaza.xyj.app.bean.UserManualBean;
import com.ellaza.xyj.app.chat.activity.ChatActivity;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.ellaza.xyj.app.widget.NoScrollListview;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManualActivity extends BaseActivity implements View.OnClickListener {
	private ScrollView sv;// 隐藏焦点
	private TextView tv_um_servicePhone;// 客服电话
	private UserManualAdapter mAdapter;
	private List<UserManualBean> mData;
	/**
	 * Stays null until the service-info request returns code "200", so the chat row refuses to
	 * open before then or after a failed request.
	 */
	private String loginName;
	private String serviceName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usermanual);
		this.findViewById(R.id.Nav_leftImg).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		// initViews must run before initDatas because both response callbacks write into mData,
		// mAdapter and tv_um_servicePhone.
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		loadData();
		// The two requests do not wait for each other, and their responses may arrive in either
		// order.
		loadServideInfo();
	}

	/**
	 * 获取客服信息
	 */
	private void loadServideInfo() {
		NetUtil.getInstance(mContext).baseData_getServiceInfo(
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String result) {
						super.onSuccess(result);
						try {
							JSONObject json = new JSONObject(result);
							// Any other code, or a JSONException, leaves loginName unchanged, so
							// tapping the chat row shows the retry toast.
							if (json.getString("code").equals("200")) {
								JSONObject obj = json.getJSONObject("data")
										.getJSONObject("obj");
								loginName = obj.getString("loginName");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

	/**
	 * 常见疑问数据
	 */
	private void loadData() {
		NetUtil.getInstance(mContext).baseData_problem(
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String result) {
						super.onSuccess(result);
						try {
							JSONObject json = new JSONObject(result);
							if (json.getString("code").equals("200")) {
								JSONObject data = json.getJSONObject("data");
								// 客服电话
								String servicePhone = data.getJSONObject("obj")
										.getString("telephone");
								tv_um_servicePhone.setText(servicePhone);
								// 数据
								String items = data.getString("items");
								// TypeToken keeps the generic element type, so Gson builds
								// UserManualBean objects instead of untyped maps.
								java.lang.reflect.Type typeOfT = new TypeToken<List<UserManualBean>>() {
								}.getType();
								List<UserManualBean> temp = new Gson()
										.fromJson(items, typeOfT);
								// The list is replaced in place because the adapter holds this
								// exact instance; assigning a new list would leave the adapter
								// showing the old data.
								mData.clear();
								mData.addAll(temp);
								mAdapter.notifyDataSetChanged();
								// The list sits inside a ScrollView, so once it grows the view is
								// moved back to the top.
								sv.smoothScrollTo(0, 0);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	protected void initViews() {
		sv = (ScrollView) findViewById(R.id.sv_um_sv);
		tv_um_servicePhone = (TextView) findViewById(R.id.tv_um_servicePhone);
		LinearLayout ll_um_kefu = (LinearLayout) findViewById(R.id.ll_um_kefu);
		LinearLayout ll_um_yijian = (LinearLayout) findViewById(R.id.ll_um_yijian);

		NoScrollListview umList = (NoScrollListview) findViewById(R.id.nslv_um_nslv);
		mData = new ArrayList<UserManualBean>();
		mAdapter = new UserManualAdapter(mContext, mData);
		umList.setAdapter(mAdapter);
		mAdapter.setonUserManulClickListener(new UserManualAdapter.onUserManulClickListener() {
			@Override
			public void onUserManulItemClick(UserManualBean bean) {
				Intent intent = AppIntent.getInnerWebActivity(mContext);
				intent.putExtra("KEY_URL", bean.getProblemUrl());
				startActivity(intent);
			}
		});

		ll_um_kefu.setOnClickListener(this);
		ll_um_yijian.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_um_kefu:
			// Both null and an empty name are rejected, so the chat activity is only started with
			// a non-empty userId.
			if (loginName == null || loginName.equals("")) {
				Toast.makeText(mContext, "获取客服信息出现问题，请稍后重试",
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(mContext, ChatActivity.class);
				intent.putExtra("userId", loginName);
				startActivity(intent);
			}
			break;
		case R.id.ll_um_yijian:
			startActivity(AppIntent.getFeedBackNewActivity(mContext));
			break;
		}
	}

}
