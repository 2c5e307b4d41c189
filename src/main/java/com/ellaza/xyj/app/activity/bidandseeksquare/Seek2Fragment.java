/*
 * Shows a pull-to-refresh list of seek categories, all drawn by one adapter and fed by three
 * independent requests: the type list, the category list and a settings call that supplies the
 * advert image URL. Each response is checked for code "200", parsed with Gson and pushed into the
 * adapter, so the order in which they arrive does not matter. Tapping a type label in the adapter
 * reloads the categories for that type and remembers its id for later refreshes. Tapping a grid
 * item opens the buy list with both type ids and the album. The save button sends users without a
 * uid to login first.
 */
package com.ellaza.xyj.app.activity.bidandseeksquare;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellaza.commonlibs.fragment.BaseFragment;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.activity.bidandseeksquareadapter.Seek2Adapter;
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

public class Seek2Fragment extends BaseFragment {

	private XListView xlistView;
	private Seek2Adapter mAdapter;
	/**
	 * Never assigned in this class, so onComplete always receives the default 0.
	 */
	private int state;
	/**
	 * Last type id tapped in the adapter; null until the first tap, and reused by pull-to-refresh.
	 */
	private String typeId1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_seek2, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews must run first: every request callback writes into mAdapter, which initViews
		// creates.
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		// "0" asks for the top level; with that id getMyList also trims each category's items.
		loadTypeData("0");
		loadData("0");
		loadParams();
	}

	private void loadParams() {
		NetUtil.getInstance(mContext).param_set(new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String json) {
				super.onSuccess(json);
				try {
					JSONObject obj = new JSONObject(json);
					String code = obj.getString("code");
					// data is read before the code check, so a response without data ends in the
					// JSONException handler and the advert stays unchanged.
					JSONObject data = obj.getJSONObject("data");
					if (code.equals("200")) {
						String imgUrl = data.getString("seekAdvertUrl");
						mAdapter.upSeekAdUrl(imgUrl);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} 
			}
		});

	}

	private void loadTypeData(final String parentId) {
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
						// An empty or null list leaves the types the adapter already holds.
						if (temp!=null && temp.size()>0) {
							mAdapter.updateType(temp);
							mAdapter.notifyDataSetChanged();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void loadData(final String parentId){

		NetUtil.getInstance(mContext).seek_typeList(parentId, new DefaultAsyncCallback(mContext){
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

						// The parentId captured here is the one this request was sent with, so a
						// late response is trimmed by its own level.
						List<SeekListBean> temps = getMyList(parentId, temp);
						if (temps!=null && temps.size()>0) {
							mAdapter.updateListBean(temps);
							mAdapter.notifyDataSetChanged();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					// In finally, so the refresh indicator is stopped even when parsing throws.
					onComplete(xlistView, state);
				}

			}
		});

	}

	/**
	 * Returns a new list for parentId "0" but trims the item lists inside the beans in place; for
	 * any other id it returns the input unchanged.
	 */
	protected List<SeekListBean> getMyList(String parentId, List<SeekListBean> temp) {

		List<SeekListBean> slBeanList = new ArrayList<SeekListBean>();
		if(parentId.equals("0")){
			for(int i=0; i<temp.size(); i++){
				SeekListBean slBean = temp.get(i);
				ArrayList<SeekListBean.SeekTypeItems> stiBean = slBean.getTypeItems();
				// With 12 items, the first 9 are copied out, the list is cleared and those 9 are
				// put back, so the same list object now holds 9.
				if (stiBean.size()>9) {//limit 9 item
					ArrayList<SeekListBean.SeekTypeItems> beans = new ArrayList<SeekListBean.SeekTypeItems>();
					for(int j=0; j<9; j++){
						beans.add(stiBean.get(j));
					}
					stiBean.clear();
					stiBean.addAll(beans);
				}
				slBeanList.add(slBean);
			}
			return slBeanList;
		}else{
			return temp;

		}
	}

	@Override
	protected void initViews() {

		xlistView = (XListView) findViewById(R.id.xlv_seek2_xlv);
		mAdapter = new Seek2Adapter(mContext);
		xlistView.setAdapter(mAdapter);
		// This screen has no paging, so load-more stays off.
		xlistView.setPullLoadEnable(false);
		xlistView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				loadTypeData("0");
				// Before any type tap typeId1 is null, so a refresh reloads only the types and the
				// advert, not the categories.
				if (!TextUtil.isEmpty(typeId1)) {
					loadData(typeId1);
				}
				loadParams();
				// Called right away, without waiting for the three requests to answer.
				onComplete(xlistView, state);
			}

			@Override
			public void onLoadMore() {

			}
		});

		TextView tv_seek2_save = (TextView) findViewById(R.id.tv_seek2_save);
		tv_seek2_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (MyApp.uid == null) {
					startActivity(AppIntent.getLoginActivity(mContext));
				}else{
					Intent intent = AppIntent.getSeekSaveActivity(mContext);
					intent.putExtra("type", "1");
					startActivity(intent);
				}
			}
		});

		mAdapter.setonMySeek2Listener(new Seek2Adapter.onMySeek2Listener() {

			@Override
			public void onTextClick(String typeId) {
				// Stored before loading, so a later refresh repeats the same type.
				typeId1 = typeId;
				loadData(typeId);
			}

			@Override
			public void onGridItemClick(SeekListBean sListBean,SeekListBean.SeekTypeItems stiBean) {
				Intent intent = AppIntent.getSeekBuyListActivity(mContext);
				// Both ids travel as strings; SeekBuyListActivity reads them back by these keys.
				intent.putExtra("type1Id", String.valueOf(sListBean.getTypeId()));
				intent.putExtra("type2Id", String.valueOf(stiBean.getTypeId()));
				intent.putExtra("album", stiBean.getAlbum());
				startActivity(intent);
			}
		});
	}
}
