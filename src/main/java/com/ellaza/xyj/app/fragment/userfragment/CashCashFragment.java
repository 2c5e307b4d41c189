/*
 * Lists cash records page by page in a pull-to-refresh XListView, fetched through
 * NetUtil.cash_list. initViews binds the list, adapter and listener before initDatas starts the
 * first load of page 0. Pull refresh reloads page 0 and load-more asks for pgnm+1. The fields
 * state and pgnm carry the request kind and the last loaded page into the async callback, which
 * replaces or appends to mData and decides whether load-more stays on.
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
import com.ellaza.xyj.app.bean.CashCashBean;
import com.ellaza.xyj.app.fragment.userfragmentadapter.CashCashAdapter;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CashCashFragment extends BaseFragment{

    private List<CashCashBean> mData;

    private CashCashAdapter mAdapter;

    private XListView xListView;
    /**
     * Request kind, read when the reply arrives: 0 first load, 1 refresh, 2 load more; only 2
     * appends rather than clearing.
     */
    private int state;
    /**
     * Index of the last page held in mData; it advances only after a load-more succeeds, so a
     * failed one retries the same page.
     */
    private int pgnm;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trade,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views come first because firstLoad uses xListView and the reply writes into mData and
        // mAdapter.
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
        NetUtil.getInstance(mContext).cash_list(String.valueOf(page), new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if(code.equals("200")){
                        JSONObject jsonObjs = jsonObject.getJSONObject("data");
                        int totalNum =jsonObjs.getInt("totalNum");
                        String items = jsonObjs.getString("items");
                        Type type = new TypeToken<List<CashCashBean>>() {
                        }.getType();
                        List<CashCashBean> tradListBeen = new Gson().fromJson(items, type);

                        if ( state != 2) {
                            mData.clear();
                        } else {
                            // Counting the page here, not in onLoadMore, keeps pgnm in step with
                            // what mData really holds.
                            pgnm++;
                        }
                        mData.addAll(tradListBeen);
                        mAdapter.notifyDataSetChanged();
                        // With totalNum 25 and 10 rows per page, page 0 gives 10 rows and enables
                        // load-more, and page 1 gives 20. Page 2 gives 25, which is not below 25,
                        // so load-more turns off.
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
                    // Reached even when a missing field makes getString or getInt throw, so
                    // onComplete sees the current state after every reply.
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
        xListView.setPullLoadEnable(false);
        mData = new ArrayList<CashCashBean>();
        mAdapter = new CashCashAdapter(mContext, mData);
        xListView.setAdapter(mAdapter);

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
