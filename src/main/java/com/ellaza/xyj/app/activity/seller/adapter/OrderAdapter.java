/*
 * Backs an order confirmation list: row 0 is the delivery address and each later row is one
 * seller's group from mData, shifted by one. getView inflates a new row on every call and ignores
 * convertView. Seller rows build their product sub-rows and divider lines by hand, bind totals,
 * freight, tax and any promotion, and store the typed message back into the bean. Taps on the
 * address row and the chat button go out through the OnOrderListener given to setOnOrderListener,
 * and updateAddressData swaps the address and redraws the list.
 */
package com.ellaza.xyj.app.activity.seller.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.AddressBean;
import com.ellaza.xyj.app.bean.CartItemBeans;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private Context mContext;
    private List<CartItemBeans> mData;
    private DisplayImageOptions options;
    private AddressBean mAddressData;
    private OnOrderListener mListener;
    /**
     * Position of the row whose message box was last touched, or -1 until one is touched. getView
     * uses it to give focus back to that box after the rows are rebuilt.
     */
    private int idex = -1;
    /**
     * These hold views of whichever seller row getView built most recently, and each call replaces
     * them.
     */
    private LinearLayout ll_item_promotionll;
    private TextView promotionStr;
    private TextView promotionPrice;

    public OrderAdapter(Context c, List<CartItemBeans> d) {
        mContext = c;
        mData = d;

        options = new DisplayImageOptions.Builder().showImageForEmptyUri(MyApp.imageLoadingRes)
                .showImageOnLoading(MyApp.imageLoadingRes).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).showImageOnFail(MyApp.imageLoadingRes)
                .cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
    }

    /**
     * A null address leaves row 0 showing the layout's own text.
     */
    public void updateAddressData(AddressBean d) {
        mAddressData = d;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The extra row is the address header, so an empty cart still gives a count of 1.
        return mData.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 returns the address, which may be null, and position n returns mData[n - 1].
        // For example, position 3 gives index 2.
        return position == 0 ? mAddressData : mData.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (position == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.view_order_rec_item, null);
            TextView nameTxt = (TextView) view.findViewById(R.id.TextView_item_name);
            TextView addressTxt = (TextView) view.findViewById(R.id.TextView_item_address);
            TextView phoneTxt = (TextView) view.findViewById(R.id.TextView_item_phone);
            // With no address set, the row keeps the layout's text. An id of zero or below counts
            // as no real address, so the row prompts the user to tap and add delivery information.
            if (mAddressData != null) {
                if (mAddressData.getAddressId() <= 0) {
                    nameTxt.setText("请点击添加收货信息");
                    addressTxt.setText("");
                    phoneTxt.setText("");
                } else {
                    nameTxt.setText(
                            "收件人：" + (TextUtil.isEmpty(mAddressData.getConsignee()) ? "" : mAddressData.getConsignee()));
                    addressTxt.setText(
                            "地址：" + (TextUtil.isEmpty(mAddressData.getAddress()) ? "" : mAddressData.getAddress()));
                    phoneTxt.setText(mAddressData.getTelephone());
                }

            }
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (mListener != null) {
                        mListener.onAddressClick();
                    }
                }
            });

        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.view_order_item, null);

            TextView sellerNameTxt = (TextView) view.findViewById(R.id.TextView_item_sellerName);
            TextView totalPriceTxt = (TextView) view.findViewById(R.id.TextView_item_totalPrice);
            TextView freightTxt = (TextView) view.findViewById(R.id.TextView_item_freight);
            TextView taxTxt = (TextView) view.findViewById(R.id.TextView_item_taxs);
            ll_item_promotionll = (LinearLayout) view.findViewById(R.id.ll_item_promotionll);
            promotionStr = (TextView) view.findViewById(R.id.tv_item_promotionStr);
            promotionPrice = (TextView) view.findViewById(R.id.tv_item_promotionPrice);
            LinearLayout prosContanier = (LinearLayout) view.findViewById(R.id.Contanier_item_products);
            ImageView chatBtn = (ImageView) view.findViewById(R.id.Btn_item_contact);
            EditText messageEt = (EditText) view.findViewById(R.id.EditText_message);

            // Final so the listeners below see this row's bean. The index is shifted past the
            // address row.
            final CartItemBeans d = mData.get(position - 1);
            // Each new EditText gets a watcher bound to this bean, so typed text lives in the bean
            // and survives the row being rebuilt. The setText below fires it once with the bean's
            // own message.
            messageEt.addTextChangedListener(new EditChangedListener(d));
            // Returning false leaves the touch to the EditText. Only the finger lift records which
            // row to refocus.
            messageEt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        idex = position;
                    }
                    return false;
                }
            });
            // Focus is cleared on every box and requested again only on the last-touched row, so
            // after notifyDataSetChanged the edit stays in the box the user chose.
            messageEt.clearFocus();
            if (idex != -1) {
                if (idex == position) {
                    messageEt.requestFocus();
                }
            }

            sellerNameTxt.setText("卖家：" + d.getSellerName());
            messageEt.setText(d.getMessage());
            // Each product adds a sub-row followed by a divider, so a line also follows the last
            // product.
            prosContanier.removeAllViews();
            for (CartItemBeans.CartProductBeans cd : d.getItemsPro()) {
                prosContanier.addView(createProductItem(d, cd));
                prosContanier.addView(createLine());
            }
            totalPriceTxt.setText("￥" + d.getProductTotalPrice());
            freightTxt.setText(d.getTotalFreight());
            taxTxt.setText(d.getTotalTax());
            // The promotion block is hidden when there is no promotion text or when the price
            // prints as exactly "0".
            if (d.getPromotionStr() == null || "0".equals(String.valueOf(d.getPromotionPrice()))) {
                ll_item_promotionll.setVisibility(View.GONE);
            }
            // Text and price are set even when the block is hidden.
            promotionStr.setText(d.getPromotionStr());
            promotionPrice.setText("-￥" + d.getPromotionPrice());
            chatBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (mListener != null) {
                        mListener.onChat(d.getEmchatId());
                    }
                }
            });
        }
        return view;
    }

    /**
     * Writes edits into the bean it was created with, not into the adapter's list.
     */
    class EditChangedListener implements TextWatcher {
        private CartItemBeans mData;

        public EditChangedListener(CartItemBeans d) {
            mData = d;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The whole text is copied on every change, so the bean always holds the current
            // message.
            mData.setMessage(s.toString());
        }
    }

    /**
     * Builds a full-width divider with a height of getPixel(1) and a light grey colour.
     */
    private View createLine() {
        View v = new View(mContext);
        int h = ScreenUtil.getPixel(mContext, 1);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        v.setLayoutParams(lp);
        v.setBackgroundColor(Color.parseColor("#E1E1E1"));
        return v;
    }

    /**
     * Inflates one product sub-row and fills its thumbnail, title, nationality, price and
     * quantity.
     */
    private View createProductItem(CartItemBeans item, CartItemBeans.CartProductBeans product) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_order_product_item, null);

        ImageView img = (ImageView) v.findViewById(R.id.ImageView_item_img);
        TextView titleTxt = (TextView) v.findViewById(R.id.TextView_item_title);
        TextView countryTxt = (TextView) v.findViewById(R.id.TextView_item_country);
        TextView priceTxt = (TextView) v.findViewById(R.id.TextView_item_price);
        TextView numberTxt = (TextView) v.findViewById(R.id.TextView_item_number);

        LinearLayout.LayoutParams imgLp = (LinearLayout.LayoutParams) img.getLayoutParams();
        // The thumbnail is square at one fifth of the screen width, for example 216 px on a 1080
        // px screen.
        imgLp.height = imgLp.width = ScreenUtil.getScreenWidth(mContext) / 5;
        img.setLayoutParams(imgLp);

        titleTxt.setText(product.getTitle());
        countryTxt.setText("国籍：" + product.getNationality());
        priceTxt.setText("￥" + product.getPresPrice());
        numberTxt.setText("x" + product.getNumber());
        ImageLoader.getInstance().displayImage(product.getImgUrl(), img, options);
        return v;
    }

    public void setOnOrderListener(OnOrderListener l) {
        mListener = l;
    }

    /**
     * Receives address-row taps and chat requests with the seller group's emchatId.
     */
    public interface OnOrderListener {
        public void onAddressClick();

        public void onChat(String emchatId);
    }

}
