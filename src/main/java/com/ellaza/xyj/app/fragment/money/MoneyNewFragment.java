/*
 * Withdrawal screen that shows the account balance and a payout account, then submits an amount
 * and trade password for that account through cash_submit. Views are looked up once in
 * onActivityCreated, and data is fetched on every onResume. The payout account comes either from
 * the default-bind request or from an account picked in the bind list, which is opened with
 * request code 1010. A picked account sets accountChosen, so later default responses only toggle
 * visibility and no longer overwrite its labels or bindId.
 */
package com.ellaza.xyj.app.fragment.money;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.fragment.BaseFragment;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.xyj.app.bean.BindListBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现页面
 */
public class MoneyNewFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * tv_tishi is the prompt shown when no default account is found; tapping it opens the bind
	 * list.
	 */
	private TextView tv_cash_yuMoney,tv_tishi;// 帐户余额
	private EditText et_cashMoney;
	private EditText et_cashpwd;
	private TextView tv_cash_bindName,tv_selectAccount;
	private TextView tv_cash_bindType;
	private TextView tv_cash_bindAccount;
	private TextView tv_cash_submit,tv_cash_setPayPwd;
	private LinearLayout ll_cash_bind;
	private String bindId;
	/**
	 * Set only in onActivityResult and never cleared in this class.
	 */
	private boolean accountChosen;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_moneynew, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initDatas is not called here; onResume, which follows, does the loading.
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Balance and default account are refetched on every resume, so changes made in other
		// screens, such as binding an account, show when the user returns. An account picked in
		// the list stays chosen.
		initDatas();
	}

	@Override
	protected void initDatas() {
		getYuMoney();
		getDefBindAccount();
	}

	private void getDefBindAccount() {
		NetUtil.getInstance(mContext).cash_defBind(
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							JSONObject js = new JSONObject(t);
							// code is compared as a string, unlike the int comparison in
							// MoneyFragment.
							if (js.getString("code").equals("200")) {
								// 查询到了
								tv_tishi.setVisibility(View.GONE);
								ll_cash_bind.setVisibility(View.VISIBLE);
								// The return comes after the visibility changes, so the picked
								// account stays visible while the prompt is hidden.
								if (accountChosen) {
									return;
								}
								JSONObject js2 = js.getJSONObject("data");
								String obj = js2.getString("obj");
								BindListBean b=new Gson().fromJson(obj, BindListBean.class);
								tv_cash_bindName.setText(b.getBindName());
								// Type "1", "2" and "3" each map to a label; any other value
								// leaves the previous label in place.
								if (b.getBindType().equals("1")) {
									tv_cash_bindType.setText("银行");
								} else if (b.getBindType().equals("2")) {
									tv_cash_bindType.setText("支付宝");
								} else if (b.getBindType().equals("3")) {
									tv_cash_bindType.setText("微信");
								}
								tv_cash_bindAccount.setText(b.getBindAccount());
								// bindId is set from this response or from an account picked in
								// the list. It stays null until one of them has been found.
								bindId = b.getBindId();
							} else {
								//没有查询到
								tv_tishi.setVisibility(View.VISIBLE);
								// INVISIBLE rather than GONE keeps the account block's space in
								// the layout.
								ll_cash_bind.setVisibility(View.INVISIBLE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void getYuMoney() {
		NetUtil.getInstance(mContext).baseData_userInfo(
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						Log.v("121212", "yumoney"+t);
						try {
							JSONObject js = new JSONObject(t);
							String code = js.getString("code");
							// data.obj is read before code is checked, so a response without it
							// throws and the balance stays unchanged even when the code is 200.
							JSONObject js2 = js.getJSONObject("data")
									.getJSONObject("obj");
							if (code.equals("200")) {
								// 成功
								String yuMoney = js2.getString("userAccBalan");
								tv_cash_yuMoney.setText(yuMoney);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	protected void initViews() {
		tv_cash_yuMoney = (TextView) findViewById(R.id.tv_cash_yuMoney);
		et_cashMoney = (EditText) findViewById(R.id.et_cashMoney);
		tv_selectAccount = (TextView) findViewById(R.id.tv_selectAccount);
		tv_tishi = (TextView) findViewById(R.id.tv_tishi);
		ll_cash_bind = (LinearLayout) findViewById(R.id.ll_cash_bind);
		et_cashpwd = (EditText) findViewById(R.id.et_cashpwd);
		tv_cash_submit = (TextView) findViewById(R.id.tv_cash_submit);
		tv_cash_setPayPwd = (TextView) findViewById(R.id.tv_cash_setPayPwd);
		tv_cash_bindName = (TextView) findViewById(R.id.tv_cash_bindName);
		tv_cash_bindType = (TextView) findViewById(R.id.tv_cash_bindType);
		tv_cash_bindAccount = (TextView) findViewById(R.id.tv_cash_bindAccount);
		tv_tishi.setOnClickListener(this);
		tv_selectAccount.setOnClickListener(this);
		tv_cash_submit.setOnClickListener(this);
		tv_cash_setPayPwd.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both this view and tv_tishi open the same list with request code 1010, which
		// onActivityResult matches.
		case R.id.tv_selectAccount:
			Intent intent = AppIntent.getAccountBindListActivity(mContext);
			startActivityForResult(intent, 1010);
			break;
		case R.id.tv_tishi:
			Intent i = AppIntent.getAccountBindListActivity(mContext);
			startActivityForResult(i, 1010);
			break;
		case R.id.tv_cash_submit:
			String cashMoney=et_cashMoney.getText().toString();
			String cashPwd=et_cashpwd.getText().toString();
			// Only the amount and password are checked; bindId is passed as it stands.
			if (TextUtil.isEmpty(cashMoney)) {
				Toast.makeText(mContext, "请输入提现金额", Toast.LENGTH_SHORT)
						.show();
			}else if (TextUtil.isEmpty(cashPwd)) {
				Toast.makeText(mContext, "请输入交易密码", Toast.LENGTH_SHORT)
						.show();
			}else {
				caseSubmit(bindId,cashMoney,cashPwd);
			}
			break;
		case R.id.tv_cash_setPayPwd:
			startActivity(AppIntent.getPayPwdActivity(mContext));
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes, and result codes other than 101010, change nothing, so the current
		// account stays.
		if (requestCode == 1010) {
			// 101010 is the result code for an account chosen in the list. Its labels are shown
			// and its bindId is the one submitted.
			if (resultCode == 101010) {
				BindListBean blBean = data.getParcelableExtra("bindBean");
				tv_cash_bindName.setText(blBean.getBindName());
				if (blBean.getBindType().equals("1")) {
					tv_cash_bindType.setText("银行");
				}else if (blBean.getBindType().equals("2")) {
					tv_cash_bindType.setText("支付宝");
				}else if (blBean.getBindType().equals("3")) {
					tv_cash_bindType.setText("微信");
				}
				tv_cash_bindAccount.setText(blBean.getBindAccount());
				bindId = blBean.getBindId();
				// From now on, getDefBindAccount responses on later resumes no longer overwrite
				// the labels or bindId.
				accountChosen = true;
			}
		}
		
	}

	private void caseSubmit(String bindId2, String cashMoney, String cashPwd) {
		NetUtil.getInstance(mContext).cash_submit(bindId2, cashMoney, cashPwd, new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject js=new JSONObject(t);
					// Both code and msg are read before the branch, so a response without msg
					// throws and shows no toast even on success.
					String code = js.getString("code");
					String msg = js.getString("msg");
					if (code.equals("200")) {
						// Fields are not cleared here, and the balance is refreshed only on the
						// next onResume.
						Toast.makeText(mContext, "成功", Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			});
	}

}
