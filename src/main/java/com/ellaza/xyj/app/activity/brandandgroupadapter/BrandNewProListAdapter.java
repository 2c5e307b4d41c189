/*
 * Wraps a product list in a ListView-style adapter with exactly one row, and that row hosts a
 * RecyclerView showing the products in a two-column vertical staggered grid through
 * RcvHotProAdapter. The owner changes the list in place and notifies this adapter, and getView
 * then refreshes the inner grid. Tapping a product opens the product detail screen directly from
 * here with the tapped product's id.
 */
package com.ellaza.xyj.app.activity.brandandgroupadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ellaza.commonlibs.widget.noscrollgridview.NoScrollGridView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.ProductBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.fragment.adapter.ExStaggeredGridLayoutManager;
import com.ellaza.xyj.app.fragment.adapter.RcvHotProAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

/**
 * Title: BrandNewProListAdapter.java
 */
public class BrandNewProListAdapter extends BaseAdapter {

    private Context mContext;
    private List<ProductBean> mData;
    private BrandProGridAdapter gridAdapter;
    private NoScrollGridView brandprogv;
    private onMyBrandProListClickListener mListener;

    private DisplayImageOptions countryOptions;

    private RecyclerView rcv_bpl_product;
    private RcvHotProAdapter rcvProAdapter;

    public BrandNewProListAdapter(Context context, List<ProductBean> data) {
        mContext = context;
        mData = data;
        countryOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(MyApp.imageLoadingRes)
                .showImageOnLoading(MyApp.imageLoadingRes)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
                .showImageOnFail(MyApp.imageLoadingRes)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300, true, false, false))
                .build();
    }


    @Override
    public int getCount() {
        // Always one row, even for an empty product list; the grid inside handles the items.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // No item backs the single row, so the position itself is returned.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_brandprolist_gridview, null);
        }
        // The RecyclerView and its adapter are set up whenever the row view differs from the one
        // set up last; later getView calls only refresh.
        RecyclerView rcv = (RecyclerView) convertView.findViewById(R.id.rcv_bpl_product);
        // Guarding on the view matters because addItemDecoration adds rather than replaces:
        // setting up the same RecyclerView twice would stack the spacing.
        if (rcv_bpl_product != rcv) {
            rcv_bpl_product = rcv;
            // The inner adapter is handed mData, the list the owner fills, and learns of changes
            // through the notifyDataSetChanged below.
            rcvProAdapter = new RcvHotProAdapter(mContext, mData);
            rcv_bpl_product.setLayoutManager(new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            rcv_bpl_product.setAdapter(rcvProAdapter);
            // Spacing of 10 px; SpacesItemDecoration shows how it is split around each item.
            SpacesItemDecoration decoration = new SpacesItemDecoration(10);
            rcv_bpl_product.addItemDecoration(decoration);

            rcvProAdapter.setonHotProClickListener(new RcvHotProAdapter.onHotProClickListener() {
                @Override
                public void onHotProItemClick(int position) {
                    Intent intent = AppIntent.getProductDetailActivity(mContext);
                    // The position from RcvHotProAdapter indexes mData directly, and the tapped
                    // product's id is sent under KEY_ID.
                    intent.putExtra("KEY_ID", mData.get(position).getProductId());
                    mContext.startActivity(intent);
                }
            });
        }
        // Runs on every getView, including the first, so a change to mData reaches the grid each
        // time the outer list redraws its row.
        rcvProAdapter.notifyDataSetChanged();
        return convertView;
    }

    /**
     * Gives every grid item space pixels on the left and right and twice that below, with no top
     * offset. With space 10, two neighbouring columns end up 20 px apart and successive rows 20 px
     * apart.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space*2;
        }
    }

    /**
     * Callback type for a product tap, stored by the setter below.
     */
    public interface onMyBrandProListClickListener {
        void onGridItemClick(ProductBean bean);
    }

    public void setonMyBrandProListClickListener(onMyBrandProListClickListener listener) {
        this.mListener = listener;
    }

}
