/*
 * Shows the whole search page as a single list row containing three grids: product categories, hot
 * brands and footprint products. Category and brand data live in internal lists that
 * updateProductCate and updateHotBrand empty and refill before calling notifyDataSetChanged, which
 * makes getView rebuild those two grids. The footprint data is the caller's list, wrapped once by
 * a FootProductAdapter that is reused across getView calls. A tap in any grid is forwarded as the
 * bean at the tapped position to the OnSearchListener, if one is set.
 */
package com.ellaza.xyj.app.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.ellaza.commonlibs.widget.noscrollgridview.NoScrollGridView;
import com.ellaza.xyj.app.bean.FootProductBean;
import com.ellaza.xyj.app.bean.HotBrandBean;
import com.ellaza.xyj.app.bean.ProductCateBean;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter {
	private Context mContext;
	private FootProductAdapter mFootProductAdapter;
	private GridView mFootGridView;
	private List<FootProductBean> mData;
	private OnSearchListener mListener;
	private List<ProductCateBean> mProductCateData;
	private List<HotBrandBean> mHotBrandData;
	public SearchAdapter(Context context,List<FootProductBean> data){
		mContext = context;
		// These two lists are never replaced, only cleared and refilled, so click handlers and
		// grid adapters always read the same instances.
		mProductCateData = new ArrayList<ProductCateBean>();
		mHotBrandData= new ArrayList<HotBrandBean>();
		mData = data;
		mFootProductAdapter = new FootProductAdapter(mContext,mData);
	}
	public void updateProductCate(List<ProductCateBean> data){
		mProductCateData.clear();
		// The items are copied into the owned list; a null argument would throw in addAll after
		// clear had already emptied it.
		mProductCateData.addAll(data);
		notifyDataSetChanged();
	}
	public void updateHotBrand(List<HotBrandBean> data){
		mHotBrandData.clear();
		mHotBrandData.addAll(data);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// Exactly one row: the list only acts as the scrolling container for the search layout.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_search, null);
		}
		// The category and brand grids get a fresh adapter on every getView, so each
		// notifyDataSetChanged rebuilds them from the current contents of the owned lists.
		GridView productCateGrid = (GridView) convertView.findViewById(R.id.GridView_productCate);
		ProductCateAdapter pAdapter = new ProductCateAdapter(mContext, mProductCateData);
		productCateGrid.setAdapter(pAdapter);
		productCateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(mListener!=null){
					// The position indexes mProductCateData directly because the grid's adapter
					// was built over this same list.
					mListener.onCateItemClick(mProductCateData.get(position));
				}
			}
		});
		
		GridView hotBrandGrid = (GridView) convertView.findViewById(R.id.GridView_hotGrand);
		HotBrandAdapter hAdapter = new HotBrandAdapter(mContext, mHotBrandData);
		hotBrandGrid.setAdapter(hAdapter);
		hotBrandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(mListener!=null){
					mListener.onBrandItemClick(mHotBrandData.get(position));
				}
			}
		});

		// The footprint grid is bound whenever the row view differs from the one bound last; later
		// calls only notify the shared adapter.
		if(mFootGridView!=convertView.findViewById(R.id.GridView_footProduct)) {
			mFootGridView = (NoScrollGridView) convertView.findViewById(R.id.GridView_footProduct);
			mFootGridView.setAdapter(mFootProductAdapter);
			mFootGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if(mListener!=null){
						// mData is the same list the FootProductAdapter was built over, so the
						// grid position maps straight to the bean.
						mListener.onProductItemClick(mData.get(position));
					}
				}
			});
		}
		// This runs on every getView so the footprint grid picks up changes the caller made to its
		// list since the last bind.
		mFootProductAdapter.notifyDataSetChanged();
		return convertView;
	}
	
	/**
	 * The handlers read mListener when a tap happens, so a listener set or replaced after binding
	 * still takes effect.
	 */
	public void setOnSearchListener(OnSearchListener listener){
		mListener = listener;
	}
	
	public interface OnSearchListener{
		public void onProductItemClick(FootProductBean product);
		public void onBrandItemClick(HotBrandBean product);
		public void onCateItemClick(ProductCateBean product);
	}
	


	
}
