/*
 * Shows every group with its sub-types in one list with pinned section headers. One request
 * fetches the grouped types, getGroupMoreBeans turns each group into a header row followed by its
 * item rows, and the result replaces the contents of the list passed to the adapter. Only item
 * rows react to taps, each opening the product list for its sub-type.
 */
package com.ellaza.xyj.app.activity.brandandgroup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.activity.brandandgroupadapter.GroupMoreAdapter;
import com.ellaza.xyj.app.bean.GroupListBean;
import com.ellaza.xyj.app.bean.GroupMoreBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.ellaza.xyj.app.widget.PinnedSectionListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupMoreActivity extends BaseActivity {

    /**
     * Created in initViews and handed to the adapter, then changed in place on each load, with the
     * adapter notified afterwards.
     */
    private List<GroupMoreBean> mData;
    private GroupMoreAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupmore);
        NavView navView= (NavView) findViewById(R.id.Nav);
        navView.setOnNavClickListener(new NavView.OnNavClickListener() {
            @Override
            public void navClick(int which) {
                GroupMoreActivity.this.finish();
            }
        });
        initViews();
        initDatas();
    }

    @Override
    protected void initDatas() {
        loadData();
    }

    private void loadData() {
        NetUtil.getInstance(mContext).baseData_typeGroupList(new DefaultAsyncCallback(mContext) {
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

                    // The list is cleared before it is refilled so a repeated load does not
                    // duplicate rows. A JSON error leaves the earlier rows in place.
                    mData.clear();
                    List<GroupMoreBean> llst=getGroupMoreBeans(temp);
                    mData.addAll(llst);
                    // The debug log reads the first two rows, so it runs only when at least two
                    // exist.
                    if (mData.size() > 1) {
                        Log.v("121212","groupmoredata=="+mData.get(0).getName()+mData.get(1).getName());
                    }
                    mAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Flattens groups into section headers (type 1) followed by their items (type 0)
    protected List<GroupMoreBean> getGroupMoreBeans(List<GroupListBean> temp) {
        // Example: group A with 2 items and group B with 3 give 7 rows, in the order A, A's two
        // items, B, B's three items. The order follows the response, and a group whose item list
        // is empty still gives its header row.
        List<GroupMoreBean> list=new ArrayList<>();
        for (int i = 0; i <temp.size() ; i++) {
            GroupListBean glBean = temp.get(i);
            GroupMoreBean gmBean =new GroupMoreBean(1,glBean.getName(),glBean.getTypeId(),glBean.getUrl());
            list.add(gmBean);
            for (int j = 0; j <glBean.getTypeItems().size() ; j++) {
                GroupListBean.typeItems tiBean = glBean.getTypeItems().get(j);
                GroupMoreBean gmBean2 =new GroupMoreBean(0,tiBean.getName(),tiBean.getTypeId(),tiBean.getUrl());
                list.add(gmBean2);
            }
        }
        return list;
    }

    @Override
    protected void initViews() {
        PinnedSectionListView psl_more = (PinnedSectionListView) findViewById(R.id.psl_more);
        mData = new ArrayList<>();
        mAdapter = new GroupMoreAdapter(mContext,mData);
        psl_more.setAdapter(mAdapter);
        mAdapter.setonMyPSLClickListener(new GroupMoreAdapter.onMyPSLClickListener() {
            @Override
            public void onTextClick(GroupMoreBean bean) {
                // Header rows (type 1) ignore taps; only item rows (type 0) open a product list.
                if (bean.getType()==0){
                    // The extras match what GroupFragment sends for a sub-type: the name under
                    // typeId2Title and the id as a string under typeId2.
                    String typeid2=String.valueOf(bean.getTypeId());
                    Intent intent = AppIntent.getGroupProListActivity(mContext);
                    intent.putExtra("typeId2Title", bean.getName());
                    intent.putExtra("typeId2", typeid2);
                    startActivity(intent);
                }
            }
        });
    }


}
