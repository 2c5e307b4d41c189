/*
 * Pages refund records from NetUtil.cash_refundList into a pull-to-refresh XListView.
 * onActivityCreated runs initViews and then initDatas, whose first load asks for page 0. The
 * listener asks for page 0 again on refresh and for pgnm+1 on load-more. Because the request is
 * async, state and pgnm are fields read inside the callback, which replaces or appends mData,
 * refreshes the adapter and sets whether load-more is offered.
 */
package com.ellaza.xyj.app.fragment.userfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ellaza.commonlibs.fragment.BaseFragment;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.bean.CashRefundBean;
import com.ellaza.xyj.app.fragment.userfragmentadapter.CashRefundAdapter;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CashRefundFragment extends BaseFragment{

    private List<CashRefundBean> mData;

    private CashRefundAdapter mAdapter;

    private XListView xListView;

    private int state;
    /**
     * Highest page merged into mData so far, starting at 0; onLoadMore requests the one after it.
     */
    private int pgnm;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trade,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initDatas relies on xListView, mData and mAdapter, which initViews
        // creates.
        initViews();
        initDatas();
    }

    @Override
    protected void initDatas() {
        firstLoad();
    }
    /**
     * 加载第一次数据
     */
    private void firstLoad() {
        pgnm=0;
        state=0;
        xListView.fisrtRefresh();
        loadData(pgnm);
    }

    private void loadData(final int page) {
        NetUtil.getInstance(mContext).cash_refundList(String.valueOf(page), new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    // getString throws JSONException if code is absent; the catch logs it and
                    // finally still calls onComplete.
                    String code = jsonObject.getString("code");
                    if(code.equals("200")){


                        JSONObject jsonObjs = jsonObject.getJSONObject("data");
                        int totalNum =jsonObjs.getInt("totalNum");
                        String items = jsonObjs.getString("items");
                        Type type = new TypeToken<List<CashRefundBean>>() {
                        }.getType();
                        // Gson parses the items string into CashRefundBean objects, using a
                        // TypeToken to keep the generic list type.
                        List<CashRefundBean> tradListBeen = new Gson().fromJson(items, type);

                        if (state != 2) {
                            mData.clear();
                        } else {
                            // Advanced only on a load-more reply, so pgnm names the last page
                            // really appended.
                            pgnm++;
                        }
                        mData.addAll(tradListBeen);
                        mAdapter.notifyDataSetChanged();
                        // With totalNum 12 and 10 rows per page, the list holds 10 after page 0,
                        // so load-more is on. After page 1 it holds 12 and load-more goes off.
                        if (mData.size() < totalNum) {
                            xListView.setPullLoadEnable(true);
                        } else {
                            xListView.setPullLoadEnable(false);
                        }
                    }else{
                        Toast.makeText(mContext,"没有更多数据了",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    onComplete(xListView, state);
                }
            }

            @Override
            public void onFail(int code, String s) {
                super.onFail(code, s);
                // Failure keeps the current rows and pgnm, and passes the same state on to
                // onComplete.
                onComplete(xListView, state);
            }
        });
    }

    @Override
    protected void initViews() {
        xListView = (XListView) findViewById(R.id.xlv_trade);
        xListView.setPullLoadEnable(false);
        mData = new ArrayList<CashRefundBean>();
        mAdapter = new CashRefundAdapter(mContext, mData);
        xListView.setAdapter(mAdapter);

        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh sets state 1 and page 0, so the reply replaces the whole list.
                state=1;
                pgnm=0;
                loadData(pgnm);
            }

            @Override
            public void onLoadMore() {
                state=2;
                loadData(pgnm+1);
            }
        });

    }


}
