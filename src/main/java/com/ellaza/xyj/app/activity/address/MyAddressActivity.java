/*
 * Shows the user's saved addresses in a pull-to-refresh list and sends add, edit, delete and
 * set-default actions for them. Every resume runs firstLoad, which calls loadData. Its success
 * handler doRes refills mData, the list the adapter also holds, so the rows are rebuilt after
 * coming back from the add or edit screens. Adapter callbacks lead to delAddress, setDefAddress or
 * the edit screen. Each network reply is parsed as JSON whose "code" field is 200 on success, and
 * state tells onComplete whether the load that just ended was the first load or a pull refresh.
 */
package com.ellaza.xyj.app.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.address.adapter.MyAddressAdapter;
import com.ellaza.xyj.app.bean.AddressBean;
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

public class MyAddressActivity extends BaseActivity {

    /**
     * Holds 0 while a load started by firstLoad runs and 1 after a pull refresh. The start hook in
     * loadData reads it, and onComplete receives it.
     */
    private int state;

    private XListView xListView;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<AddressBean> mData;
    private MyAddressAdapter mAdapter;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);

        NavView navView = (NavView) findViewById(R.id.Nav);
        navView.setOnNavClickListener(new NavView.OnNavClickListener() {
            @Override
            public void navClick(int which) {
                MyAddressActivity.this.finish();
            }
        });
        initViews();
        initDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initDatas reloads the list each time the screen comes back
        // to the front, for example after adding or editing an address.
        firstLoad();
    }

    @Override
    protected void initViews() {
        mLoadingDialog = new LoadingDialog(mContext);
        xListView = (XListView) findViewById(R.id.xlistview);
        xListView.setPullRefreshEnable(true);
        // Only pull refresh is enabled and onLoadMore below is empty, so the whole list comes from
        // one request.
        xListView.setPullLoadEnable(false);

        mData = new ArrayList<AddressBean>();
        mAdapter = new MyAddressAdapter(this, mData);
        xListView.setAdapter(mAdapter);

        xListView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                state = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        findViewById(R.id.Btn_addNew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AppIntent.getAddAddressActivity(mContext));
            }
        });

        mAdapter.setOnAddressListener(new MyAddressAdapter.OnAddressListener() {
            @Override
            public void onItemClick(AddressBean preD, AddressBean d) {
                setDefAddress(preD,d);
            }
            @Override
            public void onEdit(AddressBean d) {
                Toast.makeText(mContext,"123",Toast.LENGTH_SHORT).show();

                Intent intent = AppIntent.getEditAddressActivity(mContext);
                // The id is sent as a String extra under KEY_ID.
                intent.putExtra("KEY_ID",String.valueOf(d.getAddressId()));
                startActivity(intent);
            }
            @Override
            public void onDelAddress(AddressBean d) {
                delAddress(d);
            }
        });
    }

    protected void delAddress(final AddressBean d) {
        mLoadingDialog.show();
        // The callback holds the loading dialog, so it is dismissed on success and on failure.
        NetUtil.getInstance(mContext).address_del(String.valueOf(d.getAddressId()),new DefaultAsyncCallback(mContext,mLoadingDialog){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject json = new JSONObject(s);
                    // getString turns a numeric 200 into "200", so the string compare below
                    // matches either form.
                    String code = json.getString("code");
                    json.getString("msg");
                    if (code.equals("200")) {
                        Toast.makeText(mContext,"操作成功",Toast.LENGTH_LONG).show();
                        // Removes the same object the row handed over, so no reload is needed
                        // after a successful delete.
                        mData.remove(d);
                        mAdapter.notifyDataSetChanged();
                    }else {
                        Toast.makeText(mContext,"出现问题，请重试",Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    private void firstLoad() {
        state = 0;
        xListView.fisrtRefresh();
        loadData();
    }

    private void setDefAddress(final AddressBean preD,final AddressBean d) {
        mLoadingDialog.show();
        NetUtil.getInstance(mContext).address_setDefault(String.valueOf(d.getAddressId()),new DefaultAsyncCallback(mContext,mLoadingDialog){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject res = new JSONObject(s);
                    // On code 200 the previous default, if preD is not null, goes to status "0"
                    // and d becomes "1", and then this screen closes.
                    if (res.getInt("code")==200){
                        if (preD!=null){
                            preD.setStatus("0");
                        }
                        d.setStatus("1");
                        mAdapter.notifyDataSetChanged();
                        finish();
                    }
                    // The server's msg is shown whether or not the code was 200. A reply that
                    // fails to parse is dropped without a message.
                    Toast.makeText(mContext,res.getString("msg"),Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                }
            }
        });
    }

    private void loadData() {
        NetUtil.getInstance(mContext).address_list(new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                doRes(s);
            }
            @Override
            public void onFail(int code, String s) {
                super.onFail(code, s);
                // A failed request also ends the refresh, like the finally block in doRes does on
                // the success path.
                onComplete(xListView, state);
            }
            @Override
            public void sendStartMessage() {
                super.sendStartMessage();
                // Only the first load (state 0) waits one second in the start hook. Pull refreshes
                // go ahead at once.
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

    private void doRes(String s) {
        try {
            JSONObject res = new JSONObject(s);
            if (res.getInt("code") == 200) {
                // The address array is read from data.items as a string, and Gson turns it into
                // AddressBean objects.
                String items = res.getJSONObject("data").getString("items");
                Type typeOfT = new TypeToken<List<AddressBean>>() {
                }.getType();
                List<AddressBean> temp = new Gson().fromJson(items, typeOfT);

                // Clearing and then adding keeps the adapter's reference to mData valid while
                // replacing every row.
                mData.clear();
                mData.addAll(temp);
                mAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, res.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
        } finally {
            // Runs on success, on a non-200 code and on malformed JSON alike, so each load that
            // reaches doRes ends the list's refresh.
            onComplete(xListView, state);
        }
    }
}
