/*
 * Renders one list row that stacks a strip of type entries above a two-column staggered
 * RecyclerView of products. updataType replaces the type list and refreshes. getView rebuilds the
 * strip with one inflated image-and-name view per type, each with a click handler that reports its
 * type. It sets up the RecyclerView once per distinct row view and refreshes it on every pass. The
 * product list given to the constructor is shared with the inner RcvHotProAdapter, and a product
 * tap starts the intent from AppIntent.getProductDetailActivity with the product id under KEY_ID.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.widget.noscrollgridview.NoScrollGridView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.BaseDataTypeListBean;
import com.ellaza.xyj.app.bean.ProductBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.fragment.adapter.ExStaggeredGridLayoutManager;
import com.ellaza.xyj.app.fragment.adapter.RcvHotProAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

public class GroupProTypeListAdapter extends BaseAdapter {
	private Context mContext;
	private List<BaseDataTypeListBean> typeBeans;
	/**
	 * The caller's list is stored by reference and handed to RcvHotProAdapter; the product click
	 * handler indexes this same list with the inner adapter's position.
	 */
	private List<ProductBean> proBeans;
	private DisplayImageOptions options;
	private NoScrollGridView proGrid;
	private BrandProGridAdapter bplAdapter;
	private onMyGPLClickListener mListener;
	public GroupProTypeListAdapter(Context context,List<ProductBean> data){
		mContext = context;
		this.proBeans = data;
		typeBeans = new ArrayList<BaseDataTypeListBean>();
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(MyApp.imageLoadingRes)
		.showImageOnLoading(MyApp.imageLoadingRes)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
		.showImageOnFail(MyApp.imageLoadingRes).cacheOnDisk(true)
		.displayer(new FadeInBitmapDisplayer(300, true, false, false))
		.build();	
		}
	/**
	 * Clears and then copies, so typeBeans is never reassigned; null input throws after the clear.
	 */
	public void updataType(List<BaseDataTypeListBean> type){
		typeBeans.clear();
		typeBeans.addAll(type);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// There is a single row; the type strip and the product grid both live inside it, whatever
		// the list sizes.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_groupprolist, null);
		}
		// When there are no types, the strip is left as it was, neither cleared nor rebuilt.
		if(typeBeans.size()>0){
			LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.ll_gpl_layout);
			// Removes the views from the previous pass, so each getView leaves exactly one child
			// per type, e.g. four types give four children.
			ll.removeAllViews();
			for(int i = 0;i<typeBeans.size();i++){
				BaseDataTypeListBean typebean = typeBeans.get(i);
				View view = createImgTextView(typebean);
				ll.addView(view);
			}
			// This second loop relies on the first one having added children in typeBeans order,
			// so child i belongs to typeBeans.get(i). The cast assumes each inflated item root is
			// a LinearLayout.
			for(int i = 0;i<typeBeans.size();i++){
				LinearLayout ll_ll = (LinearLayout) ll.getChildAt(i);
				// Captured per iteration, so each child's listener reports the type at its own
				// index.
				final BaseDataTypeListBean typeListBean = typeBeans.get(i);
				ll_ll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(mListener!=null){
							mListener.onTypeClick(typeListBean);
						}
					}
				});
			}
		}
		// The RecyclerView is set up whenever the row view differs from the one set up last.
		// Later passes only call notifyDataSetChanged.
		RecyclerView rcv = (RecyclerView) convertView.findViewById(R.id.rcv_gpl_rcv);
		// Without this reference check, every pass would add another SpacesItemDecoration and the
		// gaps would keep growing.
		if(rcv_gpl_rcv!=rcv){
			rcv_gpl_rcv = rcv;
			rcvProAdapter = new RcvHotProAdapter(mContext, proBeans);
			rcv_gpl_rcv.setLayoutManager(new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
			rcv_gpl_rcv.setAdapter(rcvProAdapter);
			// Gives 10 px on both sides of each product and 20 px below it.
			SpacesItemDecoration decoration = new SpacesItemDecoration(10);
			rcv_gpl_rcv.addItemDecoration(decoration);
			rcvProAdapter.setonHotProClickListener(new RcvHotProAdapter.onHotProClickListener() {
				@Override
				public void onHotProItemClick(int position) {
					Intent intent = AppIntent.getProductDetailActivity(mContext);
					// position indexes proBeans, the list the inner adapter was built with.
					intent.putExtra("KEY_ID", proBeans.get(position).getProductId());
					mContext.startActivity(intent);
				}
			});
		}
		// The setup branch above assigns rcvProAdapter on the first pass, so it is set by the time
		// this runs.
		rcvProAdapter.notifyDataSetChanged();
		
		return convertView;
	}
	
	/**
	 * Row state remembered between getView calls; both fields are null before the first one.
	 */
	private RecyclerView rcv_gpl_rcv;
	private RcvHotProAdapter rcvProAdapter;
	/**
	 * Left and right offsets equal space, the bottom offset is twice space, and there is no top
	 * offset; 10 gives 10, 10 and 20 px.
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
	/**
	 * Builds one strip entry. The image is a square a fifth of the screen wide, e.g. 1080 → 216
	 * px, and the cast assumes the image's parent is a LinearLayout.
	 */
	private View createImgTextView(BaseDataTypeListBean typebean) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.view_groupprolisttype_item, null);
		ImageView img = (ImageView) v.findViewById(R.id.iv_gpltype_img);
		TextView tv = (TextView) v.findViewById(R.id.tv_gpltype_name);
		ImageLoader.getInstance().displayImage(typebean.getUrl(), img, options);
		tv.setText(typebean.getName());
		LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) img.getLayoutParams();
		int w = ScreenUtil.getScreenWidth(mContext)/5;
		llp.height = w;
		llp.width = w;
		img.setLayoutParams(llp);
		return v;
	}
	
	public void setonMyGPLClickListener(onMyGPLClickListener listener){
		this.mListener = listener;
	}
	/**
	 * Taps on the type strip arrive through onTypeClick, and only when a listener has been set.
	 */
	public interface onMyGPLClickListener{
		void onTypeClick(BaseDataTypeListBean type);
		void onGridProClick(ProductBean bean);
	}

}
