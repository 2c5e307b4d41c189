/*
 * Feeds a one-row list that shows a product's details above a list of sellers. updateData sets the
 * product and updataSellerDAta refills the seller list. getView draws the product part only once a
 * product is set, and binds the seller list whether or not one is. The seller list object is
 * shared with the inner seller adapter, so a refill shows once that adapter is notified.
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

public class BidProDetail2Adapter extends BaseAdapter {
	private Context mContext;
	private List<SeekProSellerBean> mSellerData;
	/**
	 * The seller list bound last, kept so its adapter is created once per row view.
	 */
	private NoScrollListview sellerListView;
	private BidProDetail2SellerAdapter sellerAdapter;
	private List<String> mImgs;
	private DisplayImageOptions headOptions, countryOptions;
	private SeekProProductBean productBean;

	public BidProDetail2Adapter(Context context, List<SeekProSellerBean> data) {
		mContext = context;
		mSellerData = data;
		mImgs = new ArrayList<>();
	}

	public void updateData(SeekProProductBean b) {
		productBean = b;
		notifyDataSetChanged();
	}

	/**
	 * Clears and refills, in place, the list the constructor received, which is also the inner
	 * seller adapter's list.
	 */
	public void updataSellerDAta(List<SeekProSellerBean> list) {
		mSellerData.clear();
		mSellerData.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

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
					R.layout.view_bidprodetail2, null);
		}
		if (productBean != null) {

			ImgRollView imgRollView = (ImgRollView) convertView
					.findViewById(R.id.irv_bidpro2_irv);
			// The image roller is full width and half the screen tall, for example 960 px on a
			// 1920 px tall screen.
			int h = ScreenUtil.getScreenHeight(mContext) / 2;
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, h);
			imgRollView.setLayoutParams(rp);
			imgRollView.setSelectRes(R.drawable.roll_red_select_icon);
			imgRollView.setUnSelectRes(R.drawable.roll_red_unselect_icon);
			imgRollView.setAutoRoll(false);
			mImgs.clear();
			// The comma-separated URLs become the roller's pages, in order.
			mImgs = getImgList(productBean.getImgUrls());
			imgRollView.updateData(mImgs, ImageView.ScaleType.CENTER_CROP);

			TextView tv_bidpro_content = (TextView) convertView
					.findViewById(R.id.tv_bidpro2_content);
			TextView tv_bidpro_price = (TextView) convertView
					.findViewById(R.id.tv_bidpro2_price);
			TextView tv_bidpro_spec = (TextView) convertView
					.findViewById(R.id.tv_bidpro2_spec);
			tv_bidpro_content.setText(productBean.getContent());
			// Shows the price range as min-max, so 10 and 20 become "10-20".
			tv_bidpro_price.setText(productBean.getMinPrice() + "-"
					+ productBean.getMaxPrice());
			tv_bidpro_spec.setText(productBean.getColor() + "  "
					+ productBean.getSize());
		}
		// The seller list and its adapter are bound whenever the row view differs from the one
		// bound last; later calls only notify them of changes.
		NoScrollListview list = (NoScrollListview) convertView
				.findViewById(R.id.nslv_bidpro2_seller);
		if (sellerListView != list) {
			sellerListView = list;
			sellerAdapter = new BidProDetail2SellerAdapter(mContext,
					mSellerData);
			sellerListView.setAdapter(sellerAdapter);
		}
		// Notified on every call so seller changes show even when the row view is reused.
		sellerAdapter.notifyDataSetChanged();
		return convertView;
	}

	/**
	 * Splits on commas and keeps each part unchanged, with no trimming: "a.jpg,b.jpg" gives two
	 * entries, and String.split drops trailing empty parts such as the one after "a.jpg,".
	 */
	private ArrayList<String> getImgList(String imgUrls) {
		ArrayList<String> imglist = new ArrayList<>();
		String[] imgs = imgUrls.split(",");
		for (int i = 0; i < imgs.length; i++) {
			imglist.add(imgs[i]);
		}
		return imglist;
	}
}
