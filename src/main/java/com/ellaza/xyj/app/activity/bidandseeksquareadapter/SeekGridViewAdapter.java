/*
 * Draws a section's type items in a grid, each with a square image, a name and a count badge.
 * Seek2Adapter builds one of these per section and looks up clicks in the same list it passes
 * here. A ViewHolder stored as the view tag holds the child views, so the image sizing and view
 * lookups happen only when a cell is first inflated.
 */
package com.ellaza.xyj.app.activity.bidandseeksquareadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.bean.SeekListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class SeekGridViewAdapter extends BaseAdapter{
	private Context mContext;
	private List<SeekListBean.SeekTypeItems> mData;
	private DisplayImageOptions headOptions;
	public SeekGridViewAdapter(Context context, List<SeekListBean.SeekTypeItems> data) {
		mContext=context;
		mData=data;
		// Uses the default head icon for loading, empty URLs and failed loads, so a recycled cell
		// shows the icon rather than its old image while the new one loads.
		headOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.default_head_icon) // resource
		.showImageOnLoading(R.drawable.default_head_icon) // resource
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
		ViewHolder vh=null;
		if(convertView==null){
			convertView=LayoutInflater.from(mContext).inflate(R.layout.view_seekgrid_item, null);
			vh=new ViewHolder();
			vh.num=(TextView) convertView.findViewById(R.id.tv_seekgrid_num);
			vh.name=(TextView) convertView.findViewById(R.id.tv_seekgrid_tv);
			vh.img=(ImageView) convertView.findViewById(R.id.iv_seekgrid_iv);
			// Cell width is the screen less getPixel(26), split into four columns, and the image
			// side is that less getPixel(20): with a 1080 px screen and getPixel giving 78 and 60
			// px, the cell is 250 px and the image 190 px square.
			int wh=(ScreenUtil.getScreenWidth(mContext)-ScreenUtil.getPixel(mContext,26))/4;
			int imgWh=wh-ScreenUtil.getPixel(mContext, 20);
			RelativeLayout.LayoutParams rlp=(RelativeLayout.LayoutParams) vh.img.getLayoutParams();
			rlp.width=rlp.height=imgWh;
			vh.img.setLayoutParams(rlp);
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder) convertView.getTag();
		}
		SeekListBean.SeekTypeItems st=mData.get(position);
		ImageLoader.getInstance().displayImage(st.getUrl(), vh.img,headOptions); 
		String num=String.valueOf(st.getNum());
		// A count of 0 hides the badge with INVISIBLE rather than GONE, so the cell keeps its
		// layout; the other branch makes the badge visible again because a recycled cell may have
		// hidden it.
		if(num.equals("0")){
			vh.num.setVisibility(View.INVISIBLE);
		}else{
			vh.num.setVisibility(View.VISIBLE);
			vh.num.setText(num);
		}
		vh.name.setText(st.getName());
		return convertView;
	}
     class ViewHolder{
		TextView num;
		TextView name;
		ImageView img;
	}
}
