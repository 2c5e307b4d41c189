/*
 * Shows a whole product list inside a single list row. getCount is fixed at 1, and that row hosts
 * a two-column staggered RecyclerView whose RcvHotProAdapter is built from the same list given to
 * the constructor. getView sets up the RecyclerView once per distinct row view and remembers it in
 * rcv_bpl_product and rcvProAdapter; every call then asks the inner adapter to redraw. Tapping a
 * product starts the intent from AppIntent.getProductDetailActivity, with that product's id under
 * KEY_ID.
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

public class BrandProListAdapter extends android.widget.BaseAdapter{
	private Context mContext;
	private onMyBrandProListClickListener mListener;
	/**
	 * This list is shared with the inner RcvHotProAdapter and with the click handler, so a
	 * position reported by the inner list indexes this same list.
	 */
	private List<ProductBean> mData;

	private DisplayImageOptions countryOptions;
	private NoScrollGridView brandprogv;
	private BrandProGridAdapter gridAdapter;
	public BrandProListAdapter(Context context,List<ProductBean> data){
		mContext = context;
		this.mData = data;
		countryOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(MyApp.imageLoadingRes)
		.showImageOnLoading(MyApp.imageLoadingRes)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
		.showImageOnFail(MyApp.imageLoadingRes).cacheOnDisk(true)
		.displayer(new FadeInBitmapDisplayer(300, true, false, false))
		.build();
	}
	@Override
	public int getCount() {
		// There is one row whatever the data size, even for an empty list; the inner RecyclerView
		// lays out the individual products.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// With a single row, the position itself serves as the item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_brandprolist_gridview, null);
		}
		// The RecyclerView and its adapter are set up whenever the row view differs from the one
		// set up last. Later calls only refresh the data.
		RecyclerView rcv = (RecyclerView) convertView.findViewById(R.id.rcv_bpl_product);
		// Because the check compares references, a repeat call with the same view adds no second
		// item decoration, so the spacing does not stack up.
		if(rcv_bpl_product!=rcv){
			rcv_bpl_product = rcv;
			rcvProAdapter = new RcvHotProAdapter(mContext, mData);
			rcv_bpl_product.setLayoutManager(new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
			rcv_bpl_product.setAdapter(rcvProAdapter);
			// Gives 10 px on each side of every product and 20 px below it; see
			// SpacesItemDecoration.
			SpacesItemDecoration decoration = new SpacesItemDecoration(10);
			rcv_bpl_product.addItemDecoration(decoration);
			rcvProAdapter.setonHotProClickListener(new RcvHotProAdapter.onHotProClickListener() {
				
				@Override
				public void onHotProItemClick(int position) {
					Intent intent = AppIntent.getProductDetailActivity(mContext);
					// position is the inner adapter's index into mData.
					intent.putExtra("KEY_ID", mData.get(position).getProductId());
					mContext.startActivity(intent);
				}
			});
		}
		// This runs on every getView, so changes made to mData reach the grid whenever the outer
		// list redraws this row.
		rcvProAdapter.notifyDataSetChanged();
		return convertView;
	}
	
	/**
	 * Holds the row state set up last; both fields stay null until the first getView, whose setup
	 * branch runs before the notify call.
	 */
	private RecyclerView rcv_bpl_product;
	private RcvHotProAdapter rcvProAdapter;
	
	public void setonMyBrandProListClickListener(onMyBrandProListClickListener listener){
		this.mListener = listener;
	}
	
	
	public interface onMyBrandProListClickListener{
		void onGridItemClick(ProductBean bean);
	}
	
	/**
	 * Gives every item equal left and right gaps of space and twice that below, with no top gap,
	 * e.g. 10 gives 10, 10 and 20.
	 */
	public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
	    private int space;

	public SpacesItemDecoration(int space) {
	        this.space = space;
	    }

	    @Override
	    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
	                               RecyclerView.State state) {
	        outRect.left = space;
	        outRect.right = space;
	        outRect.bottom = space*2;

	    }
	}

}
