/*
 * Binds a list of MySeekBean entries to rows showing a strip of images, content, color, size, a
 * price range and creation date. Each bean's image URLs arrive as one comma-separated string,
 * which getImgList splits. An ImageAdapter then renders them in a grid sized to fit all of them on
 * one row. Recycled rows reuse a ViewHolder kept in the view tag, and a tap on a row goes to the
 * onMySeekClickListener if one has been set.
 */
package com.ellaza.xyj.app.activity.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.adapter.ImageAdapter;
import com.ellaza.xyj.app.bean.MySeekBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的寻源AdapterView
 */
public class MySeekAdapter extends BaseAdapter {
	private Context mContext;
	private List<MySeekBean> mData;
	private onMySeekClickListener mListener;	//事件回调接口
	
	private DisplayImageOptions headOptions;

	public MySeekAdapter(Context mContext, List<MySeekBean> mData) {
		super();
		this.mContext = mContext;
		this.mData = mData;
		
		//头像option
		 headOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.default_head_icon) 
		.showImageOnLoading(R.drawable.default_head_icon)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true)
		.showImageOnFail(R.drawable.default_head_icon)
		.cacheOnDisk(true)
		.displayer(new FadeInBitmapDisplayer(300, true, false, false))
		.build();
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
		ViewHolder vh;
		if(convertView==null){
			convertView=LayoutInflater.from(mContext).inflate(R.layout.view_myseek_item,null);
			vh = new ViewHolder();			
			vh.gridProduct=(GridView)convertView.findViewById(R.id.gv_ms_product);
			vh.content=(TextView)convertView.findViewById(R.id.tv_ms_content);
			vh.color=(TextView)convertView.findViewById(R.id.tv_ms_color);
			vh.size=(TextView)convertView.findViewById(R.id.tv_ms_size);
			vh.price=(TextView)convertView.findViewById(R.id.tv_ms_price);
			vh.startTime=(TextView)convertView.findViewById(R.id.tv_ms_createDate);	
			
			
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder) convertView.getTag();
		}
		final MySeekBean bean=mData.get(position);
		
	
		// A fresh ImageAdapter is made on each bind, since the URL list belongs to this row's
		// bean.
		List<String> sellerImgs=getImgList(bean.getImgUrls());
		ImageAdapter adapter = new ImageAdapter(mContext, sellerImgs, false);
		vh.gridProduct.setAdapter(adapter);
		// Each cell is a third of the screen less ScreenUtil's pixel value for 48, with
		// ScreenUtil's value for 12 between cells. A single image gives a grid exactly wh wide.
		int wh = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 48)) / 3;
		ViewGroup.LayoutParams params = vh.gridProduct.getLayoutParams();
		params.width = sellerImgs.size()*wh+(sellerImgs.size()-1)*ScreenUtil.getPixel(mContext, 12);
		vh.gridProduct.setLayoutParams(params);
		vh.gridProduct.setNumColumns(sellerImgs.size());
		
		vh.content.setText(bean.getContent());
		vh.color.setText("颜色："+bean.getColor());
		vh.size.setText("尺寸："+bean.getSize());
		// Shown as min and max joined by a hyphen, so 10 and 20 become 10-20.
		vh.price.setText(bean.getMinPrice()+"-"+bean.getMaxPrice());
		vh.startTime.setText(bean.getCreateDate());
		
		// Rebound on every call so the closure holds this position's bean, not the bean a recycled
		// row showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (mListener != null) {
					mListener.onMySeekItenClick(bean);
				}
				
			}
		});
		return convertView;
	}

	class ViewHolder {
		GridView gridProduct;
		TextView content;
		TextView color;
		TextView size;
		TextView price;
		TextView startTime;
		TextView freeShip;//卖家承担
		TextView freeTax;//卖家包税
		
	}
	
	/**
	 * The listener is read only when a row is tapped, so setting it after binding still takes
	 * effect.
	 */
	public void setonMySeekClickListener(onMySeekClickListener listener) {
		mListener = listener;
	}
	public interface onMySeekClickListener {
	
		void onMySeekItenClick(MySeekBean bean);
		
	}
	/**
	 * 转换 图片路径
	 */
	private ArrayList<String> getImgList(String imgUrls) {
		// String.split drops trailing empty pieces, so "a,b," gives two URLs. An empty string
		// gives one empty entry, and null throws.
		ArrayList<String> imglist = new ArrayList<String>();
		String[] imgs = imgUrls.split(",");
		for (int i = 0; i < imgs.length; i++) {
			imglist.add(imgs[i]);	
		}
		return imglist;
	}
}
