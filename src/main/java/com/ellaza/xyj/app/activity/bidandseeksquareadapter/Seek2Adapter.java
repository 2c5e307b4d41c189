/*
 * Builds a single list row holding an optional banner image, a strip of six type tabs with a
 * sliding red indicator line, and a stack of sections, each with its own grid of items. Data
 * arrives through upSeekAdUrl, updateType and updateListBean. Each of these replaces state and
 * calls notifyDataSetChanged, so getView redraws the one row from the current fields. Tab clicks
 * go through MyTextClick, which recolours the tabs, moves the indicator and reports a type id.
 * Grid clicks in a section report the section and the item. Both kinds of click call the listener
 * set by setonMySeek2Listener, so it must be set before the user can tap.
 */
package com.ellaza.xyj.app.activity.bidandseeksquareadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.widget.noscrollgridview.NoScrollGridView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.SeekListBean;
import com.ellaza.xyj.app.bean.SeekTypeBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

public class Seek2Adapter extends BaseAdapter{
	private onMySeek2Listener mListener;
	private List<SeekTypeBean> typeList;
	private List<SeekListBean> SeekListBeans;
	private LinearLayout ll_seek2_ll;
	private Context mContext;
	private DisplayImageOptions options;
  /**
   * Packed ARGB colour int, the form that TextView.setTextColor takes.
   */
  private	int Black=-16777216;//黑色
    private	int Red=-65536;//红色
    /**
     * Section title backgrounds, picked by section index modulo the table length of three; all
     * three entries name the same drawable, so every title looks the same.
     */
    private static final int[] DRA = {
    R.drawable.qiugou_left1,
    R.drawable.qiugou_left1,
    R.drawable.qiugou_left1,
    };
    /**
     * Banner image URL; it starts as an empty string so getView can call isEmpty on it before any
     * URL is set, and an empty value skips loading.
     */
    private String seekadurl;
	public Seek2Adapter(Context context) {
		mContext = context;
		typeList = new ArrayList<SeekTypeBean>();
		SeekListBeans = new ArrayList<SeekListBean>();
		seekadurl="";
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
	public void upSeekAdUrl(String adurl){
		seekadurl=adurl;
		notifyDataSetChanged();
	}
	/**
	 * Copies the given items into the adapter's own list, so later changes to the caller's list
	 * are not seen until the next call.
	 */
	public void updateType(List<SeekTypeBean> type) {
		typeList.clear();
		typeList.addAll(type);
		notifyDataSetChanged();
	}
	public void updateListBean(List<SeekListBean> listBeans) {
		SeekListBeans.clear();
		SeekListBeans.addAll(listBeans);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// Always one row: the whole screen section is drawn inside it, so getItem and getItemId
		// just echo the position.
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_seek2, null);
		}
		if(!seekadurl.isEmpty()){
			ImageView iv_seek=(ImageView) convertView.findViewById(R.id.iv_seek2_img);
			LinearLayout.LayoutParams llp=(LinearLayout.LayoutParams) iv_seek.getLayoutParams();
			// The banner box is half the screen width tall, e.g. 540 px on a 1080 px wide screen.
			llp.height=ScreenUtil.getScreenWidth(mContext)/2;
			iv_seek.setLayoutParams(llp);
			ImageLoader.getInstance().displayImage(seekadurl, iv_seek, options);
		}
		// Needs at least five types: indexes 0 to 4 are read, so with fewer types the tabs are left
		// unset.
		if(typeList.size()> 4 ) {
			View redline=convertView.findViewById(R.id.view_redline);
			initIndicatorView(redline);
			LinearLayout ll=(LinearLayout) convertView.findViewById(R.id.ll_seek2_type);
			TextView tv0=(TextView) convertView.findViewById(R.id.tv_seek2_all);
			TextView tv1 =(TextView) convertView.findViewById(R.id.tv_seek2_tv1);
			TextView tv2 =(TextView) convertView.findViewById(R.id.tv_seek2_tv2);
			TextView tv3 =(TextView) convertView.findViewById(R.id.tv_seek2_tv3);
			TextView tv4 =(TextView) convertView.findViewById(R.id.tv_seek2_tv4);
			TextView tv5 =(TextView) convertView.findViewById(R.id.tv_seek2_tv5);
				tv1.setText(typeList.get(0).getName());
				tv2.setText(typeList.get(1).getName());
				tv3.setText(typeList.get(2).getName());
				tv4.setText(typeList.get(3).getName());
				tv5.setText(typeList.get(4).getName());
				// The All tab reports type id "0"; tabs 1 to 5 report the ids of the first five
				// types, and any types past index 4 get no tab.
				tv0.setOnClickListener(new MyTextClick(ll,redline,"0"));
				tv1.setOnClickListener(new MyTextClick(ll,redline,String.valueOf(typeList.get(0).getTypeId())));
				tv2.setOnClickListener(new MyTextClick(ll,redline,String.valueOf(typeList.get(1).getTypeId())));
				tv3.setOnClickListener(new MyTextClick(ll,redline,String.valueOf(typeList.get(2).getTypeId())));
				tv4.setOnClickListener(new MyTextClick(ll,redline,String.valueOf(typeList.get(3).getTypeId())));
				tv5.setOnClickListener(new MyTextClick(ll,redline,String.valueOf(typeList.get(4).getTypeId())));
		}
		if(SeekListBeans.size()>0){
			ll_seek2_ll=(LinearLayout) convertView.findViewById(R.id.ll_seek2_ll);
			// Sections are rebuilt from scratch on every getView; without clearing first, a reused
			// row would keep the previous sections and show them twice.
			ll_seek2_ll.removeAllViews();
			for (int i = 0; i < SeekListBeans.size(); i++) {
				final SeekListBean seekListBean =SeekListBeans.get(i);
				View view=createSeekItemView(i,seekListBean);
				ll_seek2_ll.addView(view);
			}
			return convertView;
		}
		return convertView;
	}
	
	/**
	 * Inflates one section: its name as a title and a NoScrollGridView fed by a new
	 * SeekGridViewAdapter over the section's type items. Grid clicks look up the item in that same
	 * list, so a grid position matches the item shown there.
	 */
	private View createSeekItemView(int i, final SeekListBean seekListBean) {
		View v=LayoutInflater.from(mContext).inflate(R.layout.view_seek_item, null);
		TextView titleName=(TextView) v.findViewById(R.id.tv_seek_Name);
		final List<SeekListBean.SeekTypeItems> stiList=seekListBean.getTypeItems();
		titleName.setText(seekListBean.getName());
		titleName.setBackgroundResource(DRA[i % 3]);
		NoScrollGridView nsgv=(NoScrollGridView) v.findViewById(R.id.nsgv_seek_gv);
		SeekGridViewAdapter gridAdapter=new SeekGridViewAdapter(mContext,stiList);
		nsgv.setAdapter(gridAdapter);
		nsgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mListener.onGridItemClick(seekListBean,stiList.get(position));
			}
		});
		return v;
	}
	  private void initIndicatorView(View redline) {
			// The indicator width is one sixth of the screen, one slot per tab, e.g. 180 px on a
			// 1080 px screen.
			int w = ScreenUtil.getScreenWidth(mContext) / 6;
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) redline.getLayoutParams();
			lp.width = w;
			redline.setLayoutParams(lp);
		}
	  
	    /**
	     * Slides the indicator from slot fromIndex to slot toIndex, each slot w pixels wide,
	     * taking 100 ms per slot moved: going from 1 to 4 on a 1080 px screen moves from 180 to
	     * 720 px over 300 ms. The click handler passes the same index twice, so the duration is 0
	     * and the line jumps to the tab; setFillAfter keeps it there because the view's own layout
	     * position never changes.
	     */
	    private void startIndicatorAnim(View redline,int fromIndex, int toIndex) {
			int w = ScreenUtil.getScreenWidth(mContext) / 6;
			long distance = Math.abs(fromIndex - toIndex) * 100;
			TranslateAnimation ta = new TranslateAnimation(
					w * fromIndex, w * toIndex, 0, 0);
			ta.setDuration(distance);
			ta.setFillAfter(true);
			redline.startAnimation(ta);
		}
	  
	public void setonMySeek2Listener(
			onMySeek2Listener listener) {
		mListener=listener;
	}
	public interface onMySeek2Listener{
		 void onGridItemClick(SeekListBean seekListBean,SeekListBean.SeekTypeItems seekTypeBean);
		 void onTextClick(String typeid);
	}
	/**
	 * Click handler for one tab: it holds the tab strip, the indicator and the type id to report,
	 * and picks the indicator slot from the clicked view's id.
	 */
	class MyTextClick implements View.OnClickListener{
		private LinearLayout ll;
		private String typeId ;
		private View redline;
		public MyTextClick(LinearLayout typell,View line,String typeid) {
			ll=typell;
			typeId=typeid;
			redline = line;
		}
		@Override
		public void onClick(View v) {
			// Every tab goes black first, so only the tab set red below stays highlighted.
			clearrChioce(ll);
			TextView tv=(TextView) v;
			switch (v.getId()) {
			case R.id.tv_seek2_all:
				startIndicatorAnim(redline, 0, 0);
				tv.setTextColor(Red);
				mListener.onTextClick(typeId);
				break;
			case R.id.tv_seek2_tv1:
				startIndicatorAnim(redline, 1, 1);
				tv.setTextColor(Red);
				mListener.onTextClick(typeId);
				break;
			case R.id.tv_seek2_tv2:
				startIndicatorAnim(redline, 2, 2);
				tv.setTextColor(Red);
				mListener.onTextClick(typeId);
				break;
			case R.id.tv_seek2_tv3:
				startIndicatorAnim(redline, 3, 3);
				tv.setTextColor(Red);
				mListener.onTextClick(typeId);
				break;
			case R.id.tv_seek2_tv4:
				startIndicatorAnim(redline, 4, 4);
				tv.setTextColor(Red);
				mListener.onTextClick(typeId);
				break;
			case R.id.tv_seek2_tv5:
				startIndicatorAnim(redline, 5 ,5);
				tv.setTextColor(Red);
				mListener.onTextClick(typeId);
				break;

			default:
				break;
			}
		}
		/**
		 * Casts each child of the strip to TextView, so the strip must hold only TextViews.
		 */
		private void clearrChioce(LinearLayout ll2) {
			for (int i = 0; i < ll.getChildCount(); i++) {
				TextView tv=(TextView) ll.getChildAt(i);
				tv.setTextColor(Black);
			}
		}
	}
}
