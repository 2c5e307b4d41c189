/*
 * Feeds a one-row list whose single view holds three blocks: a row of five type tabs with a
 * sliding red underline, a strip of picture-and-name items, and a product grid. Callers push data
 * through updateType, updatebidType and updateProductGrid; each replaces the held list and asks
 * for a redraw, and getView then fills whatever blocks have data. Clicks in all three blocks are
 * passed on to the onMyBidClickListener. It must be set before the user can tap anything, because
 * every handler calls it without a check.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.widget.noscrollgridview.NoScrollGridView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.BidListGridBean;
import com.ellaza.xyj.app.bean.SeekListBean;
import com.ellaza.xyj.app.bean.SeekTypeBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

public class BidAdapter extends BaseAdapter {
	private Context mContext;
	private onMyBidClickListener mListener;
	private List<SeekTypeBean> typeList;
	private List<SeekListBean.SeekTypeItems> bidType;
	/**
	 * Opaque ARGB colors: Black marks an unselected tab and Red marks the tapped one.
	 */
	private int Black = 0xff000000;
	private int Red = 0xffff0000;
	/**
	 * The same list object the constructor receives, shared with the grid adapter, so an in-place
	 * refill reaches the caller's list and the grid alike.
	 */
	private List<BidListGridBean> gridBeans;
	private BidProductGridAdapter gridAdapter;
	/**
	 * The grid bound last in getView, kept so the grid adapter is created once per row view rather
	 * than on every call.
	 */
	private NoScrollGridView bidproduct;
	private DisplayImageOptions options;
	private GridView gv_type;

	public BidAdapter(Context context, List<BidListGridBean> mBitmapList) {
		mContext = context;
		typeList = new ArrayList<SeekTypeBean>();
		bidType = new ArrayList<SeekListBean.SeekTypeItems>();
		gridBeans = mBitmapList;
		// Image settings for the picture strip: the app's loading image is shown while loading,
		// for an empty URL and on failure, and images are cached in memory and on disk, decoded as
		// RGB_565 and faded in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(MyApp.imageLoadingRes)
				.showImageOnLoading(MyApp.imageLoadingRes)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.showImageOnFail(MyApp.imageLoadingRes).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
	}

	/**
	 * Replaces the tab types. getView reads entries 0 through 4, so the tabs are filled only once
	 * this list holds at least five.
	 */
	public void updateType(List<SeekTypeBean> type) {
		typeList.clear();
		typeList.addAll(type);
		notifyDataSetChanged();
	}

	/**
	 * Replaces the picture-strip items; getView adds one view per entry, in list order.
	 */
	public void updatebidType(List<SeekListBean.SeekTypeItems> type) {
		bidType.clear();
		bidType.addAll(type);
		notifyDataSetChanged();
	}

	/**
	 * Empties and refills the list shared with the grid adapter, then redraws so getView can
	 * notify that adapter.
	 */
	public void updateProductGrid(List<BidListGridBean> type) {
		gridBeans.clear();
		gridBeans.addAll(type);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Always one row: the whole section is a single view, so getView only ever sees position
		// 0.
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
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_bid, null);
		}
		// The tabs are filled only after at least five types have arrived. Each of the five text
		// views shows, and reports, the type at the same index.
		if (typeList.size() > 4) {
			View redline = convertView.findViewById(R.id.view_redline);
			initIndicatorView(redline);
			LinearLayout ll = (LinearLayout) convertView
					.findViewById(R.id.ll_bid_tvll);
			TextView tv1 = (TextView) convertView.findViewById(R.id.tv_bid_tv1);
			TextView tv2 = (TextView) convertView.findViewById(R.id.tv_bid_tv2);
			TextView tv3 = (TextView) convertView.findViewById(R.id.tv_bid_tv3);
			TextView tv4 = (TextView) convertView.findViewById(R.id.tv_bid_tv4);
			TextView tv5 = (TextView) convertView.findViewById(R.id.tv_bid_tv5);
			tv1.setText(typeList.get(0).getName());
			tv2.setText(typeList.get(1).getName());
			tv3.setText(typeList.get(2).getName());
			tv4.setText(typeList.get(3).getName());
			tv5.setText(typeList.get(4).getName());
			tv1.setOnClickListener(new MyTextClick(ll, redline, typeList.get(0)));
			tv2.setOnClickListener(new MyTextClick(ll, redline, typeList.get(1)));
			tv3.setOnClickListener(new MyTextClick(ll, redline, typeList.get(2)));
			tv4.setOnClickListener(new MyTextClick(ll, redline, typeList.get(3)));
			tv5.setOnClickListener(new MyTextClick(ll, redline, typeList.get(4)));
		}
		// The picture strip is cleared and rebuilt from bidType in this block, so an entry dropped
		// from the list also leaves the strip.
		if (gv_type == null) {
			LinearLayout ll = (LinearLayout) convertView
					.findViewById(R.id.ll_bid_layout);
			ll.removeAllViews();
			for (int i = 0; i < bidType.size(); i++) {
				final SeekListBean.SeekTypeItems sti = bidType.get(i);
				View v = createimgtexView(sti);
				ll.addView(v);
			}
			// Child i was added for bidType entry i just above, after removeAllViews, so the
			// indices line up; the cast needs the root of view_imgtex_item to be a LinearLayout.
			for (int i = 0; i < bidType.size(); i++) {
				LinearLayout ll_ll = (LinearLayout) ll.getChildAt(i);
				final SeekListBean.SeekTypeItems sti = bidType.get(i);
				ll_ll.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Toast.makeText(mContext, "123", Toast.LENGTH_SHORT).show();
						mListener.onPictureClick(sti);

					}
				});
			}
		}
		// The product grid and its adapter are bound whenever the row view differs from the one
		// bound last; later calls only refresh them. The grid adapter shares gridBeans, so
		// updateProductGrid shows up after the notify below.
		NoScrollGridView grid = (NoScrollGridView) convertView
				.findViewById(R.id.nsgv_bid_gv);
		if (bidproduct != grid) {
			bidproduct = grid;
			gridAdapter = new BidProductGridAdapter(mContext, gridBeans);
			bidproduct.setAdapter(gridAdapter);
			bidproduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// position indexes gridBeans directly, which holds because the grid adapter
					// draws that same list.
					mListener.onGridItemClick(gridBeans.get(position));
				}
			});
		}
		// Runs on every call, so new data in gridBeans reaches the grid even when the row view is
		// reused.
		gridAdapter.notifyDataSetChanged();
		return convertView;
	}

	/**
	 * Inflates one strip item, loads its picture with the shared options and sizes the image to a
	 * square a fifth of the screen wide, 216 by 216 px on a 1080 px wide screen. The image's
	 * layout params must be RelativeLayout ones for the cast to hold.
	 */
	private View createimgtexView(SeekListBean.SeekTypeItems sti) {
		View v = LayoutInflater.from(mContext).inflate(
				R.layout.view_imgtex_item, null);
		ImageView img = (ImageView) v.findViewById(R.id.iv_img);
		TextView tv = (TextView) v.findViewById(R.id.tv_name);
		ImageLoader.getInstance().displayImage(sti.getUrl(), img, options);
		tv.setText(sti.getName());

		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) img.getLayoutParams();
		int w = ScreenUtil.getScreenWidth(mContext) / 5;
		rlp.height = w;
		rlp.width = w;
		img.setLayoutParams(rlp);
		return v;
	}

	public void setonMyBidClickListener(onMyBidClickListener listener) {
		mListener = listener;
	}


	/**
	 * Sets the underline to a fifth of the screen width so it spans exactly one of the five tabs.
	 */
	private void initIndicatorView(View redline) {
		int w = (ScreenUtil.getScreenWidth(mContext)) / 5;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) redline.getLayoutParams();
		lp.width = w;
		redline.setLayoutParams(lp);
	}

	/**
	 * redline移动动画
	 */
	private void startIndicatorAnim(View redline, int from, int to) {
		int w = ScreenUtil.getScreenWidth(mContext) / 5;
		// Duration is 100 ms per tab moved: going from 0 to 3 takes 300 ms and shifts the line by
		// 3w, from 0 to 648 px on a 1080 px screen. The tab handlers pass the same index twice, so
		// the duration is 0 and the line jumps straight to index times w.
		long delay = Math.abs(from - to) * 100;
		TranslateAnimation anim = new TranslateAnimation(from * w, to * w, 0, 0);
		anim.setDuration(delay);
		// Keeps the line at its end position, since a TranslateAnimation only moves the drawing
		// and the line would otherwise snap back to the first tab.
		anim.setFillAfter(true);

		redline.startAnimation(anim);
	}

	public interface onMyBidClickListener {
		void onTextClick(SeekTypeBean mSeekTypeBean);

		void onPictureClick(SeekListBean.SeekTypeItems mSeekTypeItems);

		void onGridItemClick(BidListGridBean mListGridBean);
	}

	class MyTextClick implements View.OnClickListener {
		private SeekTypeBean mBean;
		private LinearLayout ll;
		private View redline;

		public MyTextClick(LinearLayout typell, View line, SeekTypeBean bean) {
			mBean = bean;
			ll = typell;
			redline = line;
		}

		@Override
		public void onClick(View v) {
			// Every tab goes black first, so only the tapped one ends up red.
			clearrChioce(ll);
			TextView tv = (TextView) v;
			// The view id picks the slot the underline moves to; the type reported is the one
			// given at construction, which getView paired with the same slot.
			switch (v.getId()) {
			case R.id.tv_bid_tv1:
				startIndicatorAnim(redline, 0, 0);
				tv.setTextColor(Red);
				mListener.onTextClick(mBean);
				break;
			case R.id.tv_bid_tv2:
				startIndicatorAnim(redline, 1, 1);
				tv.setTextColor(Red);
				mListener.onTextClick(mBean);
				break;
			case R.id.tv_bid_tv3:
				startIndicatorAnim(redline, 2, 2);
				tv.setTextColor(Red);
				mListener.onTextClick(mBean);
				break;
			case R.id.tv_bid_tv4:
				startIndicatorAnim(redline, 3, 3);
				tv.setTextColor(Red);
				mListener.onTextClick(mBean);
				break;
			case R.id.tv_bid_tv5:
				startIndicatorAnim(redline, 4, 4);
				tv.setTextColor(Red);
				mListener.onTextClick(mBean);
				break;
			}
		}

		/**
		 * Reads the field ll rather than the argument; here both are the same tab row. Every child
		 * is cast to TextView, so the row must hold only text views.
		 */
		private void clearrChioce(LinearLayout ll2) {
			for (int i = 0; i < ll.getChildCount(); i++) {
				TextView tv = (TextView) ll.getChildAt(i);
				tv.setTextColor(Black);
			}
		}
	}

}
