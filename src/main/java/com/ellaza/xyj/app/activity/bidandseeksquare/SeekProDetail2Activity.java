/*
 * Shows one seek request's detail, fetched by an id from the launching intent, and hands the
 * parsed product bean to a list adapter. initViews must run before initDatas, because it reads
 * seekId and creates the adapter that the network callback fills. First load, pull-to-refresh and
 * load-more all go through loadData. The state field records which of them started a request, so
 * onComplete can end the matching list indicator.
 */
package com.ellaza.xyj.app.activity.bidandseeksquare;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.bidandseeksquareadapter.SeekProDetail2Adapter;
import com.ellaza.xyj.app.bean.SeekProProductBean;
import com.ellaza.xyj.app.bean.SeekProSellerBean;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**求购详情，别人交易详情*/
public class SeekProDetail2Activity extends BaseActivity {

	private XListView xlistview;
	private SeekProDetail2Adapter mAdapter;
	private List<SeekProSellerBean> mData;
	/**
	 * pgnm is the page index sent to the server; state is 0 for first load, 1 for refresh and 2
	 * for load-more, and is passed to onComplete.
	 */
	private int pgnm,state;
	private String seekId;
	private LoadingDialog mLoadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seekprodetail2);
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		firstLoad();
	}

	/**
	 * Resets to page 0 with state 0 and starts the list's refresh indicator before requesting.
	 */
	private void firstLoad(){
		pgnm = 0;
		state = 0;
		xlistview.fisrtRefresh();
		loadData(seekId, pgnm);
		
	}
	
	private void loadData(String seekId,int page){
		NetUtil.getInstance(mContext).seek_buyView(seekId, page, new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				try {
					JSONObject json = new JSONObject(result);
					String code = json.getString("code");
					// On code "200" the data.obj string is parsed by Gson into one
					// SeekProProductBean for the adapter; any other code shows the server's msg as
					// a toast.
					if(code.equals("200")) {
						JSONObject data = json.getJSONObject("data");
						data.getInt("total");
						SeekProProductBean sppBean = new Gson().fromJson(data.getString("obj"), SeekProProductBean.class);
		 				Log.v("121212", "121212"+sppBean.toString());
						mAdapter.updateData(sppBean);
					
	 				}else{
	 					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
	 				} 
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					// The finally block ends the list indicator on success, on a non-200 code and
					// on a parse error; onFail does the same.
					onComplete(xlistview, state);
				}
			} 
			@Override
			public void onFail(int statusCode, String error_msg) {
				onComplete(xlistview, state);
			} 
		});
	}
	

	@Override
	protected void initViews() {
		// firstLoad sends this id, so it must be read before initDatas runs.
		seekId = getIntent().getStringExtra("seekId");
		mData = new ArrayList<SeekProSellerBean>();
		xlistview = (XListView) findViewById(R.id.xlv_seekpro2_xlv);
		mAdapter = new SeekProDetail2Adapter(mContext, mData);
		xlistview.setAdapter(mAdapter);
		xlistview.setPullLoadEnable(false);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				state = 1;
				pgnm=0;
				state=1;
				loadData(seekId, pgnm);// 加载数据
			}

			@Override
			public void onLoadMore() {
				state = 2;
				// Requests the page after pgnm without storing the new page number.
				loadData(seekId, pgnm+1);// 加载数据
			}
		});
	}

	
}
