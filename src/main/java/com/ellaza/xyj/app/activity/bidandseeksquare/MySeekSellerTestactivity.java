/*
 * Fetches the seller replies for seek id 2, page 0, through NetUtil.seek_buyView and shows them in
 * an XListView with MuSeekTestAdapter. No listener is set on the list and load more is turned off,
 * so the single request from initDatas is the only load.
 */
package com.ellaza.xyj.app.activity.bidandseeksquare;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.bidandseeksquareadapter.MuSeekTestAdapter;
import com.ellaza.xyj.app.bean.SeekProSellerBean;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//我的信息列表中卖家回复的一个列表测试类，还没有实现真实数据数据链接
public class MySeekSellerTestactivity extends BaseActivity {

	private List<SeekProSellerBean> mData;
	private MuSeekTestAdapter mAdapter;
	
	private XListView xlistview;
	private int state;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seekprodetail2);
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		// The seek id and page are fixed, so the same list shows however this screen is opened.
		loadData("2", 0);
	}
	
	private void loadData(String seekId,int page) {

		NetUtil.getInstance(mContext).seek_buyView(seekId, page,
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject json = new JSONObject(s);
							String code = json.getString("code");
				
							if (code.equals("200")) {
								JSONObject data=json.getJSONObject("data");
								int tatal=data.getInt("total");
								String items = data.getString("items");
								Type type = new TypeToken<List<SeekProSellerBean>>() {
								}.getType();
								List<SeekProSellerBean> temp = new Gson()
										.fromJson(items, type);
								// Guarded so that an empty page does not throw on get(0).
								if (!temp.isEmpty()) {
									Log.v("121212", temp.get(0).toString());
								}
								// Each reply replaces the whole list.
								mData.clear();
								mData.addAll(temp);
								mAdapter.notifyDataSetChanged();
							} else {
								// A non-200 reply shows the server's msg. If msg is absent, the
								// JSONException is caught and nothing is shown.
								String msg = json.getString("msg");
								Toast.makeText(mContext, msg, Toast.LENGTH_SHORT)
										.show();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					};
				});
	}
	
	@Override
	protected void initViews() {
		xlistview = (XListView) findViewById(R.id.xlv_seekpro2_xlv);
	
		xlistview.setPullLoadEnable(false);

		mData = new ArrayList<SeekProSellerBean>();
		
		mAdapter = new MuSeekTestAdapter(mContext, mData);
		xlistview.setAdapter(mAdapter);
		
	}

}
