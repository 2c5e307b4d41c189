/*
 * Withdraws account balance to a bound account. Each onResume reloads the balance and the default
 * bound account from the server. Choosing an account in the bind list screen (request 1010, result
 * 101010) overrides the default and sets accountChosen, so later default-account responses stop
 * replacing it. Submit checks that amount and password are non-empty, hashes the password with the
 * login name through MD5Util and sends it with the current bindId. bindId and yuMoney are the
 * state shared between the network callbacks and the click handler.
 */
package com.ellaza.xyj.app.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.MD5Util;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.BindListBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CashMoneyActivity extends BaseActivity implements View.OnClickListener{

	private TextView tv_cm_cashList,tv_cm_yuMoney,tv_cm_accountName,tv_cm_cashAllMoney,tv_cm_forgetPwd,tv_cm_updatePwd,tv_cm_submit;
	private EditText et_cm_cashMoneyPrice,et_cm_cashPwd;
	private LinearLayout ll_cm_addAccount,ll_cm_cashAccount;
	private ImageView iv_cm_accountImg;
	
	/**
	 * Account a submit will use; set by the default-account response or by the bind list result.
	 */
	private String bindId;
	/**
	 * Once set it stays true for this activity instance, so the default account no longer replaces
	 * a picked one.
	 */
	private boolean accountChosen;
	/**
	 * Balance string from the last successful user-info response; null until one arrives.
	 */
	String yuMoney;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cashmoney);
		findViewById(R.id.iv_cm_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		initViews();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate refreshes the balance and account each time the
		// screen returns. Since onActivityResult runs before onResume, a picked account is already
		// recorded when the default-account response arrives.
		initDatas();
	}
	
	@Override
	protected void initDatas() {
		//获取余额操作
		getYuMoney();
		//获取默认提现账号操作
		getDefBindAccount();
	}
	
	/**
	 * 获取默认绑定提现账号
	 * */
	private void getDefBindAccount() {
		NetUtil.getInstance(mContext).cash_defBind(new DefaultAsyncCallback(mContext){
			
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				
				try {
					JSONObject json = new JSONObject(s);
					// The code is compared as a string. "200" means a default account exists; any
					// other code shows the add-account row instead.
					if(json.getString("code").equals("200")){
						//账号存在
						ll_cm_addAccount.setVisibility(View.GONE);
						ll_cm_cashAccount.setVisibility(View.VISIBLE);
						// The account row stays visible, but its icon, text and bindId are left as
						// the user picked them.
						if(accountChosen){
							return;
						}
						
						String obj = json.getJSONObject("data").getString("obj");
						BindListBean b= new Gson().fromJson(obj, BindListBean.class);
						
						// Bind type "1" shows the bank name and "2" the bind name, each followed
						// by the account in parentheses. "3" and other values leave the icon and
						// text unchanged but still take the bindId.
						if(b.getBindType().equals("1")){
							iv_cm_accountImg.setImageResource(R.drawable.cm_cash_yl);
							tv_cm_accountName.setText(b.getBankName()+"("+b.getBindAccount()+")");
						}else if(b.getBindType().equals("2")){
							iv_cm_accountImg.setImageResource(R.drawable.cm_cash_zfb);
							tv_cm_accountName.setText(b.getBindName()+"("+b.getBindAccount()+")");
						}else if(b.getBindType().equals("3")){
						}
						
						bindId = b.getBindId();
						
					}else{
						ll_cm_addAccount.setVisibility(View.VISIBLE);
						ll_cm_cashAccount.setVisibility(View.GONE);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	
	/**
	 * 获取余额数据
	 * */
	private void getYuMoney() {
		NetUtil.getInstance(mContext).baseData_userInfo(new DefaultAsyncCallback(mContext){
			
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				Log.v("121212", "yumoney"+s);
				try {
					JSONObject json = new JSONObject(s);
					String code = json.getString("code");
					
					// data.obj is read before the code is checked, so a response without it throws
					// JSONException and leaves the balance unchanged.
					JSONObject obj = json.getJSONObject("data").getJSONObject("obj");
					if(code.equals("200")){
						yuMoney = obj.getString("userAccBalan");
						tv_cm_yuMoney.setText(yuMoney);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
		
	}

	@Override
	protected void initViews() {
		tv_cm_cashList = (TextView)findViewById(R.id.tv_cm_cashList);tv_cm_yuMoney = (TextView)findViewById(R.id.tv_cm_yuMoney);
		
		ll_cm_addAccount = (LinearLayout)findViewById(R.id.ll_cm_addAccount);
		ll_cm_cashAccount = (LinearLayout)findViewById(R.id.ll_cm_cashAccount);
		iv_cm_accountImg = (ImageView)findViewById(R.id.iv_cm_accountImg);
		tv_cm_accountName = (TextView)findViewById(R.id.tv_cm_accountName);
		
		et_cm_cashMoneyPrice = (EditText)findViewById(R.id.et_cm_cashMoneyPrice);tv_cm_cashAllMoney = (TextView)findViewById(R.id.tv_cm_cashAllMoney);
		et_cm_cashPwd = (EditText)findViewById(R.id.et_cm_cashPwd);tv_cm_forgetPwd = (TextView)findViewById(R.id.tv_cm_forgetPwd);
		tv_cm_updatePwd = (TextView)findViewById(R.id.tv_cm_updatePwd);tv_cm_submit = (TextView)findViewById(R.id.tv_cm_submit);
		
		tv_cm_cashList.setOnClickListener(this);
		ll_cm_addAccount.setOnClickListener(this);
		ll_cm_cashAccount.setOnClickListener(this);
		tv_cm_cashAllMoney.setOnClickListener(this);
		tv_cm_forgetPwd.setOnClickListener(this);
		tv_cm_updatePwd.setOnClickListener(this);
		tv_cm_submit.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cm_cashList://提现列表
			startActivity(AppIntent.getCashListHistoryActivity(mContext));
			break;
		case R.id.ll_cm_addAccount://添加提现账号
			Intent i = AppIntent.getAccountBindListActivity(mContext);
			// The add-account row and the account row open the same bind list, and its result
			// arrives in onActivityResult.
			startActivityForResult(i, 1010);
			break;
		case R.id.ll_cm_cashAccount://显示提现账号
			Intent intent = AppIntent.getAccountBindListActivity(mContext);
			startActivityForResult(intent, 1010);
			break;
		case R.id.tv_cm_cashAllMoney://全部提现
			// Fills the amount with the whole loaded balance; if no balance has loaded yet, or it
			// is empty, a toast is shown instead.
			if(!TextUtil.isEmpty(yuMoney)){
				et_cm_cashMoneyPrice.setText(yuMoney);
			}else{
				Toast.makeText(mContext, "没有余额", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_cm_forgetPwd:
			startActivity(AppIntent.getFindPayPwd1Activity(mContext));
			break;
		case R.id.tv_cm_updatePwd:
			startActivity(AppIntent.getPayPwdActivity(mContext));
			break;
		case R.id.tv_cm_submit:
			String cashMoney=et_cm_cashMoneyPrice.getText().toString();
			String cashPwd = et_cm_cashPwd.getText().toString();
			// The amount is checked before the password, so only the first missing field is
			// reported; nothing is sent until both are non-empty.
			if(TextUtil.isEmpty(cashMoney)){
				Toast.makeText(mContext, "请输入提现金额", Toast.LENGTH_SHORT).show();
			}else if(TextUtil.isEmpty(cashPwd)){
				Toast.makeText(mContext, "请输入交易密码", Toast.LENGTH_SHORT).show();
			}else{
				caseSubmit(bindId,cashMoney,cashPwd);
			}
			
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a return from the bind list with result 101010 is handled, and its "bindBean"
		// parcelable is read; other results keep the current account.
		if(requestCode == 1010 && resultCode == 101010){
			BindListBean blBean = (BindListBean) data.getParcelableExtra("bindBean");
			if(blBean.getBindType().equals("1")){
				iv_cm_accountImg.setImageResource(R.drawable.cm_cash_yl);
				tv_cm_accountName.setText(blBean.getBankName()+"("+blBean.getBindAccount()+")");
			}else if(blBean.getBindType().equals("2")){
				iv_cm_accountImg.setImageResource(R.drawable.cm_cash_zfb);
				tv_cm_accountName.setText(blBean.getBindName()+"("+blBean.getBindAccount()+")");
			}else if(blBean.getBindType().equals("3")){
			}
			bindId = blBean.getBindId();
			accountChosen = true;
		}
	}

	private void caseSubmit(String bindId,String cashMoney, String cashPwd) { 
		String loginName = MyApp.user.getUn();
		// Within this code the password is sent only as this digest of login name and entered
		// password, never as typed.
		String md5Pwd = MD5Util.getMd5Str(loginName, cashPwd);
		NetUtil.getInstance(mContext).cash_submit(bindId,cashMoney, md5Pwd, new DefaultAsyncCallback(mContext){

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					String code = json.getString("code");
					String msg = json.getString("msg");
					// Success shows a fixed toast, and any other code shows the server's msg. The
					// form is not cleared, and the balance refreshes only on the next onResume.
					if(code.equals("200")){
						Toast.makeText(mContext, "成功", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
