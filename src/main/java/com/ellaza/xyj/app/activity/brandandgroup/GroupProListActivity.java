/*
 * Shows the products of one sub-category in a pull-to-refresh list, taking the category id and
 * title from the launching Intent. onCreate finds the nav bar, then initViews reads the extras and
 * builds the list and adapter, and initDatas starts the first request. Every load goes through
 * loadData, whose callback replaces or appends to mData depending on the shared state field (0
 * first load, 1 refresh, 2 load more) and advances pgnm only after a successful load-more. The
 * list listener sets state before each request, and tapping a product opens the detail screen with
 * its id.
 */
package com.ellaza.xyj.app.activity.brandandgroup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.brandandgroupadapter.BrandProListAdapter;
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
 * Title: GroupProListActivity.java
 * Description: 团购分类（商品列表）Activity
 */
public class GroupProListActivity extends BaseActivity {

    private NavView navView;
    private List<ProductBean> mData;
    private XListView xListView;
    private BrandProListAdapter mAdapter;

    // 网络数据请求的页码
    private int pgnm;
    // 加载网络数据状态标记 0首次加载 1下拉刷新 2上拉加载更多
    private int state;

    private LoadingDialog mLoadingDialog;
    private String typeId2Title;
    private String typeId2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupprolist);
        // navView must be found before initViews runs, because initViews sets the nav title from
        // an Intent extra.
        navView = (NavView) findViewById(R.id.Nav);
        navView.setOnNavClickListener(new NavView.OnNavClickListener() {
            @Override
            public void navClick(int index) {
                finish();
            }
        });
        // initViews has to come first: initDatas starts a request whose callback uses xListView,
        // mData and mAdapter, all created there.
        initViews();

        initDatas();
    }

    @Override
    protected void initDatas() {
        firstLoad();
    }

    // 第一次加载
    private void firstLoad() {
        // pgnm is not reset here; it starts at 0 as a field default, so the first load and later
        // load-mores line up with pages 0, 1, 2 and so on.
        state = 0;
        xListView.fisrtRefresh();
        loadData(typeId2,0);
    }

    /**
     * 加载分类列表数据
     *
     * @param typeId2 搜搜的分类id
     * @param page 页码
     */
    private void loadData(String typeId2 ,int page) {
        // Empty strings fill the first three search slots and typeId2 goes in the fourth. The
        // callback reads state when the response arrives, so it follows whichever load was started
        // most recently.
        NetUtil.getInstance(mContext).product_search("", "", "", typeId2,page, new DefaultAsyncCallback(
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
                        // First load and refresh replace the list; a load-more appends and moves
                        // pgnm to the page just fetched. Example: with pgnm 0, load-more asks for
                        // page 1, success sets pgnm to 1, and the next load-more asks for page 2;
                        // a failed load-more leaves pgnm alone, so the same page is asked for
                        // again.
                        if (state != 2) {
                            mData.clear();
                        } else {
                            pgnm++;
                        }
                        mData.addAll(temp);
                        mAdapter.notifyDataSetChanged();
                        // Load-more stays enabled while fewer items are held than the server's
                        // totalNum, e.g. 20 of 25 keeps it on and 25 of 25 turns it off.
                        if (mData.size() < totalNum) {
                            xListView.setPullLoadEnable(true);
                        } else {
                            xListView.setPullLoadEnable(false);
                        }
                    } else {
                        // Any code other than the string "200" shows the server's msg and leaves
                        // the list unchanged.
                        Toast.makeText(mContext, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success, an error code or a JSON parse failure alike, passing the
                    // list and current state to onComplete.
                    onComplete(xListView, state);
                }
            }

            @Override
            public void sendStartMessage() {
                super.sendStartMessage();
                // Only the first load waits one second before starting, on whatever thread calls
                // sendStartMessage.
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
                // A network failure changes no data but still calls onComplete with the current
                // state.
                onComplete(xListView, state);
            }
        });
    }

    @Override
    protected void initViews() {
        typeId2 = getIntent().getStringExtra("typeId2");
        typeId2Title = getIntent().getStringExtra("typeId2Title");
        navView.setNavTitle(typeId2Title);
        xListView = (XListView) findViewById(R.id.xlv_gpl_xlv);
        // Load-more starts off and is switched on only by a response that reports more items than
        // are loaded.
        xListView.setPullLoadEnable(false);
        // mData is handed to the adapter, and each load changes it in place and then calls
        // notifyDataSetChanged.
        mData = new ArrayList<ProductBean>();
        mAdapter = new BrandProListAdapter(mContext, mData);
        xListView.setAdapter(mAdapter);

        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                state = 1;
                // Refresh always asks for page 0 and resets pgnm, so later load-mores start again
                // from page 1.
                pgnm = 0;
                loadData(typeId2,0);
            }

            @Override
            public void onLoadMore() {
                state = 2;
                // Asks for the page after the last one loaded; pgnm itself moves only when that
                // page arrives.
                loadData(typeId2,pgnm+1);
            }
        });

        mAdapter.setonMyBrandProListClickListener(new BrandProListAdapter.onMyBrandProListClickListener() {

            @Override
            public void onGridItemClick(ProductBean bean) {
                Intent intent = AppIntent.getProductDetailActivity(mContext);
                // The product id is passed under KEY_ID for the detail screen.
                intent.putExtra("KEY_ID", bean.getProductId());
                startActivity(intent);
            }
        });
    }
}
