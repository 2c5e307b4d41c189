/*
 * Shows recharge records from NetUtil.cash_rechargeList in an XListView that supports pull refresh
 * and load-more. After initViews wires up mData, the adapter and the listener, initDatas loads
 * page 0. Refresh reloads page 0 with state 1, and load-more requests pgnm+1 with state 2. The
 * callback reads state to choose between replacing and appending, updates pgnm, and toggles
 * load-more from totalNum.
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
import com.ellaza.xyj.app.bean.CashRechargeBean;
import com.ellaza.xyj.app.fragment.userfragmentadapter.CashRechargeAdapter;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CashRechargeFragment extends BaseFragment{

    /**
     * Backing list shared with the adapter; it is changed in place and then notifyDataSetChanged
     * is called, since the adapter was built around this instance.
     */
    private List<CashRechargeBean> mData;

    private CashRechargeAdapter mAdapter;

    private XListView xListView;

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
        // The first load sets state 0, so its reply clears mData the same way a refresh does.
        xListView.fisrtRefresh();
        loadData(pgnm);
    }

    private void loadData(final int page) {
        NetUtil.getInstance(mContext).cash_rechargeList(String.valueOf(page), new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    String code = jsonObject.getString("code");
                    // Any other code leaves the list untouched and only shows a short toast;
                    // onComplete still runs from finally.
                    if(code.equals("200")){
                        JSONObject jsonObjs = jsonObject.getJSONObject("data");
                        int totalNum =jsonObjs.getInt("totalNum");
                        String items = jsonObjs.getString("items");
                        Type type = new TypeToken<List<CashRechargeBean>>() {
                        }.getType();
                        List<CashRechargeBean> tradListBeen = new Gson().fromJson(items, type);

                        // States 0 and 1 replace the list; only a load-more (2) keeps the existing
                        // rows and moves pgnm to the page just received.
                        if (state != 2) {
                            mData.clear();
                        } else {
                            pgnm++;
                        }
                        mData.addAll(tradListBeen);
                        mAdapter.notifyDataSetChanged();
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
                // A failed request leaves mData and pgnm alone, so the next load-more asks for the
                // same page again.
                onComplete(xListView, state);
            }
        });
    }

    @Override
    protected void initViews() {
        xListView = (XListView) findViewById(R.id.xlv_trade);
        // Load-more starts disabled and is enabled only once a reply shows mData holding fewer
        // than totalNum rows.
        xListView.setPullLoadEnable(false);
        mData = new ArrayList<CashRechargeBean>();
        mAdapter = new CashRechargeAdapter(mContext, mData);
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
                // pgnm is not raised here; the success branch raises it after the page is actually
                // appended.
                loadData(pgnm+1);
            }
        });

    }


}
