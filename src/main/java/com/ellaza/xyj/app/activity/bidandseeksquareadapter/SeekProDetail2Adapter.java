/*
 * Shows a product detail page as a list with a single row. The row holds an image carousel, the
 * product content, a price range and a color and size line. updateData stores the product bean and
 * calls notifyDataSetChanged, which makes getView run again. createProductView then fills the row
 * from that bean. Until a bean is set, the row is the inflated layout with no data filled in.
 * updataSellerDAta replaces the contents of the seller list in place.
 */
package com.ellaza.xyj.app.activity.bidandseeksquareadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.widget.imgrollview.ImgRollView;
import com.ellaza.xyj.app.bean.SeekProProductBean;
import com.ellaza.xyj.app.bean.SeekProSellerBean;
import com.ellaza.xyj.app.widget.NoScrollListview;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

public class SeekProDetail2Adapter extends BaseAdapter{
	private Context mContext;
	private List<SeekProSellerBean> mSellerData;
	private DisplayImageOptions countryOptions;
	private NoScrollListview sellerListView;
	private SeekProDetail2SellerAdapter sellerAdapter;
	private DisplayImageOptions headOptions;
	private SeekProProductBean productBean;
	private List<String> mImgs;
	
	public SeekProDetail2Adapter(Context context,List<SeekProSellerBean> data) {
		mContext = context;
		mSellerData = data;
		// Starts empty so the clear call in createProductView has a list to act on before any
		// images have been parsed.
		mImgs = new ArrayList<String>();
	}
	public void updateData(SeekProProductBean bean){
		this.productBean = bean;
		notifyDataSetChanged();
	}
	public void updataSellerDAta(List<SeekProSellerBean> list){
		// Clears the caller's list object that was passed to the constructor. Passing that same
		// list here leaves it empty, because clear runs before addAll.
		mSellerData.clear();
		mSellerData.addAll(list);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// The whole detail page is one row, whatever data is held.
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
		// The layout is inflated once and then reused; the children are looked up again on every
		// bind because no holder is kept.
		if(convertView==null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_seekprodetail2, null);
		}
		createProductView(convertView);
		return convertView;
	}
	
	
	private void createProductView(View convertView){
		ImgRollView imgRollView = (ImgRollView) convertView.findViewById(R.id.irv_seekpro2_irv);
		
		TextView tv_seekpro2_content = (TextView) convertView.findViewById(R.id.tv_seekpro2_content);
		TextView tv_seekpro2_price = (TextView) convertView.findViewById(R.id.tv_seekpro2_price);
		TextView tv_seekpro2_spec= (TextView) convertView.findViewById(R.id.tv_seekpro2_spec);
		
		// With no bean yet, the views are left as the layout defines them.
		if(productBean!=null){
			// The carousel takes half the screen height, e.g. 960 px on a 1920 px tall screen.
			int h = ScreenUtil.getScreenHeight(mContext)/2;
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
			imgRollView.setLayoutParams(rp);
			imgRollView.setSelectRes(R.drawable.roll_red_select_icon);
			imgRollView.setUnSelectRes(R.drawable.roll_red_unselect_icon);
			imgRollView.setAutoRoll(false);
			
			mImgs.clear();
			// Replaces mImgs with a new list parsed from the bean's comma-separated URLs.
			mImgs = getImgList(productBean.getImgUrls());
			
			imgRollView.updateData(mImgs, ImageView.ScaleType.CENTER_CROP);
			
			tv_seekpro2_content.setText(productBean.getContent());
			// Renders as "min-max", e.g. 10 and 25 give "10-25".
			tv_seekpro2_price.setText(productBean.getMinPrice()+"-"+productBean.getMaxPrice());
			// Color and size are joined by two spaces.
			tv_seekpro2_spec.setText(productBean.getColor()+"  "+productBean.getSize());
		}
	}
	
	
	/**
	 * Splits on commas, so "a,b,c" gives three entries and the trailing empty parts of "a,b," are
	 * dropped by String.split. A null imgUrls throws NullPointerException.
	 */
	private ArrayList<String> getImgList(String imgUrls){
		ArrayList<String> imglist = new ArrayList<String>();
		String[] imgs = imgUrls.split(",");
		for(int i=0;i<imgs.length;i++){
			imglist.add(imgs[i]);
		}
		return imglist;
	}
	
}
