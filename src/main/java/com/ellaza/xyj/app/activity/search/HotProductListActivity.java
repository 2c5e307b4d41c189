/*
 * Shows one hot-sale category's products in a paged pull-to-refresh list fetched from the server
 * by category id, and opens a product's detail screen on tap. pgnm, state and mData are shared
 * between the list listeners and the network callback. Each request sets state first, and the
 * callback reads it to choose whether to replace or append the page and which completion to
 * signal. Loading beyond the current page is enabled only while fewer items are held than the
 * server's totalNum.
 */
package com.ellaza.xyj.app.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.EmptyView;
import com.ellaza.commonlibs.widget.NavView;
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

public class HotProductListActivity extends BaseActivity{

    //热销分类id
    public static final String KEY_CATE_ID = "KEY_CATE_ID";
    /**
     * Intent extra holding the text for the nav bar title.
     */
    public static final String KEY_TITLE = "KEY_TITLE";

    //EmptyView
    private EmptyView emptyView;

    //热销分类id
    private String hotCateId;

    //页码
    private int pgnm;
    //刷新状态 0:首次加载 1:下拉刷新 2:加载更多
    private int state;

    //Xlistview
    private XListView xlistview;
    //Data
    private List<ProductBean> mData;
    //Adapter
    private HotProductListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_product_list);

        NavView navView = (NavView) findViewById(R.id.Nav);
        navView.setNavTitle(getIntent().getStringExtra(KEY_TITLE));
        navView.showLeftBtn(true);
        navView.setOnNavClickListener(new NavView.OnNavClickListener() {
            @Override
            public void navClick(int which) {
                finish();
            }
        });

        initViews();
        initDatas();

    }

    @Override
    protected void initDatas() {
        // The category id must be read before firstLoad, since every request sends it.
        hotCateId = getIntent().getStringExtra(KEY_CATE_ID);
        firstLoad();
    }

    //首次加载
    private void firstLoad(){
        // state 0 marks the initial load: the start callback pauses for a second and the result
        // replaces the list.
        pgnm = 1;
        state = 0;
        xlistview.fisrtRefresh();
        loadData(pgnm);
    }

    @Override
    protected void initViews() {

        //空数据视图
        emptyView = (EmptyView) findViewById(R.id.EmptyView);
        // Hidden until the first response shows whether the list is empty.
        emptyView.troggle(false);

        xlistview = (XListView) findViewById(R.id.xlistview);

        //数据
        mData = new ArrayList<>();
        mAdapter = new HotProductListAdapter(mContext,mData);
        xlistview.setAdapter(mAdapter);
        // Load-more stays off until a response shows the server holds more items.
        xlistview.setPullLoadEnable(false);

        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                state = 1;
                // A refresh restarts at page 1 and replaces the list.
                pgnm = 1;
                loadData(pgnm);
            }

            @Override
            public void onLoadMore() {
                state = 2;
                // Requests the next page without advancing pgnm. pgnm grows only when that page
                // arrives, so a failed load-more asks for the same page again.
                loadData(pgnm+1);
            }
        });

        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, not the position, is used as the index into mData, and negative ids
                // are skipped.
                int which = (int) id;
                if(which>=0){
                    ProductBean d = mData.get(which);
                    Intent i = AppIntent.getProductDetailActivity(mContext);
                    // The detail screen receives the product id under the extra name KEY_ID.
                    i.putExtra("KEY_ID", d.getProductId());
                    startActivity(i);
                }
            }
        });
    }

    private void loadData(int page){
        NetUtil.getInstance(mContext).loadProdHotCateList(page, null, hotCateId, new DefaultAsyncCallback(mContext){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                try {
                    JSONObject json = new JSONObject(s);
                    if(json.getInt("code")==200){
                        JSONObject data = json.getJSONObject("data");
                        int totalNum = data.getInt("totalNum");
                        String items = data.getString("items");
                        Type type = new TypeToken<List<ProductBean>>(){}.getType();
                        // items is read as a JSON array string, and the TypeToken keeps the
                        // List<ProductBean> element type for Gson.
                        List<ProductBean> temp = new Gson().fromJson(items,type);


                        // For states 0 and 1 the list is cleared first; for state 2 the new page
                        // is appended.
                        if(state!=2){
                            mData.clear();
                            //增加下一页
                        }else{
                            pgnm++;
                        }
                        mData.addAll(temp);

                        mAdapter.notifyDataSetChanged();

                        // Example: with totalNum 25 and ten items per page, pages 1 and 2 leave 10
                        // and then 20 items, so load-more stays on; page 3 brings the count to 25
                        // and turns it off.
                        if(mData.size()<totalNum){
                            xlistview.setPullLoadEnable(true);
                        }else{
                            xlistview.setPullLoadEnable(false);
                        }
                    }else{
                        // On a non-200 code the server's msg is shown and the list is kept as it
                        // was.
                        Toast.makeText(mContext,json.getString("msg"),Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {

                }finally {
                    // Runs after success, a non-200 code or a JSON parse error alike, so the list
                    // always leaves its refreshing or loading state and the empty view follows
                    // mData.
                    onComplete(xlistview,state);
                    emptyView.troggle(mData.isEmpty());
                }
            }

            @Override
            public void sendStartMessage() {
                super.sendStartMessage();
                if(state==0){
                    try {
                        // Only the first load pauses here for one second after the base start
                        // handling; refreshes and load-more start without delay.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int code, String s) {
                // A failed request leaves mData and pgnm untouched. It only ends the list's
                // loading state and updates the empty view.
                onComplete(xlistview,state);
                emptyView.troggle(mData.isEmpty());
            }
        });
    }

}
