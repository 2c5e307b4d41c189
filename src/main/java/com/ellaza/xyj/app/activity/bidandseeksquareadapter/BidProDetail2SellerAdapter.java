/*
 * Lists the sellers for one product, one row each with a logo, name, nationality, price and three
 * buttons. Rows are recycled through a ViewHolder, and every bind sets new click handlers that
 * carry that row's seller. The chat button opens a chat with the seller, or the login screen when
 * no user id is set. The cancel button removes the seller from the shared list and redraws.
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
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.SeekProSellerBean;
import com.ellaza.xyj.app.chat.activity.ChatActivity;
import com.ellaza.xyj.app.constants.AppIntent;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class BidProDetail2SellerAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The list handed in by the caller, used directly; it is package-visible so MyClick can remove
	 * from it, and removals show in any other holder of the same list.
	 */
	List<SeekProSellerBean> mData;
	private DisplayImageOptions headOptions;

	public BidProDetail2SellerAdapter(Context context, List<SeekProSellerBean> data) {
		mContext = context;
		mData = data;
		// Head images show the default head icon while loading, for an empty URL and on failure;
		// they are cached in memory and on disk and faded in over 300 ms.
		headOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_head_icon)
				.showImageOnLoading(R.drawable.default_head_icon)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.showImageOnFail(R.drawable.default_head_icon).cacheOnDisk(true)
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
		ViewHolder vh; 
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_bidproseller2_item, null);
			vh = new ViewHolder();
			vh.logoUrl = (RoundedImageView) convertView
					.findViewById(R.id.riv_bps2_logo);
			vh.sellerName = (TextView) convertView
					.findViewById(R.id.tv_bps2_sellername);
			vh.nation = (TextView) convertView.findViewById(R.id.tv_bps2_nation);
			vh.price = (TextView) convertView.findViewById(R.id.tv_bps2_price);
			
			vh.talk = (ImageView) convertView.findViewById(R.id.iv_bps2_talk);
			vh.quxiao = (ImageView) convertView.findViewById(R.id.iv_bps2_quxiao);
			vh.queren = (ImageView) convertView.findViewById(R.id.iv_bps2_queren);
			
			// The holder is stored on the row view so a recycled row skips the findViewById
			// lookups.
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		SeekProSellerBean spsBean = mData.get(position);
		ImageLoader.getInstance().displayImage(spsBean.getLogoUrl(),
				vh.logoUrl, headOptions);
		vh.sellerName.setText(spsBean.getSellerName());
		vh.nation.setText(spsBean.getNationality());
		vh.price.setText(String.valueOf(spsBean.getPrice()));
		// Handlers are set on every bind because a recycled row may now show a different seller.
		vh.talk.setOnClickListener(new MyClick(mContext,spsBean));
		// Only the cancel handler needs the row position. It is taken at bind time, and the notify
		// after a removal rebinds the rows, so later positions stay current.
		vh.quxiao.setOnClickListener(new MyClick(position,mContext,spsBean));
		vh.queren.setOnClickListener(new MyClick(mContext, spsBean));
		return convertView;
	}

	class ViewHolder {
		RoundedImageView logoUrl;
		TextView sellerName;
		TextView nation;
		TextView price;
		
		ImageView quxiao;
		ImageView queren;
		ImageView talk;	
	}	
	/**
	 * One class serves all three buttons and tells them apart by view id.
	 */
	class MyClick implements View.OnClickListener{
		int position;
		private Context mContext;
		private SeekProSellerBean spsbean;
		public MyClick(int pos,Context context,SeekProSellerBean bean){
			this.position=pos;
			this.mContext=context;
			this.spsbean=bean;
		}
		
		/**
		 * Leaves position at its default of 0; used for the buttons that never read it.
		 */
		public MyClick(Context context,SeekProSellerBean bean){
			this.mContext=context;
			this.spsbean=bean;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_bps2_talk:
				// A null MyApp.uid counts as not logged in, so the login screen opens instead of
				// the chat.
				if(MyApp.uid==null){
					mContext.startActivity(AppIntent.getLoginActivity(mContext));
				}else{
					Intent intent=new Intent(mContext,ChatActivity.class);
					// ChatActivity receives the seller's login name under the "userId" key.
					intent.putExtra("userId", spsbean.getLoginName());
					Toast.makeText(mContext, spsbean.getLoginName(), Toast.LENGTH_LONG).show();
					mContext.startActivity(intent);
				}
				break;
			case R.id.iv_bps2_quxiao:
				// Removes by the position captured at bind time: cancelling row 2 of 4 leaves 3
				// rows, and the old row 3 moves to position 2.
				mData.remove(position);
				notifyDataSetChanged();
				break;
			case R.id.iv_bps2_queren:
				break;
			}
			
		}
		
	}

}
