/*
 * Lists the promotions passed in as a JSON array string in the "promotionStr" extra, parsed with
 * Gson into PromotionSelectBean items. Tapping one returns the promotion's minus value, its id as
 * a string and its title to the caller under result code 654321, and closes the screen.
 */
package com.ellaza.xyj.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.xyj.app.activity.user.adapter.PromotionSelectAdapter;
import com.ellaza.xyj.app.bean.PromotionSelectBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.List;

public class PromotionSelectActivity extends BaseActivity {

	/*------------------activity lifecycle start-------------------*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promotionselect);
		// All setup happens in initViews; initDatas is empty and is not called.
		initViews();
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected void initViews() {
		String promotionStr = getIntent().getStringExtra("promotionStr");
		ListView lv_ps_lv = (ListView) findViewById(R.id.lv_ps_lv);
		
		// 得到Gson的数据
		final List<PromotionSelectBean> mData = getPromotionSelectBeans(promotionStr);

		PromotionSelectAdapter mAdapter = new PromotionSelectAdapter(mContext, mData);
		lv_ps_lv.setAdapter(mAdapter);
		lv_ps_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list view has no header here, so the position indexes mData directly.
				PromotionSelectBean bean = mData.get(position);
				Intent intent = new Intent();
				intent.putExtra("minus", bean.getMinus());
				intent.putExtra("promotionId", String.valueOf(bean.getPromotionId()));
				intent.putExtra("promotionTitle", bean.getTitle());
				// Callers must check for this custom result code rather than RESULT_OK.
				setResult(654321, intent);
				finish();
			}
		});
	}

	/**
	 * Parses the same JSON array as getPromotionSelectBeans but appends the items to a list the
	 * caller supplies.
	 */
	private void handlePromotionString(List<PromotionSelectBean> mData, String promotionStr) {

		Type typeOfT = new TypeToken<List<PromotionSelectBean>>() {
		}.getType();

		List<PromotionSelectBean> temp = new Gson().fromJson(promotionStr, typeOfT);
		mData.addAll(temp);
	}

	/**
	 * Gson builds a fresh list from the JSON array; each element must match PromotionSelectBean's
	 * fields to be filled in.
	 */
	private List<PromotionSelectBean> getPromotionSelectBeans(String promotionStr) {
		Type typeOfT = new TypeToken<List<PromotionSelectBean>>() {
		}.getType();
		List<PromotionSelectBean> temp = new Gson().fromJson(promotionStr, typeOfT);
		return temp;
	}

}
