/*
 * Builds a withdrawal form in which the user picks one of three payout methods by tapping its
 * icon. The tap shows that method's input container and records the choice in wdType. On submit
 * the form checks the amount, then any method-specific bank fields, then the name and account
 * number. It then shows the loading dialog and sends everything through NetUtil.addCash. A code of
 * 200 clears every field and hands control to the host activity's list, and the server's msg is
 * toasted whatever the code.
 */
package com.ellaza.xyj.app.fragment.money;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.fragment.BaseFragment;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.activity.user.MyMoneyActivity;
import com.ellaza.xyj.app.net.NetUtil;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyFragment extends BaseFragment {
	private LoadingDialog mLoadingDialog;
	private TextView nameTxt, moneyTxt;
	private EditText moneyEt,wxUEt, wxAccount, zfbUEt, zfbAccount, ylUEt, ylBankEt,ylAccount,ylAccPlace;
	/**
	 * Sent as the type argument of addCash and used at submit to decide which fields to read. Its
	 * starting value 0 matches the container that initViews shows, so the user can submit without
	 * tapping an icon.
	 */
	private int wdType = 0;// 0:zhifubao,1:银联,2:weixin
	private View zfbView, ylView, wxView;
	private ImageView zfbImg, ylImg, wxImg;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_money, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews must run first because initDatas writes into the TextViews that initViews
		// looks up.
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		nameTxt.setText("欢迎您，" + MyApp.user.getNickname());
		// The balance is fixed text here; nothing in this class writes a real value into moneyTxt.
		moneyTxt.setText("0.00");
	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);
		mLoadingDialog.setMessage("loading...");
		nameTxt = (TextView) findViewById(R.id.TextView_name);
		moneyTxt = (TextView) findViewById(R.id.TextView_money);
		moneyEt = (EditText) findViewById(R.id.EditText_money);

		zfbView = findViewById(R.id.container_zfb);
		ylView = findViewById(R.id.container_yl);
		wxView = findViewById(R.id.container_wx);
		zfbImg = (ImageView) findViewById(R.id.withdraw_zfb);
		ylImg = (ImageView) findViewById(R.id.withdraw_yl);
		wxImg = (ImageView) findViewById(R.id.withdraw_wx);
		// This shows the container matching the default wdType 0; the other two containers start
		// with whatever visibility the layout gives them.
		zfbView.setVisibility(View.VISIBLE);
		zfbImg.setImageResource(R.drawable.icon_withdraw_select);

		zfbUEt = (EditText) findViewById(R.id.EditText_account_name);
		zfbAccount = (EditText) findViewById(R.id.EditText_account_num);
		wxUEt = (EditText) findViewById(R.id.EditText_account_wxname);
		wxAccount = (EditText) findViewById(R.id.EditText_account_wxnum);
		ylUEt = (EditText) findViewById(R.id.EditText_account_ylname);
		ylBankEt = (EditText) findViewById(R.id.EditText_account_bankname);
		ylAccount = (EditText) findViewById(R.id.EditText_account_ylnum);
		ylAccPlace = (EditText) findViewById(R.id.EditText_account_bankwhere);

		// Each icon listener sets wdType, shows only its own container and marks its own icon
		// selected and the other two normal. Hidden fields keep their text, but submit reads only
		// the fields of the selected method.
		zfbImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				wdType = 0;
				zfbView.setVisibility(View.VISIBLE);
				zfbImg.setImageResource(R.drawable.icon_withdraw_select);
				ylView.setVisibility(View.GONE);
				ylImg.setImageResource(R.drawable.icon_withdraw_normal);
				wxView.setVisibility(View.GONE);
				wxImg.setImageResource(R.drawable.icon_withdraw_normal);
			}
		});
		ylImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				wdType = 1;
				ylView.setVisibility(View.VISIBLE);
				ylImg.setImageResource(R.drawable.icon_withdraw_select);
				zfbView.setVisibility(View.GONE);
				zfbImg.setImageResource(R.drawable.icon_withdraw_normal);
				wxView.setVisibility(View.GONE);
				wxImg.setImageResource(R.drawable.icon_withdraw_normal);
			}
		});
		wxImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				wdType = 2;
				wxView.setVisibility(View.VISIBLE);
				wxImg.setImageResource(R.drawable.icon_withdraw_select);
				zfbView.setVisibility(View.GONE);
				zfbImg.setImageResource(R.drawable.icon_withdraw_normal);
				ylView.setVisibility(View.GONE);
				ylImg.setImageResource(R.drawable.icon_withdraw_normal);
			}
		});

		findViewById(R.id.Btn_submit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in a fixed order: amount, then bank name and city for type 1 only,
				// then name, then account number. Only the first failing check shows a toast and
				// nothing is sent; for example, type 1 with an empty amount and an empty bank name
				// shows only the amount toast.
				String money = moneyEt.getText().toString();
				if (TextUtil.isEmpty(money)) {
					Toast.makeText(mContext, "请输入提现金额！", Toast.LENGTH_SHORT)
							.show();
				} else {
					// For types 0 and 2, bname and bcity stay empty, so addCash receives empty
					// strings for them.
					String name = "", num = "", bname = "", bcity = "";
					if (wdType == 0) {
						name = zfbUEt.getText().toString();
						num = zfbAccount.getText().toString();
					} else if (wdType == 1) {
						name = ylUEt.getText().toString();
						num = ylAccount.getText().toString();
						bname = ylBankEt.getText().toString();
						bcity = ylAccPlace.getText().toString();
						// The return exits the whole click handler, so the name and number checks
						// below are skipped for this tap.
						if (TextUtil.isEmpty(bname)) {
							Toast.makeText(mContext, "请输入开户行名称！",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (TextUtil.isEmpty(bcity)) {
							Toast.makeText(mContext, "请输入开户行所在省市！",
									Toast.LENGTH_SHORT).show();
							return;
						}
					} else if (wdType == 2) {
						name = wxUEt.getText().toString();
						num = wxAccount.getText().toString();
					}
					if (TextUtil.isEmpty(name)) {
						Toast.makeText(mContext, "请输入姓名！", Toast.LENGTH_SHORT)
								.show();
					} else if (TextUtil.isEmpty(num)) {
						Toast.makeText(mContext, "请输入提现账号！",
								Toast.LENGTH_SHORT).show();
					} else {
						// The dialog is shown before the request, and the same instance is handed
						// to the DefaultAsyncCallback in submit.
						mLoadingDialog.show();
						submit(money, num, name, wdType, bname, bcity);
					}
				}
			}
		});
	}

	// /////////////////////////////////////////////////////////////////////////
	// http 请求---访问服务器数据

	// 提交成功以后，将所有控件的值复原
	private void setAllTonormal() {
		// Clears all nine input fields after a successful submit. wdType and the visible container
		// are left as they were.
		moneyEt.setText(null);
		zfbUEt.setText(null);
		zfbAccount.setText(null);
		wxUEt.setText(null);
		wxAccount.setText(null);
		ylUEt.setText(null);
		ylBankEt.setText(null);
		ylAccount.setText(null);
		ylAccPlace.setText(null);
	}

	/**
	 * 
	 * @param money
	 * @param number
	 *            account number
	 * @param name
	 * @param type
	 *            type:0zfb，1yl，2wx
	 * @param whickBank
	 *            bank name
	 * @param bankCity
	 */
	private void submit(String money, String number, String name, int type,
			String whickBank, String bankCity) {
		// The response is expected as JSON carrying an int code and a string msg.
		NetUtil.getInstance(mContext).addCash(money, number,
				name, type, whickBank, bankCity,
				new DefaultAsyncCallback(getActivity(), mLoadingDialog) {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							JSONObject jb = new JSONObject(t);
							// code is read as an int, so a missing or non-numeric code throws
							// JSONException and skips the toast below.
							if (jb.getInt("code") == 200) {
								// Fields are cleared before the host activity, cast to
								// MyMoneyActivity, is told to switch to its list.
								setAllTonormal();
								((MyMoneyActivity) getActivity())
										.successToList();
							}
							// The server message is toasted for both success and failure codes.
							Toast.makeText(mContext, jb.getString("msg"),
									Toast.LENGTH_SHORT).show();
						} catch (JSONException e) {
							// A parse failure is only logged, and the user sees no toast.
							e.printStackTrace();
						}
					}
				});
	}

}
