/*
 * Lets the user pick a province, then a city, then a district, and returns the three names to the
 * calling screen. Provinces load at start with parent id "0" and grade "1". A province click asks
 * for grade "2" children of its cityId, and a city click asks for grade "3" children of its
 * cityId. Each level has its own list, adapter and loader. A click highlights the picked row and
 * empties every lower list before the new request goes out. A district click ends the screen with
 * the stored names as extras, while the cancel button ends it without setting a result.
 */
package com.ellaza.xyj.app.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.xyj.app.activity.address.adapter.SelectPCDAdapter;
import com.ellaza.xyj.app.bean.BaseDataCityListBean;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectPCDActivity extends BaseActivity {

    private SelectPCDAdapter mAdapterProvice;
    private SelectPCDAdapter mAdapterCity;
    private SelectPCDAdapter mAdapterDistrict;

    private List<BaseDataCityListBean> mDataProvince;
    private List<BaseDataCityListBean> mDataCity;
    private List<BaseDataCityListBean> mDataDistrict;

    /**
     * Names of the current picks. They are filled in as the user goes down the levels and sent
     * back together on the district click.
     */
    private String privance;
    private String city;
    private String district;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectpcd);
        initViews();
        initDatas();
    }

    @Override
    protected void initDatas() {
        // Parent "0" with grade "1" asks the server for the top level, the provinces.
        loadDataP("0","1");
    }

    private void loadDataP(String parentId,String grade) {
        // Parses the reply the same way loadDataC and loadDataD do and differs only in which list
        // and adapter it fills. A non-200 code or bad JSON leaves the list as it was.
        NetUtil.getInstance(mContext).baseData_cityList(parentId,grade,new DefaultAsyncCallback(mContext){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getString("code").equals("200")){
                        String items = json.getJSONObject("data").getString("items");
                        Type typeOfT = new TypeToken<List<BaseDataCityListBean>>(){}.getType();
                        List<BaseDataCityListBean> temp = new Gson().fromJson(items, typeOfT);
                        mDataProvince.clear();
                        mDataProvince.addAll(temp);
                        mAdapterProvice.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Each level replaces its own list on success. Picking a different parent empties the lower
     * lists at once, so no entry of an earlier parent stays to be picked.
     */
    private void loadDataC(String parentId,String grade) {
        NetUtil.getInstance(mContext).baseData_cityList(parentId,grade,new DefaultAsyncCallback(mContext){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getString("code").equals("200")){
                        String items = json.getJSONObject("data").getString("items");
                        Type typeOfT = new TypeToken<List<BaseDataCityListBean>>(){}.getType();
                        List<BaseDataCityListBean> temp = new Gson().fromJson(items, typeOfT);
                        mDataCity.clear();
                        mDataCity.addAll(temp);
                        mAdapterCity.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called only from a city click, with that city's cityId and grade "3".
     */
    private void loadDataD(String parentId,String grade) {
        NetUtil.getInstance(mContext).baseData_cityList(parentId,grade,new DefaultAsyncCallback(mContext){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getString("code").equals("200")){
                        String items = json.getJSONObject("data").getString("items");
                        Type typeOfT = new TypeToken<List<BaseDataCityListBean>>(){}.getType();
                        List<BaseDataCityListBean> temp = new Gson().fromJson(items, typeOfT);
                        mDataDistrict.clear();
                        mDataDistrict.addAll(temp);
                        mAdapterDistrict.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        ListView lvprovince = (ListView) findViewById(R.id.lv_pcd_province);
        ListView lvcity = (ListView) findViewById(R.id.lv_pcd_city);
        ListView lvDistrict = (ListView) findViewById(R.id.lv_pcd_district);

        mDataProvince = new ArrayList<BaseDataCityListBean>();
        mAdapterProvice = new SelectPCDAdapter(mContext, mDataProvince);
        lvprovince.setAdapter(mAdapterProvice);

        mDataCity = new ArrayList<BaseDataCityListBean>();
        mAdapterCity = new SelectPCDAdapter(mContext, mDataCity);
        lvcity.setAdapter(mAdapterCity);

        mDataDistrict = new ArrayList<BaseDataCityListBean>();
        mAdapterDistrict = new SelectPCDAdapter(mContext, mDataDistrict);
        lvDistrict.setAdapter(mAdapterDistrict);

        mAdapterProvice.setMyPCDItemClickListener(new SelectPCDAdapter.MyPCDItemClickListener() {
            @Override
            public void onPCDItemClick(BaseDataCityListBean bean, TextView tv,int position) {
                setColorForData(mDataProvince, position, mAdapterProvice);
                // Both lower lists are emptied, not only the city list, so no district of the old
                // province remains while the new cities load.
                mDataCity.clear();
                mAdapterCity.notifyDataSetChanged();
                mDataDistrict.clear();
                mAdapterDistrict.notifyDataSetChanged();
                String parentId = String.valueOf(bean.getCityId());
                loadDataC(parentId,"2");
                // Kept until a district is picked. A different province picked afterwards replaces
                // it, and a district can then only be reached through one of its new cities.
                privance = bean.getName();
            }
        });

        mAdapterCity.setMyPCDItemClickListener(new SelectPCDAdapter.MyPCDItemClickListener() {
            @Override
            public void onPCDItemClick(BaseDataCityListBean bean, TextView tv,int position) {
                setColorForData(mDataCity, position, mAdapterCity);
                // Only the districts of the old city are cleared. The province list and the
                // province pick stay as they are.
                mDataDistrict.clear();
                mAdapterDistrict.notifyDataSetChanged();
                String parentId = String.valueOf(bean.getCityId());
                loadDataD(parentId,"3");
                city = bean.getName();
            }
        });

        mAdapterDistrict.setMyPCDItemClickListener(new SelectPCDAdapter.MyPCDItemClickListener() {
            @Override
            public void onPCDItemClick(BaseDataCityListBean bean, TextView tv,int position) {
                setColorForData(mDataDistrict, position, mAdapterDistrict);
                district = bean.getName();
                // 返回数据到前页面
                Intent intent = new Intent();
                // privance and city hold the names from the latest province and city clicks. A
                // district row can only be shown after a city click, and a city row only after a
                // province click.
                intent.putExtra("privance",privance);
                intent.putExtra("city",city);
                intent.putExtra("district",district);
                // The caller receives result code 565656 along with the three names. The cancel
                // button below finishes without setResult, so the caller gets the default
                // cancelled result.
                setResult(565656,intent);
                finish();
            }
        });
        findViewById(R.id.tv_pcd_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 更改Item字体的颜色
     */
    protected void setColorForData(List<BaseDataCityListBean> dataList,int postion,SelectPCDAdapter adapter) {
        // Every row is reset to black first, so only the picked row is red afterwards. For
        // example, picking row 2 after row 0 turns row 0 back to black. postion must be a valid
        // index of dataList, or get throws.
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setColor("#000000");
        }
        dataList.get(postion).setColor("#ff0000");
        // The adapter has to be told about the change, or the new colors are not drawn.
        adapter.notifyDataSetChanged();
    }
}
