/*
 * Fetches trade records page by page through NetUtil.cash_tradeList and shows them in a
 * pull-to-refresh XListView via CashTradeAdapter. initViews prepares the list and listener, then
 * initDatas makes the first request for page 0. Pull refresh asks for page 0 again and load-more
 * asks for pgnm+1. The shared state field tells the async reply whether to clear mData or to
 * append to it and bump pgnm.
 */
package com.ellaza.xyj.app.fragment.userfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ellaza.commonlibs.fragment.BaseFragment;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.bean.TradListBean;
import com.ellaza.xyj.app.fragment.userfragmentadapter.CashTradeAdapter;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CashTradeFragment extends BaseFragment{

    private List<TradListBean> mData;

    private CashTradeAdapter mAdapter;

    private XListView xListView;
    /**
     * 0 first load, 1 pull refresh, 2 load more; set just before each request and read when the
     * reply lands.
     */
    private int state;
    private int pgnm;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trade,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
        NetUtil.getInstance(mContext).cash_tradeList(String.valueOf(page), new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // Logs the raw reply body at verbose level under a fixed tag, before any parsing.
                Log.v("121212","casjTradeFragment"+s);
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    String code = jsonObject.getString("code");

                    // The code field is compared as a string; a reply without data, totalNum or
                    // items throws JSONException and skips the list update.
                    if(code.equals("200")){
                        JSONObject jsonObjs = jsonObject.getJSONObject("data");
                        int totalNum =jsonObjs.getInt("totalNum");
                        String items = jsonObjs.getString("items");
                        Type type = new TypeToken<List<TradListBean>>() {
                        }.getType();
                        List<TradListBean> tradListBeen = new Gson().fromJson(items, type);

                        if ( state != 2) {
                            mData.clear();
                        } else {
                            // Only a successful load-more raises pgnm, so a failed one leaves it
                            // unchanged and the next pull asks for the same page.
                            pgnm++;
                        }
                        mData.addAll(tradListBeen);
                        mAdapter.notifyDataSetChanged();
                        // With totalNum 30 and 10 rows a page, the list holds 10, 20, then 30
                        // rows; only at 30 is load-more switched off.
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
                    // Runs on success, on a non-200 code and on parse errors alike, so onComplete
                    // gets the current state once per reply.
                    onComplete(xListView, state);
                }
            }

            @Override
            public void onFail(int code, String s) {
                super.onFail(code, s);
                onComplete(xListView, state);
            }
        });
    }

    @Override
    protected void initViews() {
        xListView = (XListView) findViewById(R.id.xlv_trade);
        mData = new ArrayList<TradListBean>();
        mAdapter = new CashTradeAdapter(mContext, mData);
        xListView.setAdapter(mAdapter);
        // Load-more stays off until the first reply shows more records than mData holds.
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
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
