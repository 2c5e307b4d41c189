/*
 * Lets the user pick a background image from a server list shown in a two-column grid, then
 * returns the chosen image's URL to the caller. initDatas fills mData, the same list the adapter
 * holds, and refreshes the grid. A tap clears every item's selected flag, marks the tapped item
 * and stores its URL. The complete button puts that URL in the result intent under backgroundUrl
 * with result code 909909 and closes the screen.
 */
package com.ellaza.xyj.app.activity.usercenter;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.xyj.app.activity.user.adapter.UserBackgroundAdapter;
import com.ellaza.xyj.app.bean.UserBackgroundBean;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换背景图片
 */
public class UserBackGroundActivity extends BaseActivity{
	private RecyclerView rcv_userbg;
	private UserBackgroundAdapter mAdapter;
	/**
	 * The adapter holds this same list, so it is cleared and refilled in place and never
	 * reassigned.
	 */
	private List<UserBackgroundBean> mData;
	private String backgroundUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userbackground);
		findViewById(R.id.Nav_leftImg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initViews();
		// initViews creates mData and mAdapter, so it must run before initDatas, or the callback
		// would find them null.
		initDatas();
	}
	
	@Override
	protected void initDatas() {
		// Only a 200 code replaces the list; any other code keeps the current items.
		NetUtil.getInstance(mContext).baseData_codeList(17, new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				try {
					JSONObject json=new JSONObject(result);
					if(json.getString("code").equals("200")){
						String items=json.getJSONObject("data").getString("items");
						Type typeOfT=new TypeToken<List<UserBackgroundBean>>(){}.getType();
						List<UserBackgroundBean> temp=new Gson().fromJson(items, typeOfT);
						// The contents are replaced rather than the field reassigned, so the
						// adapter sees the new items after notifyDataSetChanged.
						mData.clear();
						mData.addAll(temp);
						mAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}	
			}
		});
	}
	
	@Override
	protected void initViews() {
		TextView tv_ubg_complete=(TextView) findViewById(R.id.tv_ubg_complete);
		rcv_userbg = (RecyclerView) findViewById(R.id.rcv_userbg);
		mData = new ArrayList<UserBackgroundBean>();
		mAdapter = new UserBackgroundAdapter(mContext, mData);
		rcv_userbg.setLayoutManager(new GridLayoutManager(mContext, 2));
		rcv_userbg.setAdapter(mAdapter);
		UserBackgroundDecoration decoration = new UserBackgroundDecoration(20);
		rcv_userbg.addItemDecoration(decoration);
		mAdapter.setonUserBgClickListener(new UserBackgroundAdapter.onUserBgClickListener() {
			@Override
			public void onBgClick(UserBackgroundBean ubgBean) {
				backgroundUrl=ubgBean.getUrl();
				//所有图片变为false
				InitializeUbg(false, mData);
				//点击了一张，该张变为true
				ubgBean.setOnoroff(true);
				mAdapter.notifyDataSetChanged();
			}
		});
		tv_ubg_complete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				// If no image was tapped, backgroundUrl is still null, and that null is what goes
				// into the result.
				intent.putExtra("backgroundUrl", backgroundUrl);
				setResult(909909, intent);
				finish();
			}
		});
	}
	
	/** 初始化 */
	protected void InitializeUbg(boolean onOff,List<UserBackgroundBean> data){
		// Sets every item's flag to onOff; calling it with false before marking the tapped item
		// leaves exactly one item selected.
		for(int i=0;i<data.size();i++){
			data.get(i).setOnoroff(onOff);
		}
	}
	
	/**
	 * Adds space pixels to the left and right of each grid cell and twice that below it; with 20
	 * this gives 20, 20 and 40.
	 */
	class UserBackgroundDecoration extends RecyclerView.ItemDecoration{
		private int space;
		public UserBackgroundDecoration(int space) {
			this.space = space;
		}
		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			outRect.left=space;
			outRect.right=space;
			outRect.bottom=space*2;
		}
	}
}
