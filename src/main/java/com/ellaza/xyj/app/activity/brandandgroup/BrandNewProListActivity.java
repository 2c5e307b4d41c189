/*
 * Lists the products of one brand, given as the brandId extra, and loads them in pages through the
 * shared product search request. The state field tells the shared callback which kind of load has
 * finished: 0 is the first load and 1 a pull refresh, and both replace the list, while 2 is a load
 * more that appends. pgnm holds the index of the last page loaded, and a load more asks for pgnm +
 * 1. After each success the list size is compared with the server's totalNum to decide whether
 * pulling up may load another page.
 */
package com.ellaza.xyj.app.activity.brandandgroup;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.brandandgroupadapter.BrandNewProListAdapter;
import com.ellaza.xyj.app.bean.ProductBean;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandNewProListActivity extends BaseActivity {
    private LoadingDialog mLoadingDialog;

    private int state;
    /**
     * Index of the last page loaded, starting at 0. Only a successful load-more response advances
     * it, so a page that fails is requested again next time.
     */
    private int pgnm;

    private XListView xListView;
    private BrandNewProListAdapter mAdapter;
    private List<ProductBean> mData;
    private String brandId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brandnewprolist);
        findViewById(R.id.Nav_leftImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrandNewProListActivity.this.finish();
            }
        });
        initViews();
        initDatas();
    }

    @Override
    protected void initDatas() {
        firstLoad();
    }

    private void firstLoad() {
        state = 0;
        xListView.fisrtRefresh();
        loadData(brandId, 0);
    }

    /**
     * Only the brand id filter is sent; the keyword and the other two filters are empty strings.
     */
    private void loadData(String brandId, int page) {
        NetUtil.getInstance(mContext).product_search("", brandId, "", "", page, new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    if (code.equals("200")) {
                        JSONObject dataObject = object.getJSONObject("data");
                        int totalNum = dataObject.getInt("totalNum");
                        String itemString = dataObject.getString("items");
                        Type type = new TypeToken<List<ProductBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<ProductBean> temp = gson.fromJson(itemString, type);

                        // Example: after the first load pgnm is 0. A load more asks for page 1,
                        // and on success its items are appended and pgnm becomes 1, so the next
                        // request asks for page 2.
                        if (state != 2) {
                            mData.clear();
                        } else {
                            pgnm++;
                        }
                        mData.addAll(temp);
                        mAdapter.notifyDataSetChanged();

                        // With totalNum 25 and 20 items held, pulling up stays enabled; at 25
                        // items it is turned off. A page that returns no items while the size is
                        // still below totalNum leaves it enabled.
                        if (mData.size() < totalNum) {
                            xListView.setPullLoadEnable(true);
                        } else {
                            xListView.setPullLoadEnable(false);
                        }

                    } else {
                        // The list and pgnm stay as they were, and the server's msg text is shown.
                        Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    onComplete(xListView, state);
                }
            }

            @Override
            public void sendStartMessage() {
                super.sendStartMessage();
                // Only the first load waits one second after the start message; a refresh or a
                // load more goes ahead at once.
                if (state == 0) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                // On failure nothing is shown to the user and neither the list nor pgnm changes.
                onComplete(xListView, state);
            }
        });
    }

    @Override
    protected void initViews() {
        // Read once here, so every later refresh and load more uses the same brand.
        brandId = getIntent().getStringExtra("brandId");
        xListView = (XListView) findViewById(R.id.xlv_bnpl_xlv);
        xListView.setPullLoadEnable(false);
        mData = new ArrayList<>();
        mAdapter=new BrandNewProListAdapter(mContext,mData);
        xListView.setAdapter(mAdapter);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                state = 1;
                // A refresh starts paging again from page 0, so the next load more asks for page
                // 1.
                pgnm = 0;
                loadData(brandId, 0);
            }

            @Override
            public void onLoadMore() {
                state = 2;
                loadData(brandId, pgnm + 1);
            }
        });
    }


}
