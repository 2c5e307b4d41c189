/*
 * Adapts a list of BaseDataTypeListBean items to cells that each show an image, loaded by
 * Universal Image Loader from the item's URL, together with the item's name. Cell and image sizes
 * are computed once from the screen width in the constructor. They are applied only when a cell is
 * first inflated, so recycled cells keep them. The display options built by initImageLoader are
 * shared by every bind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.BaseDataTypeListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class GroupTypeAdapter extends BaseAdapter {

    private List<BaseDataTypeListBean> typeBeans;
    private Context mContext;
    //产品图片Options
    private DisplayImageOptions countryOptions;

    public GroupTypeAdapter(Context c,List<BaseDataTypeListBean>data){
        this.mContext = c;
        this.typeBeans = data;
        wh = (ScreenUtil.getScreenWidth(mContext)-ScreenUtil.getPixel(mContext, 24))/2;
        // w and h set both the cell width and the image box. With a 1080-pixel-wide screen, w is
        // 540 and h is 216, so each image is shown at 540 by 216 whatever the bitmap's own shape.
        w = ScreenUtil.getScreenWidth(mContext)/2;
        h = ScreenUtil.getScreenWidth(mContext)/5;
        imgWh = wh-ScreenUtil.getPixel(mContext, 20);
        // Must run before any getView call, since every bind passes countryOptions to the loader.
        initImageLoader();
    }

    @Override
    public int getCount() {
        return typeBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return typeBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int wh,w,h;
    private int imgWh;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView==null) {
            // The cell is inflated without a parent, so its layout params are set by hand just
            // below rather than coming from the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_hntype_item, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv_hntype_iv);
            AbsListView.LayoutParams pp = new AbsListView.LayoutParams(w,ViewGroup.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(pp);
            // The cast requires the image view's parent in view_hntype_item to be a
            // RelativeLayout; any other parent throws ClassCastException here.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.iv.getLayoutParams();
            lp.width = w;
            lp.height = h;
            holder.iv.setLayoutParams(lp);
            holder.typename = (TextView) convertView.findViewById(R.id.tv_hntype_name);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final BaseDataTypeListBean  data = typeBeans.get(position);
        // The loader cancels any earlier request on a recycled image view, so a fast scroll does
        // not leave another row's picture in place.
        ImageLoader.getInstance().displayImage(data.getUrl(), holder.iv, countryOptions);
        holder.typename.setText(data.getName());
        return convertView;
    }

    private void initImageLoader(){
        // The same placeholder is shown while loading, for a null or empty URL, and on failure.
        // RGB_565 uses two bytes per pixel with no alpha. The 300 ms fade-in applies only to
        // images fetched from the network, not to disk or memory cache hits.
        countryOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(MyApp.imageLoadingRes)
                .showImageOnLoading(MyApp.imageLoadingRes)
                .imageScaleType(ImageScaleType.EXACTLY).
                        bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
                .showImageOnFail(MyApp.imageLoadingRes).cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300, true, false, false))
                .build();
    }

    /**
     * Stored on each inflated cell through setTag, so later binds skip findViewById.
     */
    class ViewHolder{
        private ImageView iv;
        private TextView typename;
    }
}
