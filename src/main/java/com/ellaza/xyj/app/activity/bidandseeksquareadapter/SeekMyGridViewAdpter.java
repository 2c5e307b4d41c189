/*
 * Shows a single grid cell with the image and name of one SeekTypeItems. getCount is fixed at one,
 * and getItem returns the same item whatever the position. The image is sized once, when the cell
 * is inflated, to a quarter of the screen width less fixed margins. Universal Image Loader then
 * loads it, showing the default head icon while loading, for an empty URI and on failure.
 */
package com.ellaza.xyj.app.activity.bidandseeksquareadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.bean.SeekListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

public class SeekMyGridViewAdpter extends BaseAdapter{
	private Context mContext;
	private SeekListBean.SeekTypeItems mData;
	private DisplayImageOptions headOptions;
	
	public SeekMyGridViewAdpter(Context context,SeekListBean.SeekTypeItems data){
		mContext = context;
		mData = data;
		headOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_head_icon) // 设置图片Uri为空或是错误的时候显示的图片
				  .showImageOnLoading(R.drawable.default_head_icon) // 设置图片下载期间显示的图片
						   .imageScaleType(ImageScaleType.EXACTLY)
						   .bitmapConfig(Bitmap.Config.RGB_565)// 图片质量
						   .cacheInMemory(true) // 加载图片时会在内存中加载缓存
						   .showImageOnFail(R.drawable.default_head_icon) // 设置图片加载或解码过程中发生错误显示的图片
						   .cacheOnDisk(true) // 加载图片时会在磁盘中加载缓存
						   .displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
	}
	
	@Override
	public int getCount() {
		// Fixed at one cell, since the adapter wraps a single item and not a list.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return mData;
	}

	@Override
	public long getItemId(int position) {
		// Every call returns id 0 because there is only one cell.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// Sizing happens only on inflate, because a recycled view keeps the layout params set
		// here.
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_seekgrid_item, null);
			vh = new ViewHolder();
			
			vh.name = (TextView) convertView.findViewById(R.id.tv_seekgrid_tv);
			vh.img = (ImageView) convertView.findViewById(R.id.iv_seekgrid_iv);
			
			// Integer math: on a 1080 px screen where getPixel gives 78 for 26 and 60 for 20, wh =
			// (1080 - 78) / 4 = 250 and imgWh = 250 - 60 = 190, giving a square image.
			int wh = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 26))/4;
			int imgWh = wh - ScreenUtil.getPixel(mContext, 20);
			// The cast holds only while the image's parent in view_seekgrid_item is a
			// LinearLayout; any other parent throws ClassCastException.
			LinearLayout.LayoutParams iLp = (LinearLayout.LayoutParams) vh.img.getLayoutParams();
			iLp.width = imgWh;
			iLp.height = imgWh;
			vh.img.setLayoutParams(iLp);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		// Runs on each bind so a recycled view gets this item's image; the options supply the
		// placeholder and failure icons.
		ImageLoader.getInstance().displayImage(mData.getUrl(), vh.img, headOptions);
		vh.name.setText(mData.getName());
		return convertView;
	}
	
	class ViewHolder{
		TextView name;
		ImageView img;
	}
}
