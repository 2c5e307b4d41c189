/*
 * Shows a top-level category screen that combines its sub-category list with a paged product list,
 * using the typeId1 extra from the launching Intent. The first load sends two independent
 * requests: loadTypeData fills the adapter's sub-categories and loadGroupPro fills mData with
 * products. Either request may finish first, and each one refreshes the adapter itself. Refresh
 * and load-more reuse loadGroupPro, with the state field telling its callback whether to replace
 * or append and pgnm tracking the last page loaded. Tapping a sub-category opens
 * GroupProListActivity with that sub-category's id and name; tapping a product opens its detail
 * screen.
 */
package com.ellaza.xyj.app.activity.brandandgroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.brandandgroupadapter.GroupProTypeListAdapter;
import com.ellaza.xyj.app.bean.BaseDataTypeListBean;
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

/**
 * Title: GroupProTypeListActivity.java
 * Description: 团购分类（商品分类列表）Activity
 */
public class GroupProTypeListActivity extends BaseActivity {

    private List<ProductBean> mData;

    private XListView xListView;
    private GroupProTypeListAdapter mAdapter;
    private String typeid1;

    // 网络数据请求的页码
    private int pgnm;
    // 加载网络数据状态标记 0首次加载 1下拉刷新 2上拉加载更多
    private int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupprotypelist);
        // Back is the nav bar's left image, found by id in this layout rather than through a
        // NavView listener.
        findViewById(R.id.Nav_leftImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initViews must run before initDatas, because both request callbacks use xListView, mData
        // and mAdapter, which are created there.
        initViews();
        initDatas();
    }

    @Override
    protected void initDatas() {
        firstLoad();
    }

    // 第一次加载
    private void firstLoad() {
        // Unlike the sub-category screen, the first load resets pgnm explicitly, so it always
        // starts from page 0.
        pgnm = 0;
        state = 0;
        // The category list does not depend on state or pgnm, and it is requested only here, not
        // on refresh.
        loadTypeData(typeid1);
        loadGroupPro(typeid1,pgnm);
    }

    /**
     * 加载列表数据
     *
     * @param typeId1 大分类id
     * @param page    网络请求页码
     */
    private void loadGroupPro(String typeId1, int page) {
        // The top-level id goes in the third search slot, whereas GroupProListActivity puts its
        // sub-category id in the fourth.
        NetUtil.getInstance(mContext).product_search("", "", typeId1, "",page, new DefaultAsyncCallback(
                mContext) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    JSONObject obj = new JSONObject(content);
                    if (obj.getString("code").equals("200")) {
                        JSONObject object = obj.getJSONObject("data");
                        int totalNum = object.getInt("totalNum");
                        String itemStr = object.getString("items");
                        Type classType = new TypeToken<List<ProductBean>>() {}.getType();
                        List<ProductBean> temp = new Gson().fromJson(itemStr, classType);
                        // Same paging rule as the sub-category screen: first load and refresh
                        // replace the list, and load-more appends and advances pgnm only on
                        // success. For example, after pages 0 and 1 have loaded, pgnm is 1 and the
                        // next load-more asks for page 2.
                        if (state != 2) {
                            mData.clear();
                        } else {
                            pgnm++;
                        }
                        mData.addAll(temp);
                        mAdapter.notifyDataSetChanged();
                        // Load-more is enabled only while mData holds fewer items than totalNum.
                        if (mData.size() < totalNum) {
                            xListView.setPullLoadEnable(true);
                        } else {
                            xListView.setPullLoadEnable(false);
                        }
                    } else {
                        Toast.makeText(mContext, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // onComplete runs for every response that reaches onSuccess, whether the code
                    // is good or bad and whether parsing worked.
                    onComplete(xListView, state);
                }
            }

            @Override
            public void sendStartMessage() {
                super.sendStartMessage();
                // Only the first load pauses one second before the request starts.
                if (state == 0) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                onComplete(xListView, state);
            }
        });
    }

    /**
     * 加载分类数据
     *
     * @param typeId1 大分类id
     */
    private void loadTypeData(String typeId1) {
        NetUtil.getInstance(mContext).baseData_typeList(typeId1, new DefaultAsyncCallback(
                mContext) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    JSONObject obj = new JSONObject(content);
                    // No code field is checked here; a body without data.items throws
                    // JSONException, which is printed and leaves the adapter's categories as they
                    // were.
                    JSONObject object = obj.getJSONObject("data");
                    String itemStr = object.getString("items");
                    Type classType = new TypeToken<List<BaseDataTypeListBean>>() {}.getType();
                    List<BaseDataTypeListBean> datas = new Gson().fromJson(itemStr, classType);

                    // updataType hands the parsed sub-categories to the adapter separately from
                    // mData, and notifyDataSetChanged then redraws the list.
                    mAdapter.updataType(datas);
                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        typeid1 = getIntent().getStringExtra("typeId1");
        xListView = (XListView) findViewById(R.id.xlv_grouppro_xlv);
        xListView.setPullLoadEnable(false);
        mData = new ArrayList<ProductBean>();
        mAdapter = new GroupProTypeListAdapter(mContext, mData);
        xListView.setAdapter(mAdapter);

        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads products only, from page 0, and keeps the sub-category list.
                pgnm = 0;
                state = 1;
                loadGroupPro(typeid1,pgnm);
            }

            @Override
            public void onLoadMore() {
                state = 2;
                // Requests the page after pgnm; pgnm moves only when that page arrives.
                loadGroupPro(typeid1,pgnm+1);
            }
        });

        mAdapter.setonMyGPLClickListener(new GroupProTypeListAdapter.onMyGPLClickListener() {

            @Override
            public void onTypeClick(BaseDataTypeListBean typeBean) {
                // The id is sent as a String because GroupProListActivity reads it with
                // getStringExtra, which gives null for an int extra.
                String typeid2 = String.valueOf(typeBean.getTypeId());
                Intent intent = AppIntent.getGroupProListActivity(mContext);
                // The extra keys typeId2Title and typeId2 must match the names
                // GroupProListActivity reads.
                intent.putExtra("typeId2Title", typeBean.getName());
                intent.putExtra("typeId2", typeid2);
                startActivity(intent);
            }

            @Override
            public void onGridProClick(ProductBean proBean) {
                Intent intent = AppIntent.getProductDetailActivity(mContext);
                // KEY_ID carries the product id for the detail screen.
                intent.putExtra("KEY_ID", proBean.getProductId());
                startActivity(intent);
            }
        });
    }
}
