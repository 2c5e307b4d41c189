/*
 * Form for adding one withdrawal account of the type chosen in the account list. initViews() reads
 * the type code ("addtype") and display name ("addName") from the intent. The name decides which
 * of the three input sections is visible and which fields are sent. initDatas() starts loading the
 * bank-name list used by the bank picker. Submitting sends the entered values to the server and
 * closes the screen on code "200".
 */
package com.ellaza.xyj.app.activity.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.xyj.app.bean.BaseDataBean;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAccountActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView tv_paytype;
	private LinearLayout ll_zfb;
	private EditText et_zfb_name;
	private EditText et_zfb_num;
	private LinearLayout ll_yl;
	private EditText et_yl_username;
	private TextView tv_yl_bankname;
	private EditText et_yl_banknum;
	private EditText et_yl_branchname;
	private LinearLayout ll_wx;
	private EditText et_wx_name;
	private EditText et_wx_num;
	private TextView tv_complete;
	/**
	 * Sent unchanged to the server as the bind type; only addName is compared when choosing the
	 * form and the submitted fields.
	 */
	private String addType;
	private String addName;
	private List<BaseDataBean> bankNameList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addaccount);
		findViewById(R.id.Nav_leftImg).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						AddAccountActivity.this.finish();
					}
				});
		initViews();
		initDatas();
	}
	@Override
	protected void initDatas() {
		// The returned list is empty at first and fills only when the request succeeds, so the
		// bank picker shows whatever has arrived by the time it is opened.
		bankNameList = getbankNameList(7);
	}



	private List<BaseDataBean> getbankNameList(int id) {
		// Final so the callback can fill this same instance after the method has already returned
		// it.
		final List<BaseDataBean> list = new ArrayList<BaseDataBean>();
		NetUtil.getInstance(mContext).baseData_codeList(id, new DefaultAsyncCallback(mContext){

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					// The code is read as an int here, while the submit response compares it as a
					// string.
					if(json.getInt("code")==200){
						String items = json.getJSONObject("data").getString("items");
						Type typeOfT = new TypeToken<List<BaseDataBean>>(){}.getType();
						List<BaseDataBean> baseDataBeans = new Gson().fromJson(items,typeOfT );
						list.addAll(baseDataBeans);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}});
		// Returned before the request completes; callers must not expect it to hold data yet.
		return list;
	}

	@Override
	protected void initViews() {
		addType = getIntent().getStringExtra("addtype");
		addName = getIntent().getStringExtra("addName");
		tv_paytype =(TextView) findViewById(R.id.tv_paytype);
		ll_zfb = (LinearLayout)findViewById(R.id.ll_zfb);
		et_zfb_name = (EditText)findViewById(R.id.et_zfb_name);
		et_zfb_num = (EditText) findViewById(R.id.et_zfb_num);
		ll_yl = (LinearLayout)findViewById(R.id.ll_yl);
		et_yl_username = (EditText)findViewById(R.id.et_yl_username);
		tv_yl_bankname = (TextView)findViewById(R.id.tv_yl_bankname);
		et_yl_banknum = (EditText)findViewById(R.id.et_yl_banknum);
		et_yl_branchname = (EditText)findViewById(R.id.et_yl_branchname);
		ll_wx = (LinearLayout)findViewById(R.id.ll_wx);
		et_wx_name = (EditText)findViewById(R.id.et_wx_name);
		et_wx_num = (EditText)findViewById(R.id.et_wx_num);
		tv_complete = (TextView)findViewById(R.id.tv_complete);
		// Must run after every view lookup above, since it toggles the three section layouts.
		judgeAddType(addType);
		tv_complete.setOnClickListener(this);
		tv_yl_bankname.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_yl_bankname:
			selectBankNameDialog(mContext,bankNameList);
			break;
		
		case R.id.tv_complete:
			if(addName.equals("支付宝")){
				String zfbbindName = et_zfb_name.getText().toString();
				String zfbbindAccount = et_zfb_num.getText().toString();
				
				// The first argument, the bind id, is empty here, and the bank and branch fields
				// are sent as empty strings for this type.
				bindSubmit("",addType,zfbbindName,zfbbindAccount,"","");
			}else if(addName.equals("银联")){
				String ylUserName = et_yl_username.getText().toString();
				String ylAccount = et_yl_banknum.getText().toString();
				// The bank name is taken from the picker's text view, so it is whatever the bank
				// dialog last set.
				String ylBankName = tv_yl_bankname.getText().toString();
				String ylBranchName = et_yl_branchname.getText().toString();
				bindSubmit("",addType,ylUserName,ylAccount,ylBankName,ylBranchName);
			}else if(addName.equals("微信")){
				String weChatName = et_wx_name.getText().toString();
				String weChatAccount = et_wx_num.getText().toString();
				bindSubmit("",addType,weChatName,weChatAccount,"","");
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * The outcome is only reported through toasts: a "200" code closes the screen, and any other
	 * code leaves the form open for correction.
	 */
	private void bindSubmit(String bindId,String bindType,String bindName,String bindAccount,String bankName,String branchName) {
		NetUtil.getInstance(mContext).cash_bindSubmit(bindId,bindType,bindName,bindAccount,bankName,branchName,new DefaultAsyncCallback(mContext){
			
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					String code = json.getString("code");
					if(code.equals("200")){
						Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
						finish();
					}else{
						Toast.makeText(mContext, "请检查您输入的内容", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
	}
	
	/**
	 * Reads the addName field, not its argument. A name matching none of the three leaves the
	 * title and all sections as the layout defines them.
	 */
	private void judgeAddType(String addType2) {
		if(addName.equals("支付宝")){
			tv_paytype.setText("支付宝");
			ll_zfb.setVisibility(View.VISIBLE);
			ll_wx.setVisibility(View.GONE);
			ll_yl.setVisibility(View.GONE);
			
		}else if(addName.equals("银联")){
			tv_paytype.setText("银联");
			ll_zfb.setVisibility(View.GONE);
			ll_wx.setVisibility(View.GONE);
			ll_yl.setVisibility(View.VISIBLE);
		}else if(addName.equals("微信")){
			tv_paytype.setText("微信");
			ll_zfb.setVisibility(View.GONE);
			ll_wx.setVisibility(View.VISIBLE);
			ll_yl.setVisibility(View.GONE);
		}
	}
	
	private void selectBankNameDialog(Context mContext, final List<BaseDataBean> bankNameList) {
		List<String> StringList = new ArrayList<String>();
		// The names are copied in list order, so the dialog index matches the bank list index.
		for (int i = 0; i < bankNameList.size(); i++) {
			StringList.add(bankNameList.get(i).getName());
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("请选择您的银行名称");
		
		final String [] items = StringList.toArray(new String[StringList.size()]);
		builder.setSingleChoiceItems(items,-1, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String content = items[which];
				Toast.makeText(getApplicationContext(), content+which, Toast.LENGTH_LONG).show();
				// Only the displayed bank name is kept; no id from the chosen bean is stored.
				tv_yl_bankname.setText(content);
				dialog.dismiss();
			}
		});
		builder.show();
	}

}
