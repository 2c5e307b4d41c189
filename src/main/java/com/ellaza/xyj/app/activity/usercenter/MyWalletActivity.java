/*
 * Wallet screen: shows the account balance and links to account details, recharge, red packets and
 * a cash-withdrawal dialog. Each onResume fetches the balance into money, and also fetches the
 * service contact's userName, head and loginName. The dialog's chat action reads those contact
 * fields to open ChatActivity. Views are bound once in onCreate, before any response can arrive.
 */
package com.ellaza.xyj.app.activity.usercenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.chat.activity.ChatActivity;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {

	private TextView money;
	/**
	 * Service contact details filled by loadServiceData. They are null until its first 200
	 * response, and until then the chat intent carries null extras.
	 */
	private String userName,headIcon,loginName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userwallet);
		NavView mNavView = (NavView) findViewById(R.id.Nav);
		// Any nav click closes the screen, whatever which is.
		mNavView.setOnNavClickListener(new NavView.OnNavClickListener() {
			@Override
			public void navClick(int which) {
				finish();
			}
		});

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading in onResume refreshes the balance each time the user returns, for example from
		// the recharge screen.
		initDatas();
		loadServiceData();
	}

	private void loadServiceData() {
		NetUtil.getInstance(mContext).baseData_getServiceInfo(
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						JSONObject json;
						try {
							json = new JSONObject(t);
							// A non-200 code leaves the contact fields at their previous values.
							if (json.getString("code").equals("200")) {
								JSONObject data = json.getJSONObject("data");
								JSONObject obj = data.getJSONObject("obj");
								userName = obj.getString("userName");
								headIcon = obj.getString("head");
								loginName = obj.getString("loginName");
								}}catch (JSONException e) {
							e.printStackTrace();
						
						}
					}
				});
	}

	@Override
	protected void initDatas() {
		loadData();
	}

	private void loadData() {
		NetUtil.getInstance(mContext).baseData_userInfo(
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						JSONObject json;
						try {
							json = new JSONObject(t);
							if (json.getString("code").equals("200")) {
								JSONObject data = json.getJSONObject("data");
								JSONObject obj = data.getJSONObject("obj");
								// The balance is shown exactly as the server's text, without
								// formatting.
								money.setText(obj.getString("userAccBalan"));
								}
						} catch (JSONException e) {
							e.printStackTrace();
						
						}
					}
				});
	}
	

	
	
	@Override
	protected void initViews() {
		findViewById(R.id.Nav_leftImg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		money = (TextView) findViewById(R.id.tv_mywallet_accMoney);
		LinearLayout ll_account = (LinearLayout) findViewById(R.id.ll_mywallet_account);
		TextView recharge = (TextView) findViewById(R.id.tv_mywallet_recharge);
		TextView cash = (TextView) findViewById(R.id.tv_mywallet_cash);
		LinearLayout ll_mywallet_hongbao = (LinearLayout) findViewById(R.id.ll_mywallet_hongbao);

		ll_account.setOnClickListener(this);
		recharge.setOnClickListener(this);
		cash.setOnClickListener(this);
		ll_mywallet_hongbao.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// Three targets open screens through AppIntent; the cash button opens the dialog instead.
		switch (v.getId()) {
		case R.id.ll_mywallet_account:
			Intent accountIntent = AppIntent.getAccountCashActivity(mContext);
			startActivity(accountIntent);
			break;
		case R.id.tv_mywallet_recharge:
			 Intent i = AppIntent.getRechargeActivity(mContext);
			 startActivity(i);
			 break;
		case R.id.tv_mywallet_cash:
		      MyCashDialog();
			break;
		case R.id.ll_mywallet_hongbao:
			 Intent iii= AppIntent.getUserHongbaoActivity(mContext);
			 startActivity(iii);
			break;
		default:
			break;
		}

	}

	private void MyCashDialog() {
		View v = LayoutInflater.from(mContext).inflate(R.layout.mycash_dialog,
				null);
		Dialog dialog = new AlertDialog.Builder(mContext).create();
		// show() comes before setContentView because AlertDialog installs its own layout when
		// first shown, which would replace a view set earlier.
		dialog.show();
		dialog.getWindow().setContentView(v);
		
		TextView tv_chat = (TextView)v.findViewById(R.id.tv_mycash_chat);
		tv_chat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "cancel", Toast.LENGTH_SHORT).show();
			}
		});
		TextView tv_cancel = (TextView)v.findViewById(R.id.tv_mycash_chat);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens chat with the service contact, using loginName as userId and userName as
				// the title.
				Intent intent = new Intent(mContext,ChatActivity.class);
				intent.putExtra("userId", loginName);
				intent.putExtra("title", userName);
				startActivity(intent);
				
			}
		});
		TextView btnClose = (TextView) v.findViewById(R.id.tv_mycash_cancel);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dialog is captured from the enclosing method, so this closes that same dialog.
				dialog.dismiss();
			}
		});
	}
}
