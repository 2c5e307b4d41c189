/*
 * Shows the brands for the typeId passed in, grouped under keys in a pinned-section list with a
 * letter side bar for jumping. loadData fetches the groups, and getBrandNameListBeans flattens
 * them into one row list of key headers, each followed by its brands. Tapping a brand row opens
 * the search screen filtered by that brand's id. Tapping the search field or icon opens the same
 * screen with an empty brandId.
 */
package com.ellaza.xyj.app.activity.brandandgroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.xyj.app.activity.brandandgroupadapter.BrandNameListAdapter;
import com.ellaza.xyj.app.bean.BrandListBean;
import com.ellaza.xyj.app.bean.BrandNameListBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.ellaza.xyj.app.widget.PinnedSectionListView;
import com.ellaza.xyj.app.widget.SideBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BrandNameListActivity extends BaseActivity implements View.OnClickListener{
	private ImageView iv_bnl_back;
	private EditText et_bnl_search;
	private PinnedSectionListView psl_morebrand;
	private BrandNameListAdapter mAdapter;
	private List<BrandNameListBean> mData;  
	private SideBar sideBar;  
	private TextView dialog; 
	/**
	 * Read from the intent in initViews, which has to run before initDatas sends it.
	 */
	private String typeId; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brandnamelist);
		initViews();
		initDatas();
	}
	@Override
	  protected void initDatas() {
		loadData(typeId);
	}
	private void loadData(String typeId){
		NetUtil.getInstance(mContext).brand_list(typeId, new DefaultAsyncCallback(mContext){

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					String code = json.getString("code");
					JSONObject data = json.getJSONObject("data");
					String items = data.getString("items");
					Type typeOfT = new TypeToken<List<BrandListBean>>() {
					}.getType();
					List<BrandListBean> temp = new Gson().fromJson(items,typeOfT);
					// Each reply replaces the rows rather than appending them. Any exception, from
					// parsing or from the flattening, is only printed.
					mData.clear();
					List<BrandNameListBean> list =getBrandNameListBeans(temp);
					mData.addAll(list);
					mAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		});
	}
	/**
	 * Each group yields one header row of type 1, with its key as the name. That header is
	 * followed by one type 0 row per detail, carrying image, name and brandId. Groups A with two
	 * brands and B with one give A, a1, a2, B, b1: five rows.
	 */
	protected List<BrandNameListBean> getBrandNameListBeans(
			List<BrandListBean> temp) {
		List<BrandNameListBean> list = new ArrayList<BrandNameListBean>();
		for(int i = 0; i<temp.size();i++){
			BrandListBean blBean = temp.get(i);
			BrandNameListBean bnlBean = new BrandNameListBean(1, "", blBean.getKey(), "");
			list.add(bnlBean);
			for(int j = 0; j<blBean.getDetail().size();j++){
				BrandListBean.detail dtBean = blBean.getDetail().get(j);
				BrandNameListBean dtBnlBean = new BrandNameListBean(0, dtBean.getImgUrl(), dtBean.getName(), dtBean.getBrandId());
				list.add(dtBnlBean);
			}
		}
		return list;
	}
	@Override
	protected void initViews() {
		typeId = getIntent().getStringExtra("typeId");
		iv_bnl_back = (ImageView)findViewById(R.id.iv_bnl_back);
		et_bnl_search = (EditText)findViewById(R.id.et_bnl_search);
		ImageView iv_bnl_search = (ImageView) findViewById(R.id.iv_bnl_search);
		ImageView iv_bnl_close = (ImageView) findViewById(R.id.iv_bnl_close);
		
		iv_bnl_back.setOnClickListener(this);
		et_bnl_search.setOnClickListener(this);
		iv_bnl_search.setOnClickListener(this);
		iv_bnl_close.setOnClickListener(this);
		
		psl_morebrand = (PinnedSectionListView) findViewById(R.id.psl_morebrand);
		mData = new ArrayList<BrandNameListBean>();
		mAdapter = new BrandNameListAdapter(mContext, mData);
		psl_morebrand.setAdapter(mAdapter);
		mAdapter.setonBrandNameClickListener(new BrandNameListAdapter.onBrandNameClickListener() {
			
			@Override
			public void onBrandNameClick(BrandNameListBean bean) {
				// Header rows of type 1 carry no brandId and do nothing when tapped.
				if(bean.getType()==0){//按点击项不是关键字
					Intent intent = AppIntent.getBGSearchActivity(mContext);
					intent.putExtra("brandId", bean.getBrandId());
					startActivity(intent);
				}
			}
		});
		
		
		sideBar = (SideBar) findViewById(R.id.tv_sidebar);  
        dialog = (TextView) findViewById(R.id.tv_dialog);  
        sideBar.setTextView(dialog);  
	  
        //设置右侧触摸监听  
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
  
            @Override  
            public void onTouchingLetterChanged(String s) {  
                //该字母首次出现的位置  
                int position = mAdapter.getPositionForSection(s);  
                // -1 means the adapter has no section for that letter, so the list keeps its
                // place.
                if (position != -1) {  
                	psl_morebrand.setSelection(position);  
                }  
              
            }  
        });  
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_bnl_back:
			finish();
			break;
		// The search field works as a button. It opens the search screen with an empty brandId, so
		// that screen starts on the hot list.
		case R.id.et_bnl_search:
			Intent intent = AppIntent.getBGSearchActivity(mContext);
			intent.putExtra("brandId", "");
			startActivity(intent);
			break;
		// Same as tapping the search field.
		case R.id.iv_bnl_search:
			Intent intent1 = AppIntent.getBGSearchActivity(mContext);
			intent1.putExtra("brandId", "");
			startActivity(intent1);
			break;
		case R.id.iv_bnl_close:
			finish();
			break;
		}
	}

}
