/*
 * Lets the user pick a category in two levels and returns it to the caller. On start the first
 * list is filled by requesting the category list for parent id 0; tapping an entry there requests
 * its children into the second list, replacing what that list showed when the reply arrives.
 * Tapping a second-level entry finishes with result code 6666 and the extras typeName and typeId,
 * the latter as a string, which is what the post form checks for.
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
 * 求购分类选择：一级分类与二级分类
 */
public class SeekSelectTypeActivity extends BaseActivity {

	private SelectTypeAdapter mAdapter1;
	private List<TypeListBean> mData1;
	private SelectTypeAdapter mAdapter2;
	private List<TypeListBean> mData2;

	/**
	 * Starts at 0, the parent id used for the first-level request, and then holds the last tapped
	 * first-level id.
	 */
	private int typeId=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seekselecttype);

		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		loadData1(typeId);

	}

	/**
	 * Reads data.items as a JSON array of TypeListBean through Gson and replaces the list
	 * contents; a missing key throws JSONException, which is caught and leaves the list unchanged.
	 */
	private void loadData1(int typeid) {
		NetUtil.getInstance(mContext).seek_seekTypeList(
				String.valueOf(typeid), new DefaultAsyncCallback(
						mContext) {
					@Override
					public void onSuccess(String json) {
						super.onSuccess(json);
						try {
							JSONObject j = new JSONObject(json);
							int code = j.getInt("code");
							JSONObject j3 = j.getJSONObject("data");
							String items = j3.getString("items");
							Type typeOfT = new TypeToken<List<TypeListBean>>() {
							}.getType();
							List<TypeListBean>
							temp = new Gson()
									.fromJson(items, typeOfT);
							mData1.clear();
							mData1.addAll(temp);
							mAdapter1.notifyDataSetChanged();

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Same parsing as loadData1, but into the second list; the old children stay visible until a
	 * reply arrives.
	 */
	private void loadData2(int typeid) {
		NetUtil.getInstance(mContext).seek_seekTypeList(
				String.valueOf(typeid), new DefaultAsyncCallback(
						mContext) {
					@Override
					public void onSuccess(String json) {
						super.onSuccess(json);
						Log.v("121212", "data2"+json);
						try {
							JSONObject j = new JSONObject(json);
							int code = j.getInt("code");
							JSONObject j3 = j.getJSONObject("data");
							String items = j3.getString("items");
							Type typeOfT = new TypeToken<List<TypeListBean>>() {
							}.getType();
							List<TypeListBean>
							temp = new Gson()
									.fromJson(items, typeOfT);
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

		ListView lv1 = (ListView) findViewById(R.id.lv_seek_lv1);
		ListView lv2 = (ListView) findViewById(R.id.lv_seek_lv2);

		mData1 = new ArrayList<TypeListBean>();
		mAdapter1 = new SelectTypeAdapter(mContext, mData1);
		lv1.setAdapter(mAdapter1);

		mData2 = new ArrayList<TypeListBean>();
		mAdapter2 = new SelectTypeAdapter(mContext, mData2);
		lv2.setAdapter(mAdapter2);

		mAdapter1.setMyTypeItemClickListener(new SelectTypeAdapter.MyTypeItemClickListener() {
			@Override
			public void MyTypeItemClick(TypeListBean b) {

				typeId=b.getTypeId();
				Log.v("typeId", typeId+"=="+b.getTypeId());
				loadData2(typeId);
			}
		});
		mAdapter2.setMyTypeItemClickListener(new SelectTypeAdapter.MyTypeItemClickListener() {
			@Override
			public void MyTypeItemClick(TypeListBean b) {
				Intent intent = new Intent();
				intent.putExtra("typeName", b.getName());
				intent.putExtra("typeId", String.valueOf(b.getTypeId()));
				// 6666 is the result code the post form tests for together with request code 666;
				// the id is converted to String because the form stores it as one.
				setResult(6666, intent);
				finish();
				
			}
		});

	}

}
