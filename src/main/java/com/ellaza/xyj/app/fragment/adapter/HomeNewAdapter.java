/*
 * Drives a single-row list that holds the whole home page: a focus-ad banner, four region images,
 * a type grid, a topic list, a two-column hot-product grid and four image tiles whose URLs come
 * from shared preferences. Callers push data through updateFocusAds and the upData methods, which
 * refill this adapter's lists in place and call notifyDataSetChanged, so the host list calls
 * getView again. getView wires each child widget and its child adapter when the row view differs
 * from the one stored in the fields, and on later calls only notifies those child adapters, which
 * share the same list objects. Taps go to the OnHomeListener, except the topic "more" row, the
 * hot-product "more" row and hot-product items, which start activities directly.
 */
package com.ellaza.xyj.app.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.util.SharedPreferencesUtil;
import com.ellaza.commonlibs.widget.imgrollview.ImgRollView;
import com.ellaza.commonlibs.widget.noscrollgridview.NoScrollGridView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.AdBean;
import com.ellaza.xyj.app.bean.BaseDataCountryListBean;
import com.ellaza.xyj.app.bean.BaseDataTypeListBean;
import com.ellaza.xyj.app.bean.ProductBean;
import com.ellaza.xyj.app.bean.TopicBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.widget.NoScrollListview;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-row adapter: the whole home page is one inflated layout whose child views and adapters
 * are created once per row view and then refreshed on every getView call.
 */
public class HomeNewAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Indexed by the banner's click position in createFocusAdView, so it must stay in the same
	 * order as temp.
	 */
	private List<AdBean> mFocusAdData;
	/**
	 * Rebuilt by updateFocusAds from the same list as mFocusAdData, so URL i belongs to ad i.
	 */
	private List<String> temp;// 首页轮播图片url集合
	private List<BaseDataCountryListBean> codeBeans;// 地区集合
	private List<BaseDataTypeListBean> typeBeans; // 产品标签集合
	private List<TopicBean> topicBeans;// 发布信息集合
	/**
	 * The list passed to the constructor is kept, not copied, and is also handed to
	 * RcvHotProAdapter, so both adapters see upDataHotPro's refill.
	 */
	private List<ProductBean> hotProBeans;// 热销商品集合
	// 控件集合
	private ImgRollView mImgRollView;
	/**
	 * Each widget field holds the widget found in the row view used last; getView compares it by
	 * reference with the view in the current convertView to decide whether to wire it again.
	 */
	private NoScrollGridView nsgv_hoemnew_typegv;
	private NoScrollListview nslv_homenew_topiclist;
	private RecyclerView rcv_homenew_hotproduct;
	// 适配器
	private HomeNewTypeAdapter typeAdapter;
	private HomeNewTopicAdapter topicAdapter;
	private HomeNewHotProAdapter hotProAdapter;
	private RcvHotProAdapter rcvProAdapter;
	private DisplayImageOptions headOptions;// 圆角图片加载参数
	private DisplayImageOptions countryOptions;// 非热门商品控件图片加载参数
	/**
	 * w is the full screen width and h one third of it, e.g. 1080 gives 360; handleIv uses both to
	 * size the region images.
	 */
	private int w, h;

	/** 设置首页点击监听 */
	public void setOnHomeListener(OnHomeListener listener) {
		mListener = listener;
	}

	/**
	 * Stays null until setOnHomeListener is called; every use checks for null, so those taps are
	 * dropped while it is unset.
	 */
	private OnHomeListener mListener;

	public interface OnHomeListener {
		void onFocusAd(AdBean ad);

		void onContinentMoreClick();

		void onSpotClick(String code);

		void onTypeMoreClick();

		void onTypeClick(BaseDataTypeListBean beans);

		void onTopicClick(TopicBean income);

		void onHotProClick(ProductBean income);
	}

	public HomeNewAdapter(Context context, List<ProductBean> hotProData) {
		mContext = context;
		mFocusAdData = new ArrayList<AdBean>();
		temp = new ArrayList<String>();
		codeBeans = new ArrayList<BaseDataCountryListBean>();
		typeBeans = new ArrayList<BaseDataTypeListBean>();
		topicBeans = new ArrayList<TopicBean>();
		// Stored by reference rather than copied into a new list, unlike the other lists created
		// above.
		hotProBeans = hotProData;
		w = ScreenUtil.getScreenWidth(mContext);
		h = ScreenUtil.getScreenWidth(mContext) / 3;
		// 圆角图片加载参数
		headOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(MyApp.imageLoadingRes)
				.showImageOnLoading(MyApp.imageLoadingRes)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.showImageOnFail(MyApp.imageLoadingRes).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(200)).build();
		// 地区标签、热销商品图片加载参数
		countryOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(MyApp.imageLoadingRes)
				.showImageOnLoading(MyApp.imageLoadingRes)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.showImageOnFail(MyApp.imageLoadingRes).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
	}

	/**
	 * temp is cleared and refilled from the argument in the same order, keeping banner URLs
	 * aligned with the ads used on click.
	 */
	public void updateFocusAds(List<AdBean> arrayList) {
		mFocusAdData.clear();
		mFocusAdData.addAll(arrayList);
		temp.clear();
		for (AdBean a : arrayList) {
			temp.add(a.getImgUrl());
		}
		notifyDataSetChanged();
	}

	public void upDataCode(List<BaseDataCountryListBean> codeData) {
		codeBeans.clear();
		codeBeans.addAll(codeData);
		notifyDataSetChanged();
	}

	public void upDataType(List<BaseDataTypeListBean> typeData) {
		typeBeans.clear();
		typeBeans.addAll(typeData);
		notifyDataSetChanged();
	}

	public void upDataTopic(List<TopicBean> topicData) {
		topicBeans.clear();
		topicBeans.addAll(topicData);
		notifyDataSetChanged();
	}

	public void upDataHotPro(List<ProductBean> hotProData) {
		hotProBeans.clear();
		hotProBeans.addAll(hotProData);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The whole page is one row, so getView is only asked for position 0.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, since the row has no backing bean.
		return (Integer) position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_homenew, null);
		}
		// The banner view is set up whenever the row view differs from the one set up last; later
		// calls only push the current URL list into it.
		if (mImgRollView != convertView.findViewById(R.id.irv_homenew_advert)) {
			mImgRollView = createFocusAdView(convertView);
		}
		// Runs on every call so URLs replaced by updateFocusAds reach the banner even when the
		// banner was not set up again.
		mImgRollView.updateData(temp);
		// The region block is filled only once codeBeans has entries; handleIv then reads entries
		// 0 to 3.
		if (codeBeans.size() > 0) {
			LinearLayout ll = (LinearLayout) convertView
					.findViewById(R.id.ll_homenew_spot);
			ll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onContinentMoreClick();
					}
				}
			});
			ImageView iv1 = (ImageView) convertView
					.findViewById(R.id.iv_homenew_iv1);// 地区标签1
			ImageView iv2 = (ImageView) convertView
					.findViewById(R.id.iv_homenew_iv2);// 地区标签2
			ImageView iv3 = (ImageView) convertView
					.findViewById(R.id.iv_homenew_iv3);// 地区标签3
			ImageView iv4 = (ImageView) convertView
					.findViewById(R.id.iv_homenew_iv4);// 地区标签4
			handleIv(iv1, iv2, iv3, iv4);

		}
		// 设置GridView相关
		if (nsgv_hoemnew_typegv != convertView.findViewById(R.id.nsgv_homenew_typegv)) {
			LinearLayout typell = (LinearLayout) convertView
					.findViewById(R.id.ll_homenew_type);
			typell.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onTypeMoreClick();
					}
				}
			});
			nsgv_hoemnew_typegv = (NoScrollGridView) convertView
					.findViewById(R.id.nsgv_homenew_typegv);
			// typeBeans is passed as the same list object, so upDataType's in-place refill shows
			// up after notifyDataSetChanged.
			typeAdapter = new HomeNewTypeAdapter(mContext, typeBeans);
			nsgv_hoemnew_typegv.setAdapter(typeAdapter);
			nsgv_hoemnew_typegv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (mListener != null) {
						// The grid position indexes typeBeans directly because the grid's adapter
						// is built over that same list.
						mListener.onTypeClick(typeBeans.get(position));
					}
				}
			});
		}
		// Placed after the block because typeAdapter only exists once the block has run on the
		// first call.
		typeAdapter.notifyDataSetChanged();
		// 设置ListView相关
		if (nslv_homenew_topiclist != convertView.findViewById(R.id.nslv_homenew_topiclist)) {
			LinearLayout topicll = (LinearLayout) convertView
					.findViewById(R.id.ll_homenew_topic);
			topicll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the topic list directly instead of going through mListener.
					Intent intent = AppIntent.getTopicListActivity(mContext);
					mContext.startActivity(intent);
				}
			});
			nslv_homenew_topiclist = (NoScrollListview) convertView
					.findViewById(R.id.nslv_homenew_topiclist);
			// Shares topicBeans by reference, so upDataTopic's refill is seen on the notify below.
			topicAdapter = new HomeNewTopicAdapter(mContext, topicBeans);
			nslv_homenew_topiclist.setAdapter(topicAdapter);
			nslv_homenew_topiclist
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							if (mListener != null) {
								mListener.onTopicClick(topicBeans
										.get(position));
							}
						}
					});
		}
		topicAdapter.notifyDataSetChanged();
		// 热销商品
		if (rcv_homenew_hotproduct != convertView.findViewById(R.id.rcv_homenew_hotproduct)) {
			LinearLayout ll_homenew_hotpromore = (LinearLayout) convertView
					.findViewById(R.id.ll_homenew_hotpromore);
			ll_homenew_hotpromore.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = AppIntent
							.getHotProMoreActivity(mContext);
					mContext.startActivity(intent);
				}
			});
			rcv_homenew_hotproduct = (RecyclerView) convertView
					.findViewById(R.id.rcv_homenew_hotproduct);
			rcvProAdapter = new RcvHotProAdapter(mContext, hotProBeans);
			// 设置布局管理器
			rcv_homenew_hotproduct
					.setLayoutManager(new ExStaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
			rcv_homenew_hotproduct.setAdapter(rcvProAdapter);
			// 设置Item预定义的装饰方式
			SpacesItemDecoration decoration = new SpacesItemDecoration(20);
			// Added only inside the wiring block, because RecyclerView adds up the offsets of
			// every decoration and adding it on each refresh would keep widening the gaps.
			rcv_homenew_hotproduct.addItemDecoration(decoration);
			rcvProAdapter.setonHotProClickListener(new RcvHotProAdapter.onHotProClickListener() {

				@Override
				public void onHotProItemClick(int position) {
					Intent intent = AppIntent
							.getProductDetailActivity(mContext);
					// Passes the tapped product's id under KEY_ID, read from hotProBeans at the
					// adapter position.
					intent.putExtra("KEY_ID", hotProBeans.get(position).getProductId());
					mContext.startActivity(intent);
				}
			});
		}
		// Runs on every call so upDataHotPro's refill of the shared list is redrawn.
		rcvProAdapter.notifyDataSetChanged();
		// 直播、搜索、红人、热销商品图片处理
		ImageView iv_homenew_live = (ImageView) convertView
				.findViewById(R.id.iv_homenew_live);
		ImageView iv_homenew_search = (ImageView) convertView
				.findViewById(R.id.iv_homenew_search);
		ImageView iv_homenew_topic = (ImageView) convertView
				.findViewById(R.id.iv_homenew_topic);
		ImageView iv_homenew_hot = (ImageView) convertView
				.findViewById(R.id.iv_homenew_hot);
		// These four URLs are read from shared preferences on every getView call, so a changed
		// stored value appears on the next refresh.
		ImageLoader.getInstance().displayImage(
				SharedPreferencesUtil.read(mContext, "homeLiveUrl"),
				iv_homenew_live, countryOptions);
		ImageLoader.getInstance().displayImage(
				SharedPreferencesUtil.read(mContext, "homeSerachUrl"),
				iv_homenew_search, countryOptions);
		ImageLoader.getInstance().displayImage(
				SharedPreferencesUtil.read(mContext, "homeTopicUrl"),
				iv_homenew_topic, countryOptions);
		ImageLoader.getInstance().displayImage(
				SharedPreferencesUtil.read(mContext, "homeHotUrl"),
				iv_homenew_hot, countryOptions);
		return convertView;
	}

	/** 地区标签控件处理 */
	private void handleIv(ImageView i1, ImageView i2, ImageView i3, ImageView i4) {
		// Each region image ends up with width w and height h, e.g. 1080 by 360 on a 1080-wide
		// screen.
		LinearLayout.LayoutParams iLp1 = (android.widget.LinearLayout.LayoutParams) i1
				.getLayoutParams();
		LinearLayout.LayoutParams iLp2 = (android.widget.LinearLayout.LayoutParams) i1
				.getLayoutParams();
		LinearLayout.LayoutParams iLp3 = (android.widget.LinearLayout.LayoutParams) i1
				.getLayoutParams();
		LinearLayout.LayoutParams iLp4 = (android.widget.LinearLayout.LayoutParams) i1
				.getLayoutParams();
		iLp1.width = w;
		iLp1.height = h;
		iLp2.width = w;
		iLp2.height = h;
		iLp3.width = w;
		iLp3.height = h;
		iLp4.width = w;
		iLp4.height = h;
		i1.setLayoutParams(iLp1);
		i2.setLayoutParams(iLp2);
		i3.setLayoutParams(iLp3);
		i4.setLayoutParams(iLp4);
		ImageLoader.getInstance().displayImage(codeBeans.get(0).getUrl(), i1,
				countryOptions);
		ImageLoader.getInstance().displayImage(codeBeans.get(1).getUrl(), i2,
				countryOptions);
		ImageLoader.getInstance().displayImage(codeBeans.get(2).getUrl(), i3,
				countryOptions);
		ImageLoader.getInstance().displayImage(codeBeans.get(3).getUrl(), i4,
				countryOptions);
		// Each image gets its own mySpotClick carrying the code of the matching codeBeans entry.
		i1.setOnClickListener(new mySpotClick(codeBeans.get(0).getCode()));
		i2.setOnClickListener(new mySpotClick(codeBeans.get(1).getCode()));
		i3.setOnClickListener(new mySpotClick(codeBeans.get(2).getCode()));
		i4.setOnClickListener(new mySpotClick(codeBeans.get(3).getCode()));
	}

	/**
	 * 首页焦点广告
	 */
	private ImgRollView createFocusAdView(View v) {
		// Keeps a 750:415 aspect ratio; multiplying before dividing keeps precision, e.g. 1080 *
		// 415 / 750 = 597 after integer truncation, while dividing first would give 1 * 415.
		int h = ScreenUtil.getScreenWidth(mContext) * 415 / 750;
		ImgRollView irv_homenew_advert = (ImgRollView) v
				.findViewById(R.id.irv_homenew_advert);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
		irv_homenew_advert.setLayoutParams(lp);
		irv_homenew_advert.setSelectRes(R.drawable.roll_red_select_icon);
		irv_homenew_advert.setUnSelectRes(R.drawable.roll_red_unselect_icon);
		irv_homenew_advert
				.setOnItemClickLisener(new ImgRollView.OnItemClickLisener() {
					@Override
					public void onItemClick(int i) {
						if (mListener != null) {
							// i is the banner page index and indexes mFocusAdData, which
							// updateFocusAds keeps in the same order as the URLs.
							mListener.onFocusAd(mFocusAdData.get(i));
						}
					}
				});
		return irv_homenew_advert;
	}

	/**
	 * 定义Item预定义的装饰方式
	 * */
	public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
		private int space;

		public SpacesItemDecoration(int space) {
			this.space = space;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view,
				RecyclerView parent, RecyclerView.State state) {
			outRect.left = space;
			outRect.right = space;
			outRect.bottom = space * 2;
		}

	}

	/**
	 * Holds the region code for one image; onClick reports it only when the clicked view's id is
	 * one of the four region image ids, and does nothing for any other view.
	 */
	class mySpotClick implements View.OnClickListener {

		private Context mContext;
		private String code;

		public mySpotClick(String code) {
			this.code = code;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_homenew_iv1:
				if (mListener != null) {
					mListener.onSpotClick(code);
				}
				break;
			case R.id.iv_homenew_iv2:
				if (mListener != null) {
					mListener.onSpotClick(code);
				}
				break;
			case R.id.iv_homenew_iv3:
				if (mListener != null) {
					mListener.onSpotClick(code);
				}
				break;
			case R.id.iv_homenew_iv4:
				if (mListener != null) {
					mListener.onSpotClick(code);
				}
				break;
			default:
				break;
			}
		}
	}
}
