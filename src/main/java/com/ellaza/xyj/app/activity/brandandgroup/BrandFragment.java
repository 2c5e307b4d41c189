/*
 * Lists the brands the server returns for a tapped key label, and opens a brand's product list
 * when its row is tapped. onActivityCreated builds the views and gives every child of the two
 * label rows its own MyClick, which holds that label's text. A tap calls loadData, which shows the
 * loading dialog, fetches the brands for that key and replaces mData, the list the adapter shows.
 */
package com.ellaza.xyj.app.activity.brandandgroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.fragment.BaseFragment;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.xyj.app.activity.brandandgroupadapter.BrandAdapter;
import com.ellaza.xyj.app.bean.BrandKeyListBean;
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

public class BrandFragment extends BaseFragment {
	private LoadingDialog mLoadingDialog;
	private String keyWord;
	private BrandAdapter mAdapter;
	private List<BrandKeyListBean> mData;
	private ListView lv_brand_lv;
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand, null);
        return view;
    }

	@Override
	  public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    initViews();
	    initDatas();
	  }

	@Override
	protected void initDatas() {
	}

	@Override
	protected void initViews() {
		// Created here, before any tap can reach loadData, which shows it.
		mLoadingDialog = new LoadingDialog(mContext);
		LinearLayout ll1 = (LinearLayout)findViewById(R.id.ll_brand_ll1);
		LinearLayout ll2 = (LinearLayout)findViewById(R.id.ll_brand_ll2);
		lv_brand_lv = (ListView)findViewById(R.id.lv_brand_lv);
		mData = new ArrayList<BrandKeyListBean>();
		mAdapter = new BrandAdapter(mContext, mData);
		lv_brand_lv.setAdapter(mAdapter);
		
		// Every child of ll1 and ll2 must be a TextView, or the cast throws. Each label's text is
		// read once here and becomes that child's key.
		for(int i = 0;i <ll1.getChildCount();i++){
			TextView tv1 = (TextView) ll1.getChildAt(i);
			tv1.setOnClickListener(new MyClick(tv1.getText().toString()));
		}
		for(int i = 0;i<ll2.getChildCount();i++){
			TextView tv2 = (TextView) ll2.getChildAt(i);
			tv2.setOnClickListener(new MyClick(tv2.getText().toString()));
		}
		
		
		lv_brand_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes mData directly. The brand's title, not an id, is what the
				// product list screen receives.
				BrandKeyListBean bean = mData.get(position);
				Toast.makeText(mContext, position+"::"+id, Toast.LENGTH_SHORT).show();
				Intent intent = AppIntent.getBrandProListActivity(mContext);
				intent.putExtra("brandName", bean.getTitle());
				startActivity(intent);
			}
		});
	}
	public void loadData(String key) {
		mLoadingDialog.show();
		// Each tap replaces the whole list with the brands for that key. The callback holds the
		// loading dialog, so it is dismissed on any reply or failure.
		NetUtil.getInstance(mContext).baseData_brandKeyList(key, new DefaultAsyncCallback(mContext, mLoadingDialog) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try{
					JSONObject json = new JSONObject(s);
					// The reply's code is not checked. A missing data or items field throws
					// JSONException, which leaves the list as it was.
					JSONObject data = json.getJSONObject("data");
					String items = data.getString("items");
					Type typeOfT = new TypeToken<List<BrandKeyListBean>>(){}.getType();
					List<BrandKeyListBean> temp = new Gson().fromJson(items, typeOfT);
					mData.clear();
					mData.addAll(temp);
					mAdapter.notifyDataSetChanged();
					mLoadingDialog.dismiss();
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
			
		});
	}
	
	/**
	 * Binds one label's key to its tap, so every label goes through the same loadData.
	 */
	class MyClick implements View.OnClickListener{
		private String key;
		public MyClick(String s){
			key=s;
		}
		@Override
		public void onClick(View v) {
			loadData(key);
		}
		
	}
}
