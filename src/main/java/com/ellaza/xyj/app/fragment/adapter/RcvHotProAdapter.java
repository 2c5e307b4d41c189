/*
 * Binds a list of ProductBean items into RecyclerView rows. Each row shows an image loaded
 * asynchronously through Universal Image Loader, plus content, price and nationality texts.
 * onCreateViewHolder inflates the item layout and MyViewHolder caches its four child views;
 * onBindViewHolder fills them for each position using one DisplayImageOptions built in the
 * constructor. A listener set through setonHotProClickListener receives the tapped row's position,
 * and it must be set before rows are bound, because binding only attaches a click handler when a
 * listener already exists.
 */
package com.ellaza.xyj.app.fragment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.ProductBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class RcvHotProAdapter extends RecyclerView.Adapter<RcvHotProAdapter.MyViewHolder>{

	private Context mContext;
	private List<ProductBean> products;
	private DisplayImageOptions options;
	public RcvHotProAdapter(Context context,List<ProductBean> input){
		mContext =context;
		products = input;
		// Shared by every row: a placeholder while loading, decoding in RGB_565, caching in memory
		// and on disk, and a 300 ms fade-in.
		options = new DisplayImageOptions.Builder().showImageOnLoading(MyApp.imageLoadingRes)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
	}

	@Override
	public int getItemCount() {
		// products is the caller's own list reference, so changes to it show up only after the
		// caller notifies this adapter.
		return products.size();
	}

	@Override
	public void onBindViewHolder(final MyViewHolder mvh, int i) {
		ImageLoader.getInstance().displayImage(products.get(i).getImgUrl(),mvh.proView, options);
		mvh.content.setText(products.get(i).getContent());
		mvh.price.setText(products.get(i).getPresPrice());
		mvh.nationnality.setText(products.get(i).getNationality());
		// Rows bound while mlistener is null get no click handler, and a recycled holder keeps
		// whatever handler an earlier bind gave its itemView.
		if(null!=mlistener){
			mvh.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read at click time rather than captured from i, so it
					// matches the row's current place even if rows have moved since binding.
					int position = mvh.getLayoutPosition();
					mlistener.onHotProItemClick(position);
				}
			});
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.vie_hnhotpro_item, null);
		MyViewHolder vh = new MyViewHolder(view);
		return vh;
	}

	class MyViewHolder extends RecyclerView.ViewHolder{
		ImageView proView;
		TextView content;
		TextView price;
		TextView nationnality;
		public MyViewHolder(View itemView) {
			super(itemView);
			proView =(ImageView) itemView.findViewById(R.id.iv_hnhotpro_iv);
			content = (TextView) itemView.findViewById(R.id.tv_hnhotpro_content);
			price =(TextView) itemView.findViewById(R.id.tv_hnhotpro_price);
			nationnality = (TextView) itemView.findViewById(R.id.tv_hnhotpro_nationality);
		}
	}

	private onHotProClickListener mlistener ;
	public interface onHotProClickListener{
		void onHotProItemClick(int select);
	}
	public void setonHotProClickListener(onHotProClickListener listener){
		mlistener = listener;
	}

}
