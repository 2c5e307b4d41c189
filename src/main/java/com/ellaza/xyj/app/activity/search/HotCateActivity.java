/*
 * Shows hot-sale product categories as swipeable tabs, one HotCateItemFragment per category read
 * from the launching intent. onCreate calls initViews before initDatas because initDatas attaches
 * the adapter and indicator to the views found there. Once the pager is set up, the tab whose
 * category id matches KEY_CATE_ID is selected.
 */
package com.ellaza.xyj.app.activity.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.ellaza.commonlibs.adapter.TabPagerAdapter;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.bean.ProductCateBean;
import com.ellaza.xyj.app.fragment.HotCateItemFragment;
import com.viewpagerindicator.TabPageIndicator;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

public class HotCateActivity extends FragmentActivity{

    /**
     * Intent extra carrying a serializable List of ProductCateBean; it must be present, since
     * initDatas iterates it without a null check.
     */
    public static final String KEY_CATS = "KEY_CATS";
    /**
     * Used both as the incoming intent key for the preselected category and as the argument key
     * given to each fragment.
     */
    public static final String KEY_CATE_ID = "KEY_CATE_ID";

    private TabPageIndicator mIndicator;
    private ViewPager mViewPager;

    private List<Fragment> mFragments;

    private TabPagerAdapter mAdapter;

    private List<String> mTitles;

    private List<ProductCateBean> mTabCates;
    private String cateId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_cate);

        NavView navView = (NavView) findViewById(R.id.Nav);
        navView.setOnNavClickListener(new NavView.OnNavClickListener() {
            @Override
            public void navClick(int which) {
                // Any nav click closes the activity.
                finish();
            }
        });

        initViews();
        initDatas();
    }

    protected void initDatas() {

        mFragments = new ArrayList<>();
        mTabCates = (List<ProductCateBean>) getIntent().getSerializableExtra(KEY_CATS);

        cateId = getIntent().getStringExtra(KEY_CATE_ID);

        mTitles = new ArrayList<>();
        // Stays -1 when no category matches, which leaves the pager on its first tab. The loop
        // does not break, so with duplicate ids the last match wins.
        int index = -1;
        for (int i=0;i<mTabCates.size();i++){
            mTitles.add(mTabCates.get(i).getTitle());

            HotCateItemFragment fragment = new HotCateItemFragment();
            Bundle b = new Bundle();
            b.putString(KEY_CATE_ID,mTabCates.get(i).getProdCateId());
            fragment.setArguments(b);
            mFragments.add(fragment);

            if(cateId.equals(mTabCates.get(i).getProdCateId())){
                index = i;
            }
        }

        mAdapter = new TabPagerAdapter(getSupportFragmentManager(),mFragments,mTitles);
        mViewPager.setAdapter(mAdapter);

        // The indicator is bound only after the pager has an adapter, because TabPageIndicator
        // reads the adapter when it is bound.
        mIndicator.setViewPager(mViewPager);

        if(index!=-1){
            mIndicator.setCurrentItem(index);
        }
    }

    protected void initViews() {
        mViewPager = (ViewPager) findViewById(R.id.Viewpager);
        mIndicator = (TabPageIndicator) findViewById(R.id.Indicator);
    }
}
