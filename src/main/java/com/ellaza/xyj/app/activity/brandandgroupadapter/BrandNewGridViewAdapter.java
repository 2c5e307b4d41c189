/*
 * Lays out a BrandNewBean's detail items as grid cells, each a third of the screen width, with a
 * square image and a name underneath. Sizes are computed once in the constructor and applied when
 * a cell is first inflated; recycled cells keep them. The last item shows its image but no name,
 * which BrandNewAdapter pairs with treating a tap on it as a "more" action.
 */
package com.ellaza.xyj.app.activity.brandandgroupadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.BrandNewBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

/**
 * Title: BrandNewGridViewAdapter.java
 */
public class BrandNewGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private int w;//每列宽度
    private int h;//每列高度
    private int wh;//每列图片宽高
    private int imgWh;
    private List<BrandNewBean.BrandItemsBean> mData;
    private BrandNewBean brandNewBean;
    private DisplayImageOptions countryOptions;

    public BrandNewGridViewAdapter(Context context, BrandNewBean bean) {
        mContext = context;
        // The items come straight from the bean's getDetail, and getCount, getItem and getView all
        // index that list.
        mData = bean.getDetail();
        // The image side is a third of the screen width after removing the pixel amount
        // ScreenUtil.getPixel gives for 24. On a 1080 px screen where that amount is 72, wh is
        // (1080 - 72) / 3 = 336 and w is 1080 / 3 = 360, so each image sits inside a slightly
        // wider cell. Integer division drops any remainder.
        wh = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 24)) / 3;
        w = ScreenUtil.getScreenWidth(mContext) / 3;
        h = ScreenUtil.getScreenWidth(mContext) / 3 + ScreenUtil.getPixel(mContext, 24);
        imgWh = wh - ScreenUtil.getPixel(mContext, 20);
        countryOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(MyApp.imageLoadingRes)
                .showImageOnLoading(MyApp.imageLoadingRes)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
                .showImageOnFail(MyApp.imageLoadingRes)
                .cacheOnDisk(true)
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_group_groupitem, null);
            vh = new ViewHolder();
            vh.name = (TextView) convertView
                    .findViewById(R.id.tv_group_groupName);
            vh.iv = (ImageView) convertView
                    .findViewById(R.id.iv_group_groupIv);
            // Cell width is fixed to w with wrap-content height, so the height follows the image
            // and the name.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(lp);
            // The cast requires the image's parent in view_group_groupitem to be a LinearLayout;
            // the image becomes a wh by wh square.
            LinearLayout.LayoutParams iLp = (LinearLayout.LayoutParams) vh.iv.getLayoutParams();
            iLp.width = wh;
            iLp.height = wh;
            vh.iv.setLayoutParams(iLp);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        BrandNewBean.BrandItemsBean bean = mData.get(position);
        ImageLoader.getInstance().displayImage(bean.getImgUrl(), vh.iv, countryOptions);
        // The last cell's name is set to empty on each bind rather than skipped, because a
        // recycled cell may still hold a name from another position.
        if(position==mData.size()-1){
            vh.name.setText("");
        }else{
            vh.name.setText(bean.getName());
        }

        return convertView;
    }

    /**
     * Caches the name and image views on the cell's tag.
     */
    class ViewHolder {
        TextView name;
        ImageView iv;
    }
}
