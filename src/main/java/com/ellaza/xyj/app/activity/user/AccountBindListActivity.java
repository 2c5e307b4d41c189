/*
 * Lists the user's bound withdrawal accounts and lets the user add, edit, delete, mark as default
 * or pick one to return to the caller. The list is reloaded through loadData() each time the
 * activity resumes and on pull-to-refresh. loadData() replaces the contents of mData, the list the
 * adapter was built on. Adding an account first fetches the account types from the server, shows
 * the active ones in a dialog and opens the add screen with the chosen type's code and name. Row
 * actions arrive through the adapter's listener and call the matching server request.
 */
package com.ellaza.xyj.app.activity.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.user.adapter.BindListAdapter;
import com.ellaza.xyj.app.bean.BindListBean;
import com.ellaza.xyj.app.bean.CashTypeBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountBindListActivity extends BaseActivity implements
		View.OnClickListener {
	private LoadingDialog mLoadingDialog;
	private BindListAdapter mAdapter;
	private XListView xListView;
	/**
	 * Created once in initViews() and shared with the adapter, so loadData() refills this same
	 * list in place rather than replacing the reference.
	 */
	private List<BindListBean> mData;
	private LinearLayout ll_addbind;
	private boolean VisibleFlag = false;
	private TextView tv_addbind_zfb;
	private TextView tv_addbind_weixin;
	private TextView tv_addbind_yl;
	/**
	 * 0 for a first load and 1 for a pull-to-refresh; it is passed through to onComplete() when a
	 * load ends.
	 */
	private int state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accountbindlist);
		findViewById(R.id.Nav_leftImg).setOnClickListener(
				new View.OnClickListener() {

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
		// Reloading on every resume lets accounts added or edited in screens started from here
		// show up on return.
		firstLoad();
	}
	
	private void loadCashType(final int id) {
		NetUtil.getInstance(mContext).baseData_codeList(id, new DefaultAsyncCallback(mContext){

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if(json.getString("code").equals("200")){
						String items = json.getJSONObject("data").getString("items");
						Type typeOfT = new TypeToken<List<CashTypeBean>>(){}.getType();
						List<CashTypeBean> temp = new Gson().fromJson(items,typeOfT);
						// The dialog is only built once the type list has arrived, so nothing is
						// shown if the request fails or the code is not "200".
						selectedCashTypeDialog(mContext,temp);
					}
				} catch (JSONException e) {
					e.printStackTrace();  
				}
			}});
	}
	

	protected void selectedCashTypeDialog(Context mContext, final List<CashTypeBean> temp) {
		List<String> StringList = new ArrayList<String>();
		// beans in the same order as the shown names, so "which" maps to the right entry
		final List<CashTypeBean> shown = new ArrayList<CashTypeBean>();
		for (int i = 0; i < temp.size(); i++) {
			// Only entries whose status is "1" are offered. For example, with four types where the
			// second has status "0", "shown" holds three beans and which = 1 picks the original
			// third entry.
			if(temp.get(i).getStatus().equals("1")){
				StringList.add(temp.get(i).getName());
				shown.add(temp.get(i));
			}
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("请选择您的银行名称");
		
		final String [] items = StringList.toArray(new String[StringList.size()]);
		// -1 leaves no item preselected, so the first tap on any row fires this listener.
		builder.setSingleChoiceItems(items,-1, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String content = items[which];
				Toast.makeText(getApplicationContext(), content+which, Toast.LENGTH_LONG).show();
				// Each of the three recognised names opens the add-account screen with the chosen
				// bean's code and name as extras. Any other name only closes the dialog.
				if(content.equals("支付宝")){
					Intent zfbIntent = AppIntent.getAddAccountActivity(mContext);
					zfbIntent.putExtra("addtype", shown.get(which).getCode());
					zfbIntent.putExtra("addName", shown.get(which).getName());
					startActivity(zfbIntent);
					dialog.dismiss();
				}else if(content.equals("银联")){
					Intent ylIntent  = AppIntent.getAddAccountActivity(mContext);
					ylIntent.putExtra("addtype", shown.get(which).getCode());
					ylIntent.putExtra("addName", shown.get(which).getName());
					startActivity(ylIntent);
					dialog.dismiss();
				}else if(content.equals("微信")){
					Intent wxIntent  = AppIntent.getAddAccountActivity(mContext);
					wxIntent.putExtra("addtype", shown.get(which).getCode());
					wxIntent.putExtra("addName", shown.get(which).getName());
					startActivity(wxIntent);
					dialog.dismiss();
				}else{
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}





	@Override
	protected void initDatas() {
		firstLoad();
	}

	private void firstLoad() {
		state = 0;
		// The list's first-refresh state is set before the request, so the loading indicator shows
		// while loadData() runs.
		xListView.fisrtRefresh();
		loadData();
	}
	
	private void loadData() {
		NetUtil.getInstance(mContext).cash_bindList(new DefaultAsyncCallback(mContext){

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					
					if(json.getString("code").equals("200")){
		
						String items = json.getJSONObject("data").getString("items");
						Type typeOfT = new TypeToken<List<BindListBean>>(){}.getType();
						List<BindListBean> temp = new Gson().fromJson(items,typeOfT);
						// Clearing before adding replaces all rows. When the code is not "200" or
						// parsing fails, the old rows stay on screen.
						mData.clear();
						mData.addAll(temp);
						mAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					// Runs whether the response parsed or not, and also if Gson throws, so the
					// list's refresh state is always ended. onFail() does the same for failed
					// requests.
					onComplete(xListView,state);
				}
			}

			@Override
			public void onFail(int code, String s) {
				super.onFail(code, s);
				onComplete(xListView,state);
			}});
	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);
		LinearLayout ll_addbind_addaccount=(LinearLayout) findViewById(R.id.ll_addbind_addaccount);
		ll_addbind = (LinearLayout)findViewById(R.id.ll_addbind);
		tv_addbind_zfb= (TextView) findViewById(R.id.tv_addbind_zfb);
		tv_addbind_weixin= (TextView) findViewById(R.id.tv_addbind_weixin);
		tv_addbind_yl = (TextView)findViewById(R.id.tv_addbind_yl);
		xListView = (XListView) findViewById(R.id.xlv_bindlist);
		mData = new ArrayList<BindListBean>();
		mAdapter = new BindListAdapter(mContext,mData);
		xListView.setAdapter(mAdapter);
		xListView.setPullRefreshEnable(true);
		// Load-more is off because the server returns the whole list in one response.
		xListView.setPullLoadEnable(false);
		xListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				state = 1;
				loadData();
			}

			@Override
			public void onLoadMore() {

			}
		});

		ll_addbind_addaccount.setOnClickListener(this);
		tv_addbind_zfb.setOnClickListener(this);
		tv_addbind_weixin.setOnClickListener(this);
		tv_addbind_yl.setOnClickListener(this);
		mAdapter.setonHandleBindAccountListener(new BindListAdapter.onHandleBindAccountListener() {
			
			@Override
			public void delBind(String bindId) {
				cashDelBind(bindId);
			}
			
			@Override
			public void defaultBind(BindListBean bean) {
				cashSetDefaultBind(bean);
			}

			@Override
			public void editBind(BindListBean b) {
				Intent editBindIntent = AppIntent.getEditAccountActivity(mContext);
				editBindIntent.putExtra("bindBean",b);
				startActivity(editBindIntent);
			}

			@Override
			public void accountClick(BindListBean b) {
				Intent i = new Intent();
				i.putExtra("bindBean", b);
				// Returns the tapped account under "bindBean" with result code 101010 and closes,
				// so a screen that started this one for a result receives the selection.
				setResult(101010,i);
				finish();
			}
		});
	}

	protected void cashSetDefaultBind(final BindListBean bean) {
		NetUtil.getInstance(mContext).cash_setDefault(bean.getBindId(), new DefaultAsyncCallback(mContext){

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					String code = json.getString("code");
					String msg = json.getString("msg");
					if(code.equals("200")){
						Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
						// Every row is cleared and then the passed bean is marked "1", so at most
						// one row is default locally. This is done without reloading the list from
						// the server.
						for (int i = 0; i < mData.size(); i++) {
							mData.get(i).setIsDef("0");
						}
						bean.setIsDef("1");
						mAdapter.notifyDataSetChanged();
					}else{
						Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}});
	}

	/**
	 * On success the list is loaded again, so the deleted row leaves it.
	 */
	protected void cashDelBind(String bindId) {
		NetUtil.getInstance(mContext).cash_bindDel(bindId, new DefaultAsyncCallback(mContext){
			
			
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					String code = json.getString("code");
					String msg = json.getString("msg");
					if(code.equals("200")){
						Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
						loadData();
					}else{
						Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}});
	}

	@Override
	public void onClick(View v) {
		// Only the add-account row starts an action; every other id, including the three add-type
		// text views, falls through to default.
		switch (v.getId()) {
		case R.id.ll_addbind_addaccount:
			loadCashType(10);
			break;
		default:
			break;
		}

	}

}
