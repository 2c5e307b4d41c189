/*
 * Shows one row with a cover image from the album URL on top and, below it, a NoScrollGridView of
 * buy-request cards drawn by SeekBuyListGridAdappter. The list passed to the constructor is kept
 * by reference and shared with the grid adapter. A caller therefore changes that list and then
 * notifies this adapter, and getView calls notifyDataSetChanged on the grid adapter to redraw the
 * cards. Grid clicks go to the listener from setOnMyBuyGridItemClickListener with the bean at the
 * clicked position.
 */
package com.ellaza.xyj.app.activity.bidandseeksquareadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.widget.noscrollgridview.NoScrollGridView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.SeekBuyListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class SeekBuyListAdapter extends BaseAdapter{
	private List<SeekBuyListBean> mSeekBuyGridData;
	
	private Context mContext;
	private String album;
	private OnMyBuyGridItemClickListener mListener;
	private SeekBuyListGridAdappter SBLGridAdapter;
	/**
	 * The grid view that the shared grid adapter is currently attached to; comparing against it
	 * lets getView skip rebinding the same view.
	 */
	private NoScrollGridView seekBuyGrid;
	private DisplayImageOptions options;
	
	public SeekBuyListAdapter(Context context, List<SeekBuyListBean> SeekBuyGridData,String albumurl) {
		mContext = context;
		mSeekBuyGridData=SeekBuyGridData;
		SBLGridAdapter =new SeekBuyListGridAdappter(mContext,mSeekBuyGridData);
		album=albumurl;
		
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(MyApp.imageLoadingRes) // resource
		.showImageOnLoading(MyApp.imageLoadingRes) // resource
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true)
		.showImageOnFail(MyApp.imageLoadingRes)
		.cacheOnDisk(true)
		.displayer(new FadeInBitmapDisplayer(300, true, false, false))
		.build();
	}
	@Override
	public int getCount() {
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
		if(convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_seekbuylist_item, null);
		}
		ImageView img = (ImageView) convertView.findViewById(R.id.iv_sbl_img);
		ImageLoader.getInstance().displayImage(album, img, options);
		LinearLayout.LayoutParams llp=(LinearLayout.LayoutParams) img.getLayoutParams();
		// The cover image is half the screen width tall, e.g. 540 px on a 1080 px wide screen.
		llp.height=ScreenUtil.getScreenWidth(mContext)/2;
		img.setLayoutParams(llp);
		// The grid is bound once per inflated row; a new convertView gets its own adapter and
		// click listener.
		NoScrollGridView rowGrid=(NoScrollGridView) convertView.findViewById(R.id.nsgv_sbl_gv);
		if(seekBuyGrid!=rowGrid){
			seekBuyGrid=rowGrid;
			seekBuyGrid.setAdapter(SBLGridAdapter);
			seekBuyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					// Reads from the same list the grid adapter draws, so the clicked position
					// names the card the user saw.
					mListener.myBuyGridItemClick(mSeekBuyGridData.get(position));
				}
			});
		}
		// Runs on every getView so the grid picks up changes made to the shared list since the
		// last draw.
		SBLGridAdapter.notifyDataSetChanged();
		return convertView;
	}
	
	public void setOnMyBuyGridItemClickListener(OnMyBuyGridItemClickListener listener){
		mListener=listener;
	}
	public interface OnMyBuyGridItemClickListener{
		 void myBuyGridItemClick(SeekBuyListBean seekBuyListBean);
	}
	
}
