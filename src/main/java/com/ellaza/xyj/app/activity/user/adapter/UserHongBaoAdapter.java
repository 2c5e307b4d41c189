/*
 * Fills a ListView with coupon rows. getView inflates a row or reuses a recycled one through its
 * ViewHolder, shows the discount amount and the spending threshold, and picks a stamp image from
 * the coupon's status string.
 */
package com.ellaza.xyj.app.activity.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.xyj.app.bean.UserHongBaoBean;
import com.ycaomall.user.R;

import java.util.List;

public class UserHongBaoAdapter extends BaseAdapter {

    private Context mContext;
    private List<UserHongBaoBean> mData;

    public UserHongBaoAdapter(Context mContext,List<UserHongBaoBean> mData){
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh = null;
        // A row is inflated only when no recycled view is offered; the holder is kept as the view
        // tag for reuse.
        if(view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.view_userhongbao_item,null);
            vh = new ViewHolder();
            vh.price = (TextView)view.findViewById(R.id.tv_uhb_price);
            vh.fullPrice = (TextView)view.findViewById(R.id.tv_uhb_fullprice);
            vh.limitStr = (TextView)view.findViewById(R.id.tv_uhb_limitStr);
            vh.iv = (ImageView)view.findViewById(R.id.iv_uhb_iv);
            view.setTag(vh);
        }else{
            vh = (ViewHolder)view.getTag();
        }

        UserHongBaoBean bean = mData.get(i);

        vh.price.setText(bean.getMinus());
        // For a full price of 100 this reads 满￥100使用, meaning the coupon applies from ￥100 upward.
        vh.fullPrice.setText("满￥"+bean.getFullPrice()+"使用");

        // Statuses "0", "1" and "2" each select one stamp drawable; any other value sets no image,
        // so the row keeps what it showed before. getStatus must not return null, since equals is
        // called on it.
        if(bean.getStatus().equals("0"))
            vh.iv.setImageResource(R.drawable.yinzhang3);
        if(bean.getStatus().equals("1"))
            vh.iv.setImageResource(R.drawable.yinzhang11);
        if(bean.getStatus().equals("2"))
            vh.iv.setImageResource(R.drawable.yinzhang2);


        return view;
    }

    class ViewHolder{
        TextView price,fullPrice,limitStr;
        ImageView iv;
    }

}
