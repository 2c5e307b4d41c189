/*
 * Backs a list whose row 0 is a single header showing the requested product (image carousel,
 * description, price range, colour and size), and whose other rows are seller offers from mData,
 * one per entry. The header bean arrives later through updateSeekPro, which stores it and triggers
 * a redraw. Until then the header view is inflated but left unfilled. Seller rows forward talk,
 * cancel and confirm taps to an OnBidProDetailListener registered with setOnBidProDetailListener.
 * Adapter positions run one higher than mData indexes because of the header.
 */
package com.ellaza.xyj.app.activity.bidandseeksquareadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.widget.imgrollview.ImgRollView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.SeekProProductBean;
import com.ellaza.xyj.app.bean.SeekProSellerBean;
import com.ellaza.xyj.app.chat.activity.ChatActivity;
import com.ellaza.xyj.app.constants.AppIntent;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName: BidProDetailAdapter
 * Function: 求购、购买页面广场
 */
public class BidProDetailAdapter extends BaseAdapter {
	private Context mContext;
	private List<SeekProSellerBean> mData;
	/**
	 * Header view, inflated on the first request for position 0 and returned for every later
	 * position-0 call, so its widgets keep their contents between binds.
	 */
	private View SeekProProductView;
	/**
	 * Bean for the header row; null until updateSeekPro is called.
	 */
	private SeekProProductBean sppBean;
	private OnBidProDetailListener mListener;
	/**
	 * Image URLs for the header carousel, rebuilt from sppBean each time the header is bound.
	 */
	private List<String> seekProImgs;//求购图片

	private DisplayImageOptions options,countryOptions;

	public BidProDetailAdapter(Context context, List<SeekProSellerBean> data) {
		this.mContext = context;
		this.mData = data;

		seekProImgs = new ArrayList<String>();
		// Round avatar style: the default head icon for empty, loading and failed loads, RGB_565
		// decoding, memory and disk caching, and a 200 px corner radius.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_head_icon)
				.showImageOnLoading(R.drawable.default_head_icon)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.showImageOnFail(R.drawable.default_head_icon)
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(200))// 设置成圆角图片
				.build();
		// Style used for seller logos: the app-wide placeholder and a 300 ms fade-in that animates
		// only images fetched from the network, not those from the disk or memory cache.
		countryOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(MyApp.imageLoadingRes)
				.showImageOnLoading(MyApp.imageLoadingRes)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.showImageOnFail(MyApp.imageLoadingRes)
				.cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
	}

	/**
	 * 求购商品信息更新
	 * @param bean
	 */
	public void updateSeekPro(SeekProProductBean bean){
		// The header view is reused, so the redraw refills its existing widgets in place from this
		// bean.
		sppBean = bean;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// One extra row for the header, so the count is at least 1 even when mData is empty; for
		// example, 3 sellers give 4 rows.
		return mData.size()+1;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 maps to the header bean, which may be null. Position p in 1..size maps to
		// mData[p-1], and anything higher maps to null. For example, with 2 sellers, position 2
		// returns mData.get(1).
		return position == 0 ? sppBean : position<=mData.size() ? mData.get(position-1):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder vh = null;
		if(position == 0 ){
			if(SeekProProductView==null){
				SeekProProductView = LayoutInflater.from(mContext).inflate(
						R.layout.view_bidprodetail, null);
			}
			// Widgets are filled only once a header bean exists; before that the inflated layout
			// is shown as is.
			if(sppBean!=null){
				ImgRollView imgRollView = (ImgRollView)SeekProProductView.findViewById(R.id.irv_bidpro_irv);
				TextView tv_seekpro_content = (TextView)SeekProProductView.findViewById(R.id.tv_bidpro_content);
				TextView tv_seekpro_price = (TextView)SeekProProductView.findViewById(R.id.tv_bidpro_price);
				TextView tv_seekpro_spec = (TextView)SeekProProductView.findViewById(R.id.tv_bidpro_spec);
				// Carousel height is half the screen height, for example 960 px on a 1920 px tall
				// screen; these params assume the carousel's parent is a RelativeLayout.
				int h = ScreenUtil.getScreenHeight(mContext)/ 2;
				RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, h);
				imgRollView.setLayoutParams(rp);
				imgRollView.setSelectRes(R.drawable.roll_red_select_icon);
				imgRollView.setUnSelectRes(R.drawable.roll_red_unselect_icon);
				imgRollView.setAutoRoll(false);//设置是否自动轮播
				seekProImgs.clear();
				// The carousel gets one page per comma-separated URL in the bean.
				seekProImgs = getImgList(sppBean.getImgUrls());
				imgRollView.updateData(seekProImgs, ImageView.ScaleType.CENTER_CROP);
				tv_seekpro_content.setText(sppBean.getContent());
				// Shown as "min-max", so 10 and 20 give "10-20".
				tv_seekpro_price.setText(sppBean.getMinPrice()+"-"+sppBean.getMaxPrice());
				tv_seekpro_spec.setText(sppBean.getColor()+"  "+sppBean.getSize());
			}
			view = SeekProProductView;
		}else{
			// Seller rows are inflated on every call without consulting convertView; the holder is
			// stored as the tag but is not read back here.
			vh = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.view_bidproseller_item, null);
			vh.logoUrl = (RoundedImageView)view.findViewById(R.id.riv_bps_logo);
			vh.sellerName = (TextView)view.findViewById(R.id.tv_bps_sellername);
			vh.nation = (TextView)view.findViewById(R.id.tv_bps_nation);
			vh.price = (TextView)view.findViewById(R.id.tv_bps_price);
			vh.content = (TextView)view.findViewById(R.id.tv_bps_content);
			vh.talk = (ImageView)view.findViewById(R.id.iv_bps_talk);
			vh.quxiao = (ImageView)view.findViewById(R.id.iv_bps_quxiao);
			vh.queren = (ImageView)view.findViewById(R.id.iv_bps_queren);
			view.setTag(vh);

			// The header occupies position 0, so seller data is read at position - 1.
			final SeekProSellerBean spsBean = mData.get(position - 1);
			// 加载图片
			ImageLoader.getInstance().displayImage(spsBean.getLogoUrl(),vh.logoUrl,countryOptions);
			vh.sellerName.setText(spsBean.getSellerName());
			vh.nation.setText(spsBean.getNationality());
			vh.price.setText(String.valueOf(spsBean.getPrice()));
			vh.content.setText(spsBean.getContent());
			// Each click handler captures the bean bound at this moment; taps are ignored while no
			// listener is registered.
			vh.talk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onAskClick(spsBean);
					}
				}
			});
			vh.quxiao.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						// The position passed is the adapter position, one higher than the
						// seller's index in mData.
						mListener.onQuXiaoClick(position,spsBean);
					}
				}
			});
			vh.queren.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onQueRenClick(spsBean);
					}
				}
			});
		}
		return view;
	}

	// 截取图片
	private ArrayList<String> getImgList(String imgUrls) {
		ArrayList<String> imglist = new ArrayList<String>();
		// Split on commas: "a,b,c" yields three URLs, and trailing empty pieces are dropped, so
		// "a,b," yields two. A null argument throws NullPointerException.
		String[] imgs = imgUrls.split(",");
		for (int i = 0; i < imgs.length; i++) {
			imglist.add(imgs[i]);
		}
		return imglist;
	}

	class ViewHolder {
		RoundedImageView logoUrl;
		TextView sellerName;
		TextView nation;
		TextView price;
		TextView content;
		ImageView talk;
		ImageView quxiao;
		ImageView queren;
	}

	public void setOnBidProDetailListener(OnBidProDetailListener listener) {
		this.mListener = listener;
	}

	/**
	 * Callbacks for the three buttons on a seller row, each receiving the bean that row was bound
	 * to.
	 */
	public interface OnBidProDetailListener {
		public void onQuXiaoClick(int position, SeekProSellerBean bean);

		public void onQueRenClick(SeekProSellerBean bean);

		public void onAskClick(SeekProSellerBean bean);
	}

	/**
	 * Handles taps directly rather than through the listener, choosing its action by the clicked
	 * view's id.
	 */
	class MyClick implements View.OnClickListener {
		private Context mContext;
		private SeekProSellerBean spsbean;
		/**
		 * Adapter position including the header row; the two-argument constructor leaves it at 0.
		 */
		int position;

		public MyClick(int i, Context context, SeekProSellerBean bean) {
			this.position = i;
			this.mContext = context;
			this.spsbean = bean;
		}

		public MyClick(Context context, SeekProSellerBean bean) {
			this.mContext = context;
			this.spsbean = bean;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_bps_talk:
				// With no logged-in uid, the login screen opens. Otherwise a chat opens with the
				// seller's login name as the "userId" extra, and the same name is shown in a
				// toast.
				if(MyApp.uid == null){
					mContext.startActivity(AppIntent
							.getLoginActivity(mContext));
				}else{
					Intent intent = new Intent(mContext, ChatActivity.class);
					intent.putExtra("userId", spsbean.getLoginName());
					Toast.makeText(mContext, spsbean.getLoginName(), Toast.LENGTH_LONG)
					.show();
					mContext.startActivity(intent);
				}
				break;

			case R.id.iv_bps_quxiao:
				// The position is an adapter position, so the header offset is subtracted before
				// removing from mData; the redraw then drops the row.
				mData.remove( position-1);
				notifyDataSetChanged();
				break;
			default:
				break;
			}

		}

	}
}
