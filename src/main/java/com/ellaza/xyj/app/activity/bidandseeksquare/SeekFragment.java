/*
 * Shows seek categories in a plain ListView with up to five tabs and an "all" tab that filter what
 * is shown. The full category list from the server is held in handleData, and the ListView shows
 * mData, which tabs refill from handleData without any new request. A separate type request only
 * sets the five tab labels, so the labels and the list order are matched by index alone. Data is
 * fetched on every onResume and both lists are emptied on onPause. A static helper sets the
 * ListView's height to the summed height of its rows.
 */
package com.ellaza.xyj.app.activity.bidandseeksquare;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ellaza.commonlibs.fragment.BaseFragment;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.xyj.app.activity.bidandseeksquareadapter.SeekListViewAdapter;
import com.ellaza.xyj.app.bean.SeekListBean;
import com.ellaza.xyj.app.bean.SeekTypeBean;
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

public class SeekFragment extends BaseFragment implements View.OnClickListener{

	private ListView lv_seek;
	private TextView tv_seek_all,tv_seek_tv1,tv_seek_tv2,tv_seek_tv3,tv_seek_tv4
					,tv_seek_tv5,tv_seek_save;
	private ScrollView sv;
	/**
	 * The rows on screen; the adapter holds this same list.
	 */
	private List<SeekListBean> mData;
	private SeekListViewAdapter mAdapter;
	/**
	 * The full last response, kept so tab taps can filter without refetching.
	 */
	private List<SeekListBean> handleData;
	private ArrayList<SeekListBean> datass;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_seek, null);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Loading on each resume, paired with the clearing in onPause, means every return to the
		// fragment refetches both requests.
		initDatas();
	}
	@Override
	public void onPause() {
		super.onPause();
		// After this, tab taps are ignored until the next response refills handleData.
		mData.clear();
		handleData.clear();
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void initDatas() {
		loadTypeData("0");	
		loadData("0");	
	}
	private void loadTypeData(String parentId){
		
		NetUtil.getInstance(mContext).seek_seekTypeList(parentId,new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String json) {
				super.onSuccess(json);
				try {
					JSONObject obj = new JSONObject(json);
					String code = obj.getString("code");
					if (code.equals("200")) {
						JSONObject data = obj.getJSONObject("data");

						String items = data.getString("items");
						Log.v("121212", items);
						Type tt = new TypeToken<List<SeekTypeBean>>(){}.getType();
						List<SeekTypeBean> temp = new Gson().fromJson(items, tt);
						
						// Needs at least five types; with fewer the tabs are left unset.
						if (temp.size() > 4) {
							tv_seek_tv1.setText(temp.get(0).getName());
							tv_seek_tv2.setText(temp.get(1).getName());
							tv_seek_tv3.setText(temp.get(2).getName());
							tv_seek_tv4.setText(temp.get(3).getName());
							tv_seek_tv5.setText(temp.get(4).getName());
							Log.v("121212", temp.get(0).getName()+"=="+temp.get(1).getName());
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	private void loadData(String parentId){

		NetUtil.getInstance(mContext).seek_typeList(parentId,new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String json) {
				super.onSuccess(json);

				try {
					JSONObject obj = new JSONObject(json);
					String code = obj.getString("code");
					if (code.equals("200")) {
						JSONObject data = obj.getJSONObject("data");

						String items = data.getString("items");
						Type tt = new TypeToken<List<SeekListBean>>(){}.getType();
						List<SeekListBean> temp = new Gson().fromJson(items, tt);
						
						// Both lists receive the same beans; handleData keeps the full set while
						// mData may later be narrowed by a tab.
						handleData.clear();
						handleData.addAll(temp);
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

		ImageView iv_seek_img = (ImageView) findViewById(R.id.iv_seek_img);
		tv_seek_all = (TextView) findViewById(R.id.tv_seek_all);
		tv_seek_tv1 = (TextView) findViewById(R.id.tv_seek_tv1);
		tv_seek_tv2 = (TextView) findViewById(R.id.tv_seek_tv2);
		tv_seek_tv3 = (TextView) findViewById(R.id.tv_seek_tv3);
		tv_seek_tv4 = (TextView) findViewById(R.id.tv_seek_tv4);
		tv_seek_tv5 = (TextView) findViewById(R.id.tv_seek_tv5);
		tv_seek_save = (TextView) findViewById(R.id.tv_seek_save);
		
		lv_seek = (ListView) findViewById(R.id.lv_seek_lv);
		
		handleData = new ArrayList<SeekListBean>();
		mData = new ArrayList<SeekListBean>();
		// Created with mData itself, so filtering mData and notifying is all a tab needs.
		mAdapter = new SeekListViewAdapter(mContext, mData);
		lv_seek.setAdapter(mAdapter);
		//手动设置高度
		SeekFragment.setListViewHeightBasedOnChildren(lv_seek);

		mAdapter.setonMyGridItemListener(new SeekListViewAdapter.onMyGridItemListener() {
			@Override
			public void onMyGridItemClick(SeekListBean slBean,
					SeekListBean.SeekTypeItems stItem) {
				Intent intent = AppIntent.getSeekBuyListActivity(mContext);
				intent.putExtra("type1Id",slBean.getTypeId()+"");
				intent.putExtra("type2Id",stItem.getTypeId()+"");
				intent.putExtra("album", stItem.getAlbum());
				startActivity(intent);
			}
		});
		
		// The header image is hidden in this fragment.
		iv_seek_img.setVisibility(View.GONE);
		
		tv_seek_all.setOnClickListener(this);
		tv_seek_tv1.setOnClickListener(this);
		tv_seek_tv2.setOnClickListener(this);
		tv_seek_tv3.setOnClickListener(this);
		tv_seek_tv4.setOnClickListener(this);
		tv_seek_tv5.setOnClickListener(this);
		tv_seek_save.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_seek_all:
			// Restores the full list from handleData; before the first response both are empty and
			// the list stays blank.
			mData.clear();
			mData.addAll(handleData);
			mAdapter.notifyDataSetChanged();
			break;
			
		case R.id.tv_seek_tv1:
			// A guard per tab: tab N needs at least N categories, e.g. tv3 needs three, so size 2
			// breaks out.
			if (handleData.size() <= 0) break;
			mData.clear();
			// Each tab shows the category at the same index as its label; before the data arrives
			// the tap is ignored.
			mData.add(handleData.get(0));
			mAdapter.notifyDataSetChanged();
			break;
			
		case R.id.tv_seek_tv2:
			if (handleData.size() <= 1) break;
			mData.clear();
			mData.add(handleData.get(1));
			mAdapter.notifyDataSetChanged();
			break;
			
		case R.id.tv_seek_tv3:
			if (handleData.size() <= 2) break;
			mData.clear();
			mData.add(handleData.get(2));
			mAdapter.notifyDataSetChanged();
			break;
			
		case R.id.tv_seek_tv4:
			if (handleData.size() <= 3) break;
			mData.clear();
			mData.add(handleData.get(3));
			mAdapter.notifyDataSetChanged();
			break;
			
		case R.id.tv_seek_tv5:
			if (handleData.size() <= 4) break;
			mData.clear();
			mData.add(handleData.get(4));
			mAdapter.notifyDataSetChanged();
			break;
			
		case R.id.tv_seek_save:
			// Opens the save screen with type "1" without checking for a logged-in user.
			Intent intent = AppIntent.getSeekSaveActivity(mContext);
			intent.putExtra("type", "1");
			startActivity(intent);
			
			break;
			
		default:
			break;
		}
	}
	/**
	 * 根据所有子项的高度设置ListView的高度
	 * 
	 * @param listView
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Without an adapter there are no rows to measure and the height is left as it is.
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px, since only the gaps
		// between rows have dividers.
		params.height = totalHeight + listView.getDividerHeight()
				* (listAdapter.getCount() - 1);
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

}
