/*
 * Lists search results for a brand name, given as the brandName extra and sent as the search
 * keyword, and loads them in pages. state tells the shared callback which load finished: 0 for the
 * first load and 1 for a pull refresh, which both replace the list, and 2 for a load more, which
 * appends. pgnm is the last page index loaded, and a load more requests pgnm + 1. After each
 * success the list size is compared with totalNum to decide whether pulling up may continue.
 * Tapping a product opens its detail screen.
 */
package com.ellaza.xyj.app.activity.brandandgroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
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

public class BrandProListActivity extends BaseActivity {

    private LoadingDialog mLoadingDialog;

    private int state;
    /**
     * Last page loaded, starting at 0. It moves forward only when a load-more response succeeds,
     * so a failed page is asked for again.
     */
    private int pgnm;

    private XListView xListView;
    private BrandProListAdapter mAdapter;
    private List<ProductBean> mData;
    private String brandName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brandpolist);
        findViewById(R.id.Nav_leftImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrandProListActivity.this.finish();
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
        loadData(brandName, 0);
    }

    /**
     * The brand name is sent as a free-text keyword and all the other filters are empty strings,
     * so results follow the server's keyword matching.
     */
    private void loadData(String keyword, int page) {
        NetUtil.getInstance(mContext).product_search(keyword, "", "", "", page, new DefaultAsyncCallback(mContext) {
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

                        // Example: the first load gives page 0 and pgnm stays 0. A load more asks
                        // for page 1, and on success its items are appended and pgnm becomes 1.
                        if (state != 2) {
                            mData.clear();
                        } else {
                            pgnm++;
                        }
                        mData.addAll(temp);
                        mAdapter.notifyDataSetChanged();

                        // Example: with totalNum 40 and 30 items loaded, pulling up stays enabled;
                        // at 40 it is disabled. An empty page received while below totalNum leaves
                        // it enabled.
                        if (mData.size() < totalNum) {
                            xListView.setPullLoadEnable(true);
                        } else {
                            xListView.setPullLoadEnable(false);
                        }

                    } else {
                        // A non-200 code leaves the list and pgnm unchanged and shows the server's
                        // msg text.
                        Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // This runs on success, on a non-200 code and on a JSON error, so the list
                    // view always learns that the request ended, with the current state.
                    onComplete(xListView, state);
                }
            }

            @Override
            public void sendStartMessage() {
                super.sendStartMessage();
                // The one-second pause applies only to the first load, never to a refresh or a
                // load more.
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
                // A failure changes neither the list nor pgnm and shows nothing to the user.
                onComplete(xListView, state);
            }
        });
    }

    @Override
    protected void initViews() {
        // Read once, so every refresh and load more searches with the same name.
        brandName = getIntent().getStringExtra("brandName");
        xListView = (XListView) findViewById(R.id.xlv_bpl_xlv);
        xListView.setPullLoadEnable(false);
        mData = new ArrayList<>();
        mAdapter=new BrandProListAdapter(mContext,mData);
        xListView.setAdapter(mAdapter);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                state = 1;
                // The refresh resets paging so that the next load more asks for page 1 again.
                pgnm = 0;
                loadData(brandName, 0);
            }

            @Override
            public void onLoadMore() {
                state = 2;
                loadData(brandName, pgnm + 1);
            }
        });
        mAdapter.setonMyBrandProListClickListener(new BrandProListAdapter.onMyBrandProListClickListener() {
            @Override
            public void onGridItemClick(ProductBean bean) {
                Intent intent = AppIntent.getProductDetailActivity(mContext);
                // The product id goes under the KEY_ID extra of the detail screen's intent.
                intent.putExtra("KEY_ID", bean.getProductId());
                startActivity(intent);
            }
        });
    }


}
