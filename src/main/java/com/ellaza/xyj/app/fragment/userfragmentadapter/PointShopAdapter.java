/*
 * Shows PointShopBean items as list rows, each with a title, a score, an end date, an image and an
 * exchange button. Tapping the button sends that row's promotion id to the server through
 * NetUtil.point_exchange. The JSON reply's msg field is then shown as a toast. The constructor
 * stores the caller's list and shared image options, and getView binds each recycled or new row
 * and attaches a fresh click listener to it.
 */
package com.ellaza.xyj.app.fragment.userfragmentadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.xyj.app.bean.PointShopBean;
import com.ellaza.xyj.app.net.NetUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件名：PointShopAdapter
 * 功能：积分商品兑换列表
**/
public class PointShopAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list by reference. Every position-based lookup reads it directly.
     */
    private List<PointShopBean> mData;
    private DisplayImageOptions headOptions;// 图片显示选项


    /**
     * The same options as the other point adapters: the default head icon for loading, an empty
     * URI and failure, RGB_565 decoding, memory and disk caching, and a 300 ms fade only for
     * network loads.
     */
    public PointShopAdapter(Context context, List<PointShopBean> data) {
        mContext = context;
        mData = data;
        //初始化头像显示
        headOptions = new DisplayImageOptions.Builder()
                                             .showImageForEmptyUri(R.drawable.default_head_icon) // 设置图片Uri为空或是错误的时候显示的图片
                                             .showImageOnLoading(R.drawable.default_head_icon) // 设置图片加载/解码过程中的图片资源
                                             .imageScaleType(ImageScaleType.EXACTLY)// 设置图片以如何的编码方式显示
                                             .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
                                             .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                                             .showImageOnFail(R.drawable.default_head_icon) // 设置图片加载/解码过程中错误时候显示的图片
                                             .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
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
        // The position serves as the id, so ids do not survive insertions or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh = null;
        // A fresh row is inflated only when the widget supplies no recycled view. Its five child
        // views are cached in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_pointshop_item, null);
            vh = new ViewHolder();

            vh.psImg = (ImageView) convertView.findViewById(R.id.iv_psitem_img);
            vh.psTitle = (TextView) convertView.findViewById(R.id.tv_psitem_title);
            vh.psScore = (TextView) convertView.findViewById(R.id.tv_psitem_score);
            vh.psEndDate = (TextView) convertView.findViewById(R.id.tv_psitem_endDate);
            vh.psExchange = (TextView) convertView.findViewById(R.id.tv_psitem_exchange);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        PointShopBean psBean = mData.get(position);
        vh.psTitle.setText(psBean.getTitle());
        vh.psScore.setText(psBean.getScore());
        vh.psEndDate.setText(psBean.getEndDate());
        ImageLoader.getInstance().displayImage(psBean.getImg(), vh.psImg, headOptions);


        // The id is copied into a final local so the listener built below keeps this row's value.
        // For example, if a row bound to promotion 12 is later reused for promotion 40, the new
        // listener set on that rebind sends 40.
        final int mypromotionId =psBean.getPromotionId();
        //点击立即兑换
         vh.psExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // Each click sends a new request. Nothing here stops repeated taps from posting the
             // same promotion more than once.
             mypoint_exchange(mypromotionId);
            }
        });

        return convertView;
    }

    /**
     * 功能：积分兑换的接口
     */
    protected void mypoint_exchange(int mypromotionId) {
        // The request is handed to NetUtil with a DefaultAsyncCallback built on this adapter's
        // context, and only onSuccess is overridden here.
        NetUtil.getInstance(mContext).point_exchange(mypromotionId,new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String content) {
                // DefaultAsyncCallback's own onSuccess runs before the reply is parsed.
                super.onSuccess(content);
                try {
                    JSONObject json = new JSONObject(content);
                    // A code of 200 and any other code lead to the same toast of the server's msg.
                    // The branch only separates the two outcomes.
                    if(json.getInt("code")==200){
                        Toast.makeText(mContext,json.getString("msg"),Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(mContext,json.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // If the body is not JSON, or lacks code or msg, the exception is printed and
                    // the user sees no toast.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Holds one row's image view and its four text views, the exchange button included.
     */
    class ViewHolder{
        private ImageView psImg;
        private TextView psTitle,psScore,psEndDate,psExchange;
    }
}
