/*
 * Builds the group screen from two separate requests, one for the top-level type list and one for
 * the grouped sub-type list, and gives each result to the same adapter through its own setter.
 * loadData and onRefresh both start the two requests together, so the replies can arrive in either
 * order, and each one refreshes the list by itself. Only the type-list request calls onComplete,
 * with state 0 for the first load and 1 for a pull refresh. Taps open the full group screen, a
 * product list for a top-level type or a product list for a sub-type.
 */
package com.ellaza.xyj.app.activity.brandandgroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellaza.commonlibs.fragment.BaseFragment;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.brandandgroupadapter.GroupAdapter;
import com.ellaza.xyj.app.bean.BaseDataTypeListBean;
import com.ellaza.xyj.app.bean.GroupListBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupFragment extends BaseFragment {

    private GroupAdapter mAdapter;
    private XListView xListView;

    /**
     * 0 for the first load and 1 for a pull refresh; only the type-list callback reads it.
     */
    private int state;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_group, null);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initDatas();
    }

    @Override
    protected void initDatas() {
        loadData();
    }

    private void loadData() {
        // state is set before both requests start, so the callbacks see 0 when they run.
        state = 0;
        xListView.fisrtRefresh();
        loadTypeData();
        loadGroupData();
    }

    private void loadGroupData() {
        // Only onSuccess is overridden and the response code is not checked. This request never
        // calls onComplete, so ending the list's loading depends on the type-list request alone.
        NetUtil.getInstance(mContext).baseData_typeGroupList( new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    JSONObject dataObject = object.getJSONObject("data");
                    String itemString = dataObject.getString("items");
                    Type type = new TypeToken<List<GroupListBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<GroupListBean> temp = gson.fromJson(itemString, type);
                    // The fragment keeps no list of its own; the parsed groups go straight to the
                    // adapter.
                    mAdapter.updataGroupData(temp);
                    mAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    private void loadTypeData() {


        // This callback ends the list's loading, whether or not the group request has returned
        // yet.
        NetUtil.getInstance(mContext).baseData_typeList("0",new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    JSONObject dataObject = object.getJSONObject("data");
                    String itemString = dataObject.getString("items");
                    Type type = new TypeToken<List<BaseDataTypeListBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<BaseDataTypeListBean> temp = gson.fromJson(itemString, type);
                    mAdapter.updataTypeData(temp);
                    mAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Reached after success and after a JSON error, so the list view is always
                    // told this request ended.
                    onComplete(xListView, state);
                }
            }

            @Override
            public void onFail(int code, String s) {
                super.onFail(code, s);
                onComplete(xListView, state);
            }

            @Override
            public void sendStartMessage() {
                super.sendStartMessage();

                // Only the first load waits one second after the start message.
                if (state == 0) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void initViews() {
        xListView = (XListView) findViewById(R.id.xlv_group);
        // This screen has no paging, and onLoadMore is left empty.
        xListView.setPullLoadEnable(false);
        mAdapter = new GroupAdapter(mContext);
        xListView.setAdapter(mAdapter);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                state = 1;
                loadTypeData();
                loadGroupData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        mAdapter.setonMyGroupClickListener(new GroupAdapter.onMyGroupClickListener() {
            @Override
            public void onMoreTextClick() {
                Intent intent = AppIntent.getGroupMoreActivity(mContext);
                startActivity(intent);
            }

            @Override
            public void onGroupTypeClick(BaseDataTypeListBean typeBean) {

                // The top-level type id is turned into a string and sent under typeId1.
                String typeId1=String.valueOf(typeBean.getTypeId());
                Intent intent = AppIntent.getGroupProTypeListActivity(mContext);
                intent.putExtra("typeId1",typeId1);
                startActivity(intent);
            }

            @Override
            public void onGrouPListClick(GroupListBean.typeItems typeitems) {
                // A sub-type tap sends both its display name (typeId2Title) and its id as a string
                // (typeId2).
                String typeid2=String.valueOf(typeitems.getTypeId());
                Intent intent = AppIntent.getGroupProListActivity(mContext);
                intent.putExtra("typeId2Title",typeitems.getName());
                intent.putExtra("typeId2",typeid2);
                startActivity(intent);
            }
        });
    }
}
