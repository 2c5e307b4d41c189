/*
 * Shows a pageable product list filled by one of three queries: a brand, the hot products, or a
 * typed keyword. A brandId extra selects the brand query. Without one, the screen opens on the hot
 * list. Any keyword search clears brandId, so later refreshes and page loads follow the keyword
 * path. The fields state and pgnm hold the kind of load in flight and the last page appended. The
 * brand and keyword callbacks read both when a reply arrives, to decide between replacing and
 * appending rows. Every reply or failure ends with onComplete, which hands state back to the list.
 */
package com.ellaza.xyj.app.activity.brandandgroup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.search.adapter.HotProductListAdapter;
import com.ellaza.xyj.app.bean.ProductBean;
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

public class BGSearchActivity extends BaseActivity implements View.OnClickListener{
	private ImageView iv_bgs_back;
	private EditText et_bgs_search;
	private XListView xListView;
	private List<ProductBean> mData;
	private HotProductListAdapter mAdapter;
	/**
	 * Kind of load in flight: 0 is the first load, 1 a pull-down refresh, 2 a load-more. It is set
	 * before each request and read by the callbacks when the reply arrives.
	 */
	private int state;
	/**
	 * Index of the last page appended. It advances only when a load-more reply succeeds, so a
	 * failed load-more asks for the same page again.
	 */
	private int pgnm;
	private LoadingDialog mLoadingDialog;
	/**
	 * Null or empty means no brand filter; the branches below test it with TextUtil.isEmpty.
	 */
	private String brandId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bgsearch);
		initViews();
		initDatas();
	}
	@Override
	  protected void initDatas() {
		firstLoad();
	}
	/**
	 * Called once from initDatas, while pgnm still holds its default 0, so pgnm is not reset here.
	 */
	private void firstLoad(){
		state = 0;
		xListView.fisrtRefresh();
		if(!TextUtil.isEmpty(brandId)){
			loadProductIdData(brandId, 0);
		}else{
			loadHotPro(0);
		}
		
		
	}
	private void loadProductIdData(String brand,int page){
		NetUtil.getInstance(mContext).product_search("", brand, "", "", page, new DefaultAsyncCallback(mContext){

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				Log.v("121212", "bgs search"+s);
				try {
					JSONObject json = new JSONObject(s);
					// Any code other than "200" shows the server's msg and leaves the rows as they
					// were.
					if(json.getString("code").equals("200")){
						JSONObject data = json.getJSONObject("data");
						int totalNum = data.getInt("totalNum");
						String items = data.getString("items");
						Type typeOfT = new TypeToken<List<ProductBean>>() {
						}.getType();
						List<ProductBean> temp = new Gson().fromJson(items,typeOfT);
						// A first load or refresh replaces the rows; a load-more appends them and
						// moves pgnm to the page just received.
						if(state!=2){
							mData.clear();
						}else{
							pgnm ++;
						}
						mData.addAll(temp);
						mAdapter.notifyDataSetChanged();
						// More pages are offered only while fewer rows are held than totalNum: 10
						// of 25 keeps load-more on, 25 of 25 turns it off.
						if(mData.size()<totalNum){
	    					xListView.setPullLoadEnable(true);
	    				}else{
	    					xListView.setPullLoadEnable(false);
	    				}
					}else{
	    				Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
	    			}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					// Runs even when parsing throws, so onComplete is reached for every reply.
					onComplete(xListView, state);
				}
			}

			@Override
			public void sendStartMessage() {
				super.sendStartMessage();
				// Only on a first load, the calling thread pauses for one second after the start
				// message has been sent.
				if(state==0){
					try{
						Thread.sleep(1000);
					}catch(InterruptedException e){
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFail(int code, String s) {
				onComplete(xListView, state);
			}
			
		});
	}
	 /**
	  * Appends without clearing, which relies on mData still being empty on the first load. It
	  * always disables load-more, so the hot list is a single page.
	  */
	 private void loadHotPro(int page) {
			NetUtil.getInstance(mContext).product_todayHot(page, new DefaultAsyncCallback(mContext){

				@Override
				public void onSuccess(String s) {
					super.onSuccess(s);
					try{
						JSONObject json = new JSONObject(s);
						if(json.getString("code").equals("200")){
							JSONObject data = json.getJSONObject("data");
							int totalNum = data.getInt("totalNum");
							String items = data.getString("items");
							Type typeOfT = new TypeToken<List<ProductBean>>(){}.getType();
							List<ProductBean> temp = new Gson().fromJson(items, typeOfT);
							mData.addAll(temp);
							mAdapter.notifyDataSetChanged();
							xListView.setPullLoadEnable(false);
						}else{
							Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
						}
					}catch(JSONException e){
						e.printStackTrace();
					}finally{
						 onComplete(xListView, state);
					}
				}

				@Override
				public void onFail(int code, String s) {
					super.onFail(code, s);
					onComplete(xListView, state);
				}
				
			});
		}
	@Override
	protected void initViews() {
		// Read first, because firstLoad and the refresh and load-more listeners below branch on
		// it.
		brandId = getIntent().getStringExtra("brandId");
		iv_bgs_back = (ImageView)findViewById(R.id.iv_bgs_back);
		et_bgs_search = (EditText)findViewById(R.id.et_bgs_search);
		ImageView iv_bgs_search = (ImageView)findViewById(R.id.iv_bgs_search);
		ImageView iv_bgs_close = (ImageView)findViewById(R.id.iv_bgs_close);
		
		iv_bgs_back.setOnClickListener(this);
		iv_bgs_search.setOnClickListener(this);
		iv_bgs_close.setOnClickListener(this);
		
		xListView = (XListView)findViewById(R.id.xlv_bgs_xlv);
		mData = new ArrayList<ProductBean>();
		mAdapter = new HotProductListAdapter(mContext, mData);
		xListView.setAdapter(mAdapter);
		xListView.setPullLoadEnable(false);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				String keyword = et_bgs_search.getText().toString();
				// A refresh restarts from page 0. Without a brand, it searches the field's current
				// text, which may be empty.
				state = 1;
				pgnm = 0;
				if(!TextUtil.isEmpty(brandId)){
					loadProductIdData(brandId, 0);
				}else{
					loadData(keyword,0);
				}
			}
			
			@Override
			public void onLoadMore() {
				String keyword = et_bgs_search.getText().toString();
				// Requests the page after pgnm; pgnm itself moves only when that reply succeeds.
				state = 2;
				if(!TextUtil.isEmpty(brandId)){
					loadProductIdData(brandId, pgnm+1);
				}else{
					loadData(keyword,pgnm+1);
				}
			}
		});
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row id, not the position, is the index into mData; negative ids are skipped.
				int pos = (int) id;
				if(pos>=0){
					ProductBean d = mData.get(pos);
					Intent intent = AppIntent.getProductDetailActivity(mContext);
					intent.putExtra("KEY_ID", d.getProductId());
					startActivity(intent);
				}
			}
		});
		et_bgs_search.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Any key event with the Enter code starts the search; returning false leaves the
				// event unconsumed.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					String keyword = et_bgs_search.getText().toString();
					if (keyword.isEmpty()) {
						Toast.makeText(mContext, "请输入搜索内容", Toast.LENGTH_SHORT).show();
						collapseSoftInputMethod(et_bgs_search);
					} else {
						// Clearing brandId sends later refreshes and page loads to the keyword
						// search instead of the brand query.
						brandId = "";
						firstLoad(keyword);
						collapseSoftInputMethod(et_bgs_search);
					}
				}
				return false;
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_bgs_back:
			finish();
			break;
		// Behaves like Enter in the field, except that the keyboard is not hidden.
		case R.id.iv_bgs_search:
			String keyword = et_bgs_search.getText().toString();
			if (keyword.isEmpty()) {
				Toast.makeText(mContext, "请输入搜索内容", Toast.LENGTH_SHORT).show();
			} else {
				brandId = "";
				firstLoad(keyword);
			}
			break;
		case R.id.iv_bgs_close:
			finish();
			break;
		}
	}
	/**
	 * Starts a keyword search from page 0 and resets the page counter, so a later load-more asks
	 * for page 1.
	 */
	private void firstLoad(String keyword) {
		state = 0;
		pgnm = 0;
		xListView.fisrtRefresh();
		loadData(keyword, 0);
	}
	/**
	 * Same parsing and paging as loadProductIdData, but the keyword fills the first query argument
	 * and the brand slot is left empty.
	 */
	private void loadData(String keyword, int page) {
		NetUtil.getInstance(mContext).product_search(keyword, "","","", page, new DefaultAsyncCallback(mContext) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				Log.v("121212", "bgs search"+s);
				try {
					JSONObject json = new JSONObject(s);
					if(json.getString("code").equals("200")){
						JSONObject data = json.getJSONObject("data");
						int totalNum = data.getInt("totalNum");
						String items = data.getString("items");
						Type typeOfT = new TypeToken<List<ProductBean>>() {
						}.getType();
						List<ProductBean> temp = new Gson().fromJson(items,typeOfT);
						if(state!=2){
							mData.clear();
						}else{
							pgnm ++;
						}
						mData.addAll(temp);
						mAdapter.notifyDataSetChanged();
						if(mData.size()<totalNum){
	    					xListView.setPullLoadEnable(true);
	    				}else{
	    					xListView.setPullLoadEnable(false);
	    				}
					}else{
	    				Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
	    			}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					onComplete(xListView, state);
				}
			}

			@Override
			public void sendStartMessage() {
				super.sendStartMessage();
				if(state==0){
					try{
						Thread.sleep(1000);
					}catch(InterruptedException e){
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFail(int code, String s) {
				onComplete(xListView, state);
			}
			
		});
	}

}
