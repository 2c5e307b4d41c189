/*
 * Two-level category picker. The left list shows the types under parent id 0, and tapping one
 * fetches its children into the right list through the same baseData_typeList call. Tapping a
 * child returns its name and id to the caller and closes the screen. Both lists are refilled in
 * place, so each adapter keeps the list object it was built with.
 */
package com.ellaza.xyj.app.activity.bidandseeksquare;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.xyj.app.activity.bidandseeksquareadapter.SelectTypeAdapter;
import com.ellaza.xyj.app.bean.TypeListBean;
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
 * 求购选择分类
 */
public class BidSelectTypeActivity extends BaseActivity {

	private SelectTypeAdapter mAdapter1;
	private SelectTypeAdapter mAdapter2;
	private List<TypeListBean> mData1;
	private List<TypeListBean> mData2;
	/**
	 * Parent id sent with the request: 0 for the first level, then the id of the last tapped
	 * first-level type.
	 */
	private int typeId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bidselecttype);
		initViews();
		initDatas();

	}

	@Override
	protected void initDatas() {
		loadData1(typeId);
	}

	private void loadData1(int typeid) {
		NetUtil.getInstance(mContext).baseData_typeList(String.valueOf(typeid),
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject json = new JSONObject(s);
							int code = json.getInt("code");
							// A reply lacking data or items throws JSONException, which is caught
							// and leaves the current rows untouched.
							JSONObject data = json.getJSONObject("data");
							String items = data.getString("items");
							Type type = new TypeToken<List<TypeListBean>>() {
							}.getType();
							List<TypeListBean> temp = new Gson().fromJson(items,
									type);
							// Replaces rather than appends, since each reply is the full child
							// list for one parent.
							mData1.clear();
							mData1.addAll(temp);
							mAdapter1.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

	}

	private void loadData2(int typeid) {
		NetUtil.getInstance(mContext).baseData_typeList(String.valueOf(typeid),
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						Log.v("121212", "data2" + s);
						try {
							JSONObject json = new JSONObject(s);
							int code = json.getInt("code");
							JSONObject data = json.getJSONObject("data");
							String items = data.getString("items");
							Type type = new TypeToken<List<TypeListBean>>() {
							}.getType();
							List<TypeListBean> temp = new Gson().fromJson(items,
									type);
							// Each tap on the left list replaces the right list, so it only shows
							// children of the last tapped type.
							mData2.clear();
							mData2.addAll(temp);
							mAdapter2.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	protected void initViews() {
		ListView lv1 = (ListView) findViewById(R.id.lv_bid_lv1);
		ListView lv2 = (ListView) findViewById(R.id.lv_bid_lv2);
		mData1 = new ArrayList<TypeListBean>();
		mAdapter1 = new SelectTypeAdapter(mContext, mData1);
		lv1.setAdapter(mAdapter1);
		mData2 = new ArrayList<TypeListBean>();
		mAdapter2 = new SelectTypeAdapter(mContext, mData2);
		lv2.setAdapter(mAdapter2);

		mAdapter1.setMyTypeItemClickListener(new SelectTypeAdapter.MyTypeItemClickListener() {
			@Override
			public void MyTypeItemClick(TypeListBean b) {

				typeId = b.getTypeId();
				Log.v("typeId", typeId + "==" + b.getTypeId());
				loadData2(typeId);
			}
		});
		mAdapter2.setMyTypeItemClickListener(new SelectTypeAdapter.MyTypeItemClickListener() {
			@Override
			public void MyTypeItemClick(TypeListBean b) {
				Intent intent = new Intent();
				intent.putExtra("typeName", b.getName());
				// The id goes out as a String, so the caller has to read it with getStringExtra.
				intent.putExtra("typeId", String.valueOf(b.getTypeId()));
				// Result code is 6666 rather than RESULT_OK, so the caller must compare against
				// 6666.
				setResult(6666, intent);
				finish();
			}
		});
	}

}
