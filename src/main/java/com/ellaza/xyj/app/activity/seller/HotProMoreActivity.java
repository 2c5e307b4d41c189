/*
 * Pages of products from product_todayHot feed an XListView through a list that is shared with
 * HotProMoreAdapter. The first load, pull-to-refresh and load-more all go through loadHotPro. The
 * state field tells the shared callback whether to replace the list or to append to it and advance
 * the page counter. Each reply decides whether load-more stays enabled, and it ends the list's
 * loading state through onComplete.
 */
package com.ellaza.xyj.app.activity.seller;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.seller.adapter.HotProMoreAdapter;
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

public class HotProMoreActivity extends BaseActivity {
    private List<ProductBean> mData;
    private HotProMoreAdapter mAdapter;
    private XListView xListView;

    /**
     * pgnm is the last page loaded successfully. state records which action started the request: 0
     * for the first load, 1 for pull-to-refresh and 2 for load-more.
     */
    private int pgnm;
    private int state;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotpromore);

        initViews();
        initDatas();
    }

    @Override
    protected void initDatas() {
        firstLoad();
    }

    /**
     * Resets paging and shows the list's refresh header before asking for page 0. It runs from
     * onCreate after initViews, which has to come first because it creates xListView, mData and
     * the adapter.
     */
    private void firstLoad() {
        pgnm = 0;
        state = 0;
        xListView.fisrtRefresh();
        loadHotPro(pgnm);
    }

    private void loadHotPro(final int page) {
        NetUtil.getInstance(mContext).product_todayHot(page, new DefaultAsyncCallback(mContext) {

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getInt("code") == 200) {
                        JSONObject data = new JSONObject(json.getString("data"));
                        int pagesize = data.getInt("pageSize");

                        String items = data.getString("items");
                        Type listType = new TypeToken<List<ProductBean>>() {
                        }.getType();
                        List<ProductBean> temp = new Gson().fromJson(items, listType);
                        // Only a load-more appends and advances pgnm, while the first load and
                        // refresh replace the list. Because pgnm moves only here, a failed
                        // load-more asks for the same page again next time.
                        if (state != 2) {
                            mData.clear();
                        } else {
                            pgnm++;
                        }

                        mData.addAll(temp);
                        mAdapter.notifyDataSetChanged();

                        // A full page means more may follow. With pageSize 10, a reply of 10 items
                        // keeps load-more on, and a reply of 7 turns it off.
                        if (temp.size() >= pagesize) {
                            xListView.setPullLoadEnable(true);
                        } else {
                            xListView.setPullLoadEnable(false);
                        }

                    } else {
                        Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {

                } finally {
                    // This runs for a 200 reply, another code and a parse error alike, so every
                    // reply that reaches onSuccess takes the list out of its loading state.
                    onComplete(xListView, state);
                }
            }

            @Override
            public void sendStartMessage() {
                super.sendStartMessage();
                // On the first load only, the start of the request is held back by one second.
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

    @Override
    protected void initViews() {

        findViewById(R.id.tv_hpm_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        xListView = (XListView) findViewById(R.id.xlv_hotpromore);

        xListView.setPullLoadEnable(false);

        mData = new ArrayList<ProductBean>();
        mAdapter = new HotProMoreAdapter(mContext,mData);
        xListView.setAdapter(mAdapter);

        xListView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                pgnm = 0;
                state = 1;
                loadHotPro(pgnm);
            }

            @Override
            public void onLoadMore() {
                state = 2;
                // Asks for the next page without changing pgnm; onSuccess raises pgnm once that
                // page arrives.
                loadHotPro(pgnm + 1);
            }
        });
    }

    /**
     * Item spacing for a RecyclerView: each item gets space on the left and right and twice that
     * below. A space of 8 gives 8, 8 and 16, and the top is left as the Rect had it.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space*2;
        }
    }
}
