/*
 * Lets the user edit one saved payout binding passed in as the "bindBean" parcelable extra.
 * onCreate runs initViews, which reads the bean and shows only the panel for its bind type, then
 * initDatas, which starts loading the bank names used by the bank picker. Tapping the bank name
 * label opens a single-choice dialog over those names. Tapping complete reads the visible panel's
 * fields and posts them with the existing bind id, and the screen closes when the server answers
 * code "200".
 */
package com.ellaza.xyj.app.activity.usercenter;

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
import com.ellaza.xyj.app.bean.BindListBean;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditAccountActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout ll_zfb,ll_yl,ll_wx;
	private EditText et_zfb_name,et_zfb_num,et_yl_username,et_yl_branchname,et_yl_banknum,et_wx_name,et_wx_num;
	private TextView tv_paytype,tv_complete,tv_yl_bankname;
	private BindListBean bindBean;
	/**
	 * Copied from bindBean; only "1", "2" and "5" select a panel and a submit branch, so any other
	 * value leaves the panels as laid out and makes complete do nothing.
	 */
	private String bindType;
	private String bindId;
	/**
	 * Filled asynchronously by getbankNameList and empty until that request succeeds, so the
	 * picker has no rows if opened earlier or after a failed request.
	 */
	private List<BaseDataBean> bankNameList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editaccount);
		findViewById(R.id.Nav_leftImg).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas(){
		bankNameList = getbankNameList(7);
	}

	/**
	 * Returns a new empty list at once and adds the parsed "data.items" entries to that same list
	 * later, when the request answers code 200; the caller keeps the reference, so later reads see
	 * the items. Any other code or a JSON error leaves it empty.
	 */
	private List<BaseDataBean> getbankNameList(int codeType) {
		final List<BaseDataBean> mList = new ArrayList<BaseDataBean>();
		NetUtil.getInstance(mContext).baseData_codeList(codeType, new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String content){
				super.onSuccess(content);
				try {
					JSONObject json = new JSONObject(content);
					int code = json.getInt("code");
					if (code == 200) {
						JSONObject dataJson = json.getJSONObject("data");
						String listJson = dataJson.getString("items");
						// The anonymous TypeToken subclass carries the generic element type, so
						// Gson builds BaseDataBean objects for each entry.
						Type type = new TypeToken<List<BaseDataBean>>() {
						}.getType();
						Gson gson = new Gson();
						List<BaseDataBean> sList = gson.fromJson(listJson, type);
						// Mutates the list already returned to initDatas rather than returning a
						// new one.
						mList.addAll(sList);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

		return mList;
	}

	@Override
	protected void initViews(){
		// The extra must be present and carry a non-null bind type, because both are dereferenced
		// straight away and judgeType calls equals on the type.
		bindBean = this.getIntent().getParcelableExtra("bindBean");
		bindType = bindBean.getBindType();
		bindId = bindBean.getBindId();
		tv_paytype = (TextView) findViewById(R.id.tv_paytype);
		//支付宝
		ll_zfb = (LinearLayout) findViewById(R.id.ll_zfb);
		et_zfb_name = (EditText) findViewById(R.id.et_zfb_name);
		et_zfb_num = (EditText) findViewById(R.id.et_zfb_num);

		//银联
		ll_yl = (LinearLayout) findViewById(R.id.ll_yl);
		et_yl_username = (EditText) findViewById(R.id.et_yl_username);
		tv_yl_bankname = (TextView) findViewById(R.id.tv_yl_bankname);
		et_yl_branchname = (EditText) findViewById(R.id.et_yl_branchname);
		et_yl_banknum = (EditText) findViewById(R.id.et_yl_banknum);

		//微信号
		ll_wx = (LinearLayout) findViewById(R.id.ll_wx);
		et_wx_name = (EditText) findViewById(R.id.et_wx_name);
		et_wx_num = (EditText) findViewById(R.id.et_wx_num);
		tv_complete = (TextView) findViewById(R.id.tv_complete);

		// Must come after the findViewById calls above, since it writes into those views.
		judgeType(bindType);

		tv_complete.setOnClickListener(this);
		tv_yl_bankname.setOnClickListener(this);
	}

	/**
	 * 判断显示何种视图
	 * @param type
	 */
	private void judgeType(String type){
		if(type.equals("1")){//支付宝
			tv_paytype.setText("支付宝");
			ll_zfb.setVisibility(View.VISIBLE);
			ll_wx.setVisibility(View.GONE);
			ll_yl.setVisibility(View.GONE);
			et_zfb_name.setText(bindBean.getBindName());
		}else if(type.equals("2")){//银联
			tv_paytype.setText("银联");
			ll_zfb.setVisibility(View.GONE);
			ll_wx.setVisibility(View.GONE);
			ll_yl.setVisibility(View.VISIBLE);
			et_yl_username.setText(bindBean.getBindName());
			tv_yl_bankname.setText(bindBean.getBankName());
			et_yl_branchname.setText(bindBean.getBranch());
		}else if(type.equals("5")){//微信号
			tv_paytype.setText("微信");
			ll_zfb.setVisibility(View.GONE);
			ll_wx.setVisibility(View.VISIBLE);
			ll_yl.setVisibility(View.GONE);
			et_wx_name.setText(bindBean.getBindName());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_yl_bankname://请输入银行名称
			selectBankNameDialog(mContext,bankNameList);
			break;

		case R.id.tv_complete://完成
			// Each branch sends its type code as a literal with the panel's fields; the types
			// without bank data pass empty strings for bank and branch name.
			if(bindType.equals("1")){
				String zfbbindName = et_zfb_name.getText().toString();
				String zfbbindAccount = et_zfb_num.getText().toString();
				bindSubmit(bindId,"1",zfbbindName,zfbbindAccount,"", "");
			}else if(bindType.equals("2")){
				String ylUserName = et_yl_username.getText().toString();
				String ylAccount = et_yl_banknum.getText().toString();
				// Read from the label, so this is the name last picked in the dialog, or the value
				// pre-filled from bindBean if nothing was picked.
				String ylBankName = tv_yl_bankname.getText().toString();
				String ylBranchName = et_yl_branchname.getText().toString();
				bindSubmit(bindId,"2",ylUserName, ylAccount, ylBankName,ylBranchName);
			}else if(bindType.equals("5")){
				String weChatName = et_wx_name.getText().toString();
				String weChatAccount = et_wx_num.getText().toString();
				bindSubmit(bindId,"5",weChatName, weChatAccount,"","");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the row labels from each bean's name in list order, so the index passed to the
	 * listener points straight into items. With an empty list the dialog shows only its title.
	 */
	private void selectBankNameDialog(Context context, List<BaseDataBean> List) {
		final List<String> StringList = new ArrayList<String>();
		for(int i=0; i<List.size(); i++){
			StringList.add(List.get(i).getName());
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("请选择您的银行名称");
		
		final String[] items = StringList.toArray(new String[StringList.size()]);

		int checkItem = -1;
		
		//设置一个单项选择下拉框
		/**
		 * 第一个参数指定我们要显示的一组下拉单选框的数据集合
		 * 第二个参数代表索引，指定默认哪一个单选框被勾选上，-1表示默认不勾选
		 * 第三个参数给每一个单选项绑定一个监听器
		 */
		builder.setSingleChoiceItems(items, checkItem, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				String content = items[which];
				// which is zero-based, so picking the third row labelled "Bank" toasts "Bank2".
				Toast.makeText(getApplicationContext(), content + which,Toast.LENGTH_LONG).show();
				tv_yl_bankname.setText(content);
				// Dismissed by hand because a single-choice list does not close the dialog on a
				// tap.
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * 添加或修改绑定提交
	 */
	private void bindSubmit(String bindId,String bindType,String bindName,String bindAccount,String bankName,String branchName){
		NetUtil.getInstance(mContext).cash_bindSubmit(bindId,bindType,bindName,bindAccount,bankName,branchName,new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				try {
					JSONObject json = new JSONObject(content);
					String code = json.getString("code");
					if (code.equals("200")) {
						Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
						finish();
					} else {
						Toast.makeText(mContext, "请检查您输入的内容", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
