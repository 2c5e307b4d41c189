/*
 * Feeds a list with one header row followed by one row per product. Row 0 is a single reused
 * header view rebuilt from the title list, and rows 1 to n come from the content list. Product
 * rows load their images through Universal Image Loader and pass three kinds of click to an
 * optional listener. Each of the two update methods replaces its own list and refreshes the list,
 * so title and content can arrive in either order.
 */
package com.ellaza.xyj.app.activity.seller.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.TopicViewContentBean;
import com.ellaza.xyj.app.bean.TopicViewTitleBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题页适配器
 */
public class TopicViewAdapter extends BaseAdapter {

	private Context mContext;
	private List<TopicViewTitleBean> titleDatas;
	private List<TopicViewContentBean> contentDatas;
	private DisplayImageOptions options;
	private DisplayImageOptions countryOptions;
	private OnTopicViewClickListener mListener;
	/**
	 * Header view, inflated on first use and returned for every request at position 0.
	 */
	private View topicViewTitle;

	public TopicViewAdapter(Context context) {
		this.mContext = context;
		titleDatas = new ArrayList<TopicViewTitleBean>();
		contentDatas = new ArrayList<TopicViewContentBean>();
		// Both option sets use the same settings: a placeholder for an empty, loading or failed
		// image, exact scaling, RGB_565 bitmaps, memory and disk caching, and a 300 ms fade-in.
		countryOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(MyApp.imageLoadingRes)//
		.showImageOnLoading(MyApp.imageLoadingRes)//
		.imageScaleType(ImageScaleType.EXACTLY)//
		.bitmapConfig(Bitmap.Config.RGB_565)//
		.cacheInMemory(true)//
		.showImageOnFail(MyApp.imageLoadingRes)//
		.cacheOnDisk(true)//
		.displayer(new FadeInBitmapDisplayer(300, true, false, false))//
		.build();
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(MyApp.imageLoadingRes)//
		.showImageOnLoading(MyApp.imageLoadingRes)//
		.imageScaleType(ImageScaleType.EXACTLY)//
		.bitmapConfig(Bitmap.Config.RGB_565)//
		.cacheInMemory(true)//
		.showImageOnFail(MyApp.imageLoadingRes)//
		.cacheOnDisk(true)//
		.displayer(new FadeInBitmapDisplayer(300, true, false, false))//
		.build();
	}

	/**
	 * Copies the items into the adapter's own list, so later changes to the caller's list don't
	 * show until the next update; a null argument makes addAll throw.
	 */
	public void updataTitle(List<TopicViewTitleBean> datas) {
		titleDatas.clear();
		titleDatas.addAll(datas);
		notifyDataSetChanged();
	}

	public void updataContent(List<TopicViewContentBean> datas) {
		contentDatas.clear();
		contentDatas.addAll(datas);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// One extra row for the header, so there is always at least one row; for example, 3
		// products give 4 rows.
		return contentDatas.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 returns the whole title list, not a single bean. Positions 1 to size map to
		// content index position - 1 (position 3 gives index 2), and anything beyond returns null.
		if (position == 0) {
			return titleDatas;
		} else if (position <= contentDatas.size()) {
			return contentDatas.get(position - 1);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			if (topicViewTitle == null) {
				topicViewTitle = LayoutInflater.from(mContext).inflate(
						R.layout.view_topicview_title, null);
			}
			// With an empty title list the header is returned without a rebuild and keeps whatever
			// children it had before.
			if (titleDatas.size() != 0) {
				LinearLayout titlell = (LinearLayout) topicViewTitle
						.findViewById(R.id.ll_tv_title);
				// Clearing first stops repeated calls at position 0 from adding the title rows
				// again.
				titlell.removeAllViews();
				createTitleItem(titlell, titleDatas);
			}
			return topicViewTitle;
		}
		// Each product row is inflated anew; the passed-in convertView is replaced, and the holder
		// only ends up as the view's tag.
		ViewHolder vh = new ViewHolder();
		convertView = LayoutInflater.from(mContext).inflate(
				R.layout.view_topicview_content, null);
		vh.img = (ImageView) convertView.findViewById(R.id.iv_tv_img);
		vh.title = (TextView) convertView.findViewById(R.id.tv_tv_title);
		vh.flag = (ImageView) convertView.findViewById(R.id.riv_tv_flag);
		vh.nation = (TextView) convertView.findViewById(R.id.tv_tv_nation);
		vh.bradName = (TextView) convertView.findViewById(R.id.tv_tv_brandName);
		vh.curPrice = (TextView) convertView.findViewById(R.id.tv_tv_price);
		vh.addCart = (TextView) convertView.findViewById(R.id.tv_tv_addCart);
		vh.orderNow = (TextView) convertView.findViewById(R.id.tv_tv_orderNow);
		convertView.setTag(vh);

		// Final, so the click listeners below report this row's bean.
		final TopicViewContentBean tvcBean = contentDatas.get(position - 1);
		ImageLoader.getInstance().displayImage(tvcBean.getImgUrl(), vh.img,
				countryOptions);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vh.img
				.getLayoutParams();
		// Side length is 240/750 of screen width with integer division; a 1080 px screen gives
		// 259200 / 750 = 345. The cast needs the image's parent to be a LinearLayout.
		lp.width = ScreenUtil.getScreenWidth(mContext) * 240 / 750;
		lp.height = ScreenUtil.getScreenWidth(mContext) * 240 / 750;
		vh.img.setLayoutParams(lp);
		
				
		vh.title.setText(tvcBean.getTitle());
		ImageLoader.getInstance().displayImage(tvcBean.getFlagUrl(), vh.flag,
				options);
		vh.nation.setText(tvcBean.getNationlity());
		vh.bradName.setText(tvcBean.getBrandName());
		// The price appears as the plain String.valueOf result, with no currency or formatting.
		vh.curPrice.setText(String.valueOf(tvcBean.getCurPrice()));

		vh.addCart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks do nothing until a listener has been set.
				if (mListener != null) {
					mListener.OnAddCartClick(tvcBean);
				}

			}
		});
		vh.orderNow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.OnOrderNowClick(tvcBean);
				}
			}
		});
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(tvcBean);
				}
			}
		});
		return convertView;
	}

	/**创建文字内容布局**/
	private void createTitleItem(LinearLayout titlell,
			List<TopicViewTitleBean> titleDatas) {
		for (int i = 0; i < titleDatas.size(); i++) {
			TopicViewTitleBean bean = titleDatas.get(i);
			View v = LayoutInflater.from(mContext).inflate(
					R.layout.view_topecview_title, null);
			ImageView iv_tv_img = (ImageView) v.findViewById(R.id.iv_tv_img);
			TextView tv_tv_content = (TextView) v
					.findViewById(R.id.tv_tv_content);

			// An empty URL hides the image, but the load below still runs for it.
			if (TextUtil.isEmpty(bean.getUrl())) {
				iv_tv_img.setVisibility(View.GONE);
			}
			iv_tv_img.setMaxWidth(ScreenUtil.getScreenWidth(mContext));
			iv_tv_img.setMaxHeight(ScreenUtil.getScreenWidth(mContext)*5);
			ImageLoader.getInstance().displayImage(bean.getUrl(), iv_tv_img,
					countryOptions);
			
			if (TextUtil.isEmpty(bean.getContent())) {
				tv_tv_content.setVisibility(View.GONE);
			}
			// Four leading spaces indent each paragraph; the text is set even when the view was
			// hidden above.
			tv_tv_content.setText("    "+bean.getContent());
			titlell.addView(v);

		}
	}

	class ViewHolder {
		ImageView img;
		TextView title;
		ImageView flag;
		TextView nation;
		TextView bradName;
		TextView curPrice;
		TextView addCart;
		TextView orderNow;
	}

	public void setOnTopicViewClickListener(OnTopicViewClickListener listener) {
		this.mListener = listener;
	}

	/**
	 * Every callback gets the content bean of the row that was clicked.
	 */
	public interface OnTopicViewClickListener {
		void onItemClick(TopicViewContentBean bean);

		void OnAddCartClick(TopicViewContentBean bean);

		void OnOrderNowClick(TopicViewContentBean bean);
	}
}
