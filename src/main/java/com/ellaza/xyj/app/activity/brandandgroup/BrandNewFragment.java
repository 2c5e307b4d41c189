/*
 * Shows the brand home list: one request fills a single list that the adapter renders, and a pull
 * refresh repeats that same request. initViews creates the list view, the backing list and the
 * adapter, and initDatas then starts loading, so onActivityCreated must keep that order. The state
 * field records whether a load is the first one (0) or a pull refresh (1), and it is passed to
 * onComplete when each request ends. Tapping a brand or its "more" entry opens another screen with
 * the chosen brand id or type id.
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
import com.ellaza.xyj.app.activity.brandandgroupadapter.BrandNewAdapter;
import com.ellaza.xyj.app.bean.BrandNewBean;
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

public class BrandNewFragment extends BaseFragment {

    private XListView xListView;
    private BrandNewAdapter mAdapter;
    private List<BrandNewBean> mData;
    /**
     * 0 while the first load runs and 1 after a pull refresh; the callbacks read it when they
     * finish.
     */
    private int state;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_brandnew, null);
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

        state = 0;
        xListView.fisrtRefresh();

        loadBrandData();

    }

    /**
     * Each successful response replaces the whole list. There is no paging, so only the server's
     * latest list is shown.
     */
    private void loadBrandData() {
        NetUtil.getInstance(mContext).brand_home(new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    // Any other code leaves the current list as it is and shows nothing to the
                    // user.
                    if (code.equals("200")) {
                        JSONObject dataObject = object.getJSONObject("data");
                        String itemString = dataObject.getString("items");
                        // The items field is read as raw JSON text and given to Gson. The
                        // anonymous TypeToken keeps the List element type, so Gson builds
                        // BrandNewBean objects rather than generic maps.
                        Type type = new TypeToken<List<BrandNewBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<BrandNewBean> temp = gson.fromJson(itemString, type);

                        // The list that initViews passed to the adapter is cleared and refilled in
                        // place, and then the adapter is notified.
                        mData.clear();
                        mData.addAll(temp);
                        mAdapter.notifyDataSetChanged();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // This runs after success, after a non-200 code and after a JSON error, so the
                    // list view is always told that the request ended.
                    onComplete(xListView, state);
                }
            }

            @Override
            public void onFail(int code, String s) {
                super.onFail(code, s);
                // A failure leaves the list as it was.
                onComplete(xListView, state);
            }
        });
    }

    @Override
    protected void initViews() {
        xListView = (XListView) findViewById(R.id.xlv_brandnew);
        // Loading more stays off on this screen, and onLoadMore below is empty.
        xListView.setPullLoadEnable(false);
        mData = new ArrayList<>();
        mAdapter = new BrandNewAdapter(mContext, mData);
        xListView.setAdapter(mAdapter);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                state = 1;
                loadBrandData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        mAdapter.setonBrandNewClickListener(new BrandNewAdapter.onBrandNewClickListener() {
            @Override
            public void onBrandClick(BrandNewBean bnBean, BrandNewBean.BrandItemsBean biBean) {
                Intent intent = AppIntent.getBrandNewProListActivity(mContext);
                // The product list screen reads the brandId extra when it starts.
                intent.putExtra("brandId", biBean.getBrandId());
                startActivity(intent);
            }

            @Override
            public void onBrandMoreClick(BrandNewBean bnBean, BrandNewBean.BrandItemsBean biBean) {
                Intent intent = AppIntent.getBrandNameListActivity(mContext);
                // The "more" entry sends the type id of the outer section bean, not of the tapped
                // item.
                intent.putExtra("typeId", bnBean.getTypeId());
                startActivity(intent);
            }
        });
    }
}
