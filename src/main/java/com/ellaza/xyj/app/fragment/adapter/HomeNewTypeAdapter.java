/*
 * Supplies cells for a grid or list of type entries, each showing an image loaded by Universal
 * Image Loader above a name taken from a BaseDataTypeListBean. The constructor works out pixel
 * sizes from the screen width once and builds one set of display options that every cell shares.
 * getView inflates a cell only when no recycled view is offered, sizes it with those values, and
 * keeps its child views in a ViewHolder tag so later binds skip the lookups. The adapter reads the
 * list it was given directly, so callers change that list and then call notifyDataSetChanged.
 */
package com.ellaza.xyj.app.fragment.adapter;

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

public class HomeNewTypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<BaseDataTypeListBean> typeBeans;
    private int wh;
    private int w, h;
    private int imgWh;
    private DisplayImageOptions countryOptions;

    public HomeNewTypeAdapter(Context context, List<BaseDataTypeListBean> d) {
        this.mContext = context;
        this.typeBeans = d;

        // Half the screen width after a margin is taken off: if getScreenWidth returns 1080 and
        // getPixel(mContext, 24) returns 72, wh is (1080 - 72) / 2 = 504.
        wh = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(
                mContext, 24)) / 2;
        // The cell is half the screen wide and its image is half as tall as it is wide, so a 1080
        // px screen gives a 540 by 270 image.
        w = ScreenUtil.getScreenWidth(mContext) / 2;
        h = ScreenUtil.getScreenWidth(mContext) / 4;
        imgWh = wh - ScreenUtil.getPixel(mContext, 20);
        // Built once here and passed to every displayImage call, so a bind never builds a new
        // configuration.
        countryOptions = new DisplayImageOptions.Builder()
                // 设置图片Uri为空或是错误的时候显示的图片，默认为null
                .showImageForEmptyUri(MyApp.imageLoadingRes)
                // 设置图片加载或解码过程中的图片显示
                .showImageOnLoading(MyApp.imageLoadingRes)
                // 设置图片尺寸为整个View
                .imageScaleType(ImageScaleType.EXACTLY)
                // 该图片的类型 RGB_565比ARGB_8888图片质量稍低
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
                // 设置下载图片失败的显示
                .showImageOnFail(MyApp.imageLoadingRes).cacheOnDisk(true)
                // 设置图片的渐渐显示的方式,第一个参数是毫秒数
                .displayer(new FadeInBitmapDisplayer(300, true, false, false))
                .build();
    }

    @Override
    public int getCount() {
        return typeBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return typeBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            // Inflating with a null parent leaves the root without layout params, which is why the
            // code sets them by hand just below.
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.view_hntype_item, null);

            vh = new ViewHolder();
            vh.iv = (ImageView) view.findViewById(R.id.iv_hntype_iv);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(w, AbsListView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            // The cast requires the image to sit directly inside a RelativeLayout in
            // view_hntype_item, or it throws ClassCastException.
            RelativeLayout.LayoutParams iLp = (RelativeLayout.LayoutParams) vh.iv
                    .getLayoutParams();
            iLp.width = w;
            iLp.height = h;
            vh.iv.setLayoutParams(iLp);
            vh.typename = (TextView) view.findViewById(R.id.tv_hntype_name);

            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        BaseDataTypeListBean bean = typeBeans.get(i);
        // Runs for new and recycled cells alike, so the loader swaps out whatever image a reused
        // cell was showing for this row's URL.
        ImageLoader.getInstance().displayImage(bean.getUrl(), vh.iv,
                countryOptions);
        vh.typename.setText(bean.getName());
        return view;
    }

    class ViewHolder {
        private ImageView iv;
        private TextView typename;
    }

}
