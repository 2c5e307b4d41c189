/*
 * Lists a seller's past live sessions, one recycled row per SellerOldLiveBean, using the standard
 * convertView and ViewHolder pattern. Each row shows the title, address and brand text and a
 * nested product grid. Tapping a row reports its bean to an onOldLiveClickListener, if one is set.
 */
package com.ellaza.xyj.app.activity.seller.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.commonlibs.widget.noscrollgridview.NoScrollGridView;
import com.ellaza.xyj.app.bean.SellerOldLiveBean;
import com.ellaza.xyj.app.fragment.adapter.SellerProductAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class SellerOldLiveAdapter extends BaseAdapter {
	private Context mContext ;
	private List<SellerOldLiveBean> mData ;
	private DisplayImageOptions options ;
	public SellerOldLiveAdapter(Context context,List<SellerOldLiveBean> data) {
		mContext = context ;
		mData = data ;
		// Built in the constructor; binding below loads no images itself, since the nested
		// SellerProductAdapter handles the product grid.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_head_icon)
				.showImageOnLoading(R.drawable.default_head_icon)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true).showImageOnFail(R.drawable.default_head_icon)
				.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
	}
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh ;
		final SellerOldLiveBean  bean = mData.get(position);
		// A new row is inflated and its views cached in the tag only when there is nothing to
		// recycle; otherwise the cached holder is reused and simply rebound.
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_selleroldlive_item, null);
			vh = new ViewHolder();
			vh.title = (TextView) convertView.findViewById(R.id.tv_sol_title);
			vh.proGrid = (NoScrollGridView) convertView.findViewById(R.id.nsgv_sol_pro);
			vh.address = (TextView) convertView.findViewById(R.id.tv_sol_address);
			vh.brandName = (TextView) convertView.findViewById(R.id.tv_sol_brandName);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		vh.title.setText(bean.getLiveTitle());
		vh.address.setText(bean.getLiveAddr());
		vh.brandName.setText(bean.getLiveBrand());
		// A new product adapter is built on each bind, so a recycled grid always shows the current
		// bean's products.
		SellerProductAdapter adapter = new SellerProductAdapter(mContext, bean.getProductItems());
		vh.proGrid.setAdapter(adapter);
		// The grid is made unclickable and disabled so its cells do not act on their own; the row
		// listener reports the whole live session instead.
		vh.proGrid.setClickable(false);
		vh.proGrid.setEnabled(false);
		// Set again on each bind, so a recycled row reports the bean it now shows and not an
		// earlier one.
		convertView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.onItemLiveClick(bean);
				}
			}
		});
		return convertView;
	}
	class ViewHolder{
		NoScrollGridView proGrid ;
		TextView title ;
		TextView address ;
		TextView brandName ;
	}
	public interface onOldLiveClickListener{
		void onItemLiveClick(SellerOldLiveBean bean);
	}
	/**
	 * Row taps are ignored while this is null.
	 */
	private onOldLiveClickListener mListener ;
	public void setonOldLiveClickListener(onOldLiveClickListener listener){
		mListener = listener ;
	}
}
