/*
 * A list adapter with a single row that holds three sections: a row of text items from type1List,
 * a row of image-and-text items from type2List, and a non-scrolling product grid backed by
 * gridBeans. The update methods replace list contents and call notifyDataSetChanged, and getView
 * then rebuilds both item rows. Taps are passed to the registered onMyBid2ClickListener. gridBeans
 * is the same list object the caller passed in, so updateProductGrid also changes the caller's
 * list.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.widget.noscrollgridview.NoScrollGridView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.BaseDataTypeListBean;
import com.ellaza.xyj.app.bean.BidListGridBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

public class Bid2Adapter extends BaseAdapter {
	private Context mContext;

	/**
	 * Owned by the adapter and refilled in place by updataType1List; its items become the text
	 * row.
	 */
	private List<BaseDataTypeListBean> type1List;
	private List<BaseDataTypeListBean> type2List;

	/**
	 * The grid bound last; comparing it with the current row's grid tells getView whether a new
	 * grid adapter is needed.
	 */
	private NoScrollGridView bidproduct;
	private BidProductGridAdapter gridAdapter;
	private List<BidListGridBean> gridBeans;

	private onMyBid2ClickListener mListener;

	private DisplayImageOptions options;

	/**
	 * data must be non-null, because updateProductGrid clears it in place.
	 */
	public Bid2Adapter(Context context, List<BidListGridBean> data) {
		mContext = context;
		type1List = new ArrayList<BaseDataTypeListBean>();
		type2List = new ArrayList<BaseDataTypeListBean>();
		gridBeans = data;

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
	 * Copies the given items into the adapter's own list, so later changes to the argument are not
	 * seen; a null argument throws from addAll.
	 */
	public void updataType1List(List<BaseDataTypeListBean> type) {
		type1List.clear();
		type1List.addAll(type);
		notifyDataSetChanged();
	}

	public void updataType2List(List<BaseDataTypeListBean> type) {
		type2List.clear();
		type2List.addAll(type);
		notifyDataSetChanged();
	}

	/**
	 * If type is the same list passed to the constructor, clear empties it before addAll runs, and
	 * the grid ends up empty.
	 */
	public void updateProductGrid(List<BidListGridBean> type) {
		gridBeans.clear();
		gridBeans.addAll(type);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Always one row, so all three sections live in a single row view.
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
					R.layout.view_bid2, null);
		}

		// An empty list skips this block, so items already in the row stay on screen.
		if (type1List.size() > 0) {

			LinearLayout ll1 = (LinearLayout) convertView
					.findViewById(R.id.ll_bid2_ll1);
			// Clearing first keeps repeated getView calls from piling up duplicate items.
			ll1.removeAllViews();

			for (int i = 0; i < type1List.size(); i++) {// 添加View
				final BaseDataTypeListBean bean1 = type1List.get(i);
				View view = createMyTextView(bean1);
				ll1.addView(view);

			}

			// Child i matches type1List item i because the children were added in list order; the
			// cast needs each item layout's root to be a LinearLayout.
			for (int i = 0; i < type1List.size(); i++) {

				// 给每个item加点击事件
				LinearLayout ll_ll1 = (LinearLayout) ll1.getChildAt(i);
				final BaseDataTypeListBean bean1 = type1List.get(i);
				ll_ll1.setOnClickListener(new myClick(mContext, ll1, ll_ll1,bean1));

			}

		}

		if (type2List.size() > 0) {
			LinearLayout ll2 = (LinearLayout) convertView
					.findViewById(R.id.ll_bid2_ll2);
			ll2.removeAllViews();

			for (int i = 0; i < type2List.size(); i++) {// 添加View
				final BaseDataTypeListBean bean2 = type2List.get(i);
				View view = createimgtexView(bean2);
				ll2.addView(view);

			}

			for (int i = 0; i < type2List.size(); i++) {

				// 给每个item加点击事件
				LinearLayout ll_ll2 = (LinearLayout) ll2.getChildAt(i);
				final BaseDataTypeListBean bean2 = type2List.get(i);
				// Shows a short "bean2" toast, then passes the item to the listener if one is set.
				ll_ll2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Toast.makeText(mContext, "bean2", Toast.LENGTH_SHORT)
								.show();
						if (mListener != null) {
							mListener.onImgTextClick(bean2);
						}

					}
				});

			}
		}
		// The grid and its adapter are bound whenever the row view differs from the one bound last.
		NoScrollGridView grid = (NoScrollGridView) convertView
				.findViewById(R.id.nsgv_bid2_gv);
		if (bidproduct != grid) {
			bidproduct = grid;
			// The new grid adapter is handed gridBeans, the same list that updateProductGrid
			// refills.
			gridAdapter = new BidProductGridAdapter(mContext, gridBeans);
			bidproduct.setAdapter(gridAdapter);
			bidproduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (mListener != null) {
						mListener.onGridItemClick(gridBeans.get(position));
					}
				}
			});

		}
		// Called on every getView, so refilled grid data is shown even when the grid view is
		// unchanged.
		gridAdapter.notifyDataSetChanged();

		return convertView;
	}

	private View createimgtexView(BaseDataTypeListBean bean2) {
		View v = LayoutInflater.from(mContext).inflate(
				R.layout.view_imgtex_item, null);
		ImageView img = (ImageView) v.findViewById(R.id.iv_img);
		TextView tv = (TextView) v.findViewById(R.id.tv_name);
		ImageLoader.getInstance().displayImage(bean2.getUrl(), img, options);
		tv.setText(bean2.getName());
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) img
				.getLayoutParams();
		// Square image sized at a fifth of the screen width; the text item below uses the same
		// width.
		int w = ScreenUtil.getScreenWidth(mContext) / 5;
		rlp.width = rlp.height = w;
		img.setLayoutParams(rlp);
		return v;
	}

	private View createMyTextView(BaseDataTypeListBean bean1) {
		View v = LayoutInflater.from(mContext).inflate(
				R.layout.view_bid2text_item, null);
		TextView tv = (TextView) v.findViewById(R.id.tv_bid2_text);
		tv.setText(bean1.getName());
		LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) tv
				.getLayoutParams();
		int w = ScreenUtil.getScreenWidth(mContext) / 5;
		llp.width = w;
		tv.setLayoutParams(llp);
		return v;
	}

	/**
	 * Inner class that reads mListener when the tap happens, so a listener set after binding still
	 * gets text-item taps.
	 */
	class myClick implements View.OnClickListener {
		private Context mContext;
		private LinearLayout myll1;
		private LinearLayout myll_ll1;
		private BaseDataTypeListBean bean1;

		public myClick(Context context, LinearLayout ll1,
				LinearLayout ll_ll1, BaseDataTypeListBean bean) {
			mContext = context;
			this.myll1 = ll1;
			this.myll_ll1 = ll_ll1;
			this.bean1 = bean;
		}

		@Override
		public void onClick(View v) {

			if (mListener != null) {
				mListener.onTextClick(bean1, myll1, myll_ll1);

			}

		}

	}

	public interface onMyBid2ClickListener {
		void onGridItemClick(BidListGridBean gridBean);

		// 根据分类点击
		void onTextClick(BaseDataTypeListBean datatype1, LinearLayout ll1,
				LinearLayout llItem);

		// 第二排 点击
		void onImgTextClick(BaseDataTypeListBean dataType2);
	}

	/**
	 * Replaces any earlier listener; passing null stops taps from being passed on.
	 */
	public void setonMyBid2ClickListener(onMyBid2ClickListener listener) {
		mListener = listener;
	}

}
