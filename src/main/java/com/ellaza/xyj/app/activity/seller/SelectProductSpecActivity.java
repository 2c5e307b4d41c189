/*
 * Lets a buyer pick a product's specification options and a quantity, then either add the item to
 * the cart or settle it for immediate purchase. initViews reads the product details and a spec
 * JSON from the launching intent, shows them, and passes the JSON to handleString, which either
 * takes one ready spec or builds a row of selectable options for each spec group. Each option's
 * ProSpecClick records the choice in specMap, keyed by group; once every group has a choice, the
 * combined string goes to queryProductSpec, whose reply updates price, inventory and querySpecId.
 * The cart button then uses querySpecId, the quantity text and the intent's type to call addCart
 * or orderNow, and both finish the activity on success.
 */
package com.ellaza.xyj.app.activity.seller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.ProductSpecBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.ellaza.xyj.app.widget.FlowLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectProductSpecActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_sp_price;
	private TextView tv_sp_intenvory;
	private TextView tv_sp_minus;
	private TextView tv_sp_num;
	private TextView tv_sp_add;
	private LinearLayout ll_contains;
	/**
	 * Spec fields filled from the initial "obj" or from a query reply; querySpecId is reset to 0
	 * when a query finds no stock.
	 */
	private int queryOriginalPrice;
	private int queryInventory;
	private int querySpecId;
	private double queryCurrentPrice;
	/**
	 * Maps each spec group's typeSpecId to the typeSpecDetailId of the option chosen in that
	 * group, so picking again in a group replaces its entry rather than adding one.
	 */
	private HashMap<String, String> specMap;
	private String productId;
	private DisplayImageOptions options;	
	/**
	 * True when the spec JSON lists option groups, meaning a spec must be resolved to a nonzero
	 * querySpecId before the cart button does anything.
	 */
	private boolean specFlag = false; 
	private TextView tv_cart_add;
	/**
	 * Read in the cart button branch: "1" adds to cart, "2" orders now, and any other value does
	 * nothing.
	 */
	private String type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectprospec);
		// Built before initViews because initViews passes these options to displayImage.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(MyApp.imageLoadingRes)
		.showImageOnLoading(MyApp.imageLoadingRes)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true).showImageOnFail(MyApp.imageLoadingRes)
		.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
		initViews();
		
	}
	@Override
	protected void initDatas() {
	}

	@Override
	protected void initViews() {
		//接收收值
		Intent i = getIntent();
		type = i.getStringExtra("type");
		productId = i.getStringExtra("productId");
		String presPrice = i.getStringExtra("presPrice");
		String inventory = i.getStringExtra("inventory");
		String prospecString = i.getStringExtra("prospec");
		String title = i.getStringExtra("title");
		String miniImg = i.getStringExtra("miniImg");

		Log.v("121212", "presprice"+presPrice);
		specMap = new HashMap<String, String>();
		LinearLayout ll_sp_emptyll = (LinearLayout) findViewById(R.id.ll_sp_emptyll);
		tv_sp_price = (TextView) findViewById(R.id.tv_sp_price);
		tv_sp_intenvory = (TextView) findViewById(R.id.tv_sp_intenvory);
		tv_sp_minus = (TextView) findViewById(R.id.tv_sp_minus);
		tv_sp_num = (TextView) findViewById(R.id.tv_sp_num);
		tv_sp_add = (TextView) findViewById(R.id.tv_sp_add);
		tv_cart_add = (TextView) findViewById(R.id.tv_cart_add);
		ll_contains = (LinearLayout) findViewById(R.id.ll_contains);
		ImageView iv_sp_miniImg = (ImageView) findViewById(R.id.iv_sp_miniImg);
		ImageView iv_sp_miniImgZV = (ImageView) findViewById(R.id.iv_sp_miniImgZV);
		TextView tv_sp_title = (TextView) findViewById(R.id.tv_sp_title);
		ImageView iv_sp_close = (ImageView) findViewById(R.id.iv_sp_close);
		
		// The casts require this image to sit in a LinearLayout and the other in a RelativeLayout,
		// otherwise a ClassCastException is thrown.
		LinearLayout.LayoutParams imgLpp = (LinearLayout.LayoutParams) iv_sp_miniImgZV.getLayoutParams();
		// Both thumbnails are sized as fractions of screen width with integer division; on a
		// 1080-pixel screen the width is 1080*143/750 = 205 and the height is 1080*157/750 = 226.
		imgLpp.width = ScreenUtil.getScreenWidth(mContext)*143/750;
		imgLpp.height = ScreenUtil.getScreenWidth(mContext)*157/750;
		iv_sp_miniImgZV.setLayoutParams(imgLpp);
		
		RelativeLayout.LayoutParams imgLp = (RelativeLayout.LayoutParams) iv_sp_miniImg.getLayoutParams();
		imgLp.width = ScreenUtil.getScreenWidth(mContext)*143/750;
		imgLp.height = ScreenUtil.getScreenWidth(mContext)*157/750;
		iv_sp_miniImg.setLayoutParams(imgLp);
		
		ImageLoader.getInstance().displayImage(miniImg, iv_sp_miniImg, options);
		tv_sp_title.setText(title);
		// Intent values are shown first; handleString may overwrite price and inventory if the
		// spec JSON carries a ready "obj".
		tv_sp_price.setText(presPrice);
		tv_sp_intenvory.setText(inventory);
		ll_sp_emptyll.setOnClickListener(this);
		iv_sp_close.setOnClickListener(this);
		tv_sp_minus.setOnClickListener(this);
		tv_sp_add.setOnClickListener(this);
		tv_cart_add.setOnClickListener(this);
		handleString(prospecString);
	}
	/**
	 * 解析商品规格json属性
	 * @param prospecString
	 */
	private void handleString(String prospecString) {
		try {
			JSONObject json = new JSONObject(prospecString);
			// Any JSONException is caught below, leaving the intent's price and inventory on
			// screen and no option rows built.
			if(json.getString("code").equals("200")){
				JSONObject data = json.getJSONObject("data");
				if(data.has("obj")){
					specFlag = false;
					JSONObject obj = data.getJSONObject("obj");
					queryOriginalPrice = obj.getInt("originalPrice");
					queryInventory = obj.getInt("inventory");
					querySpecId = obj.getInt("specId");
					queryCurrentPrice = obj.getDouble("currentPrice");
					tv_sp_price.setText(String.valueOf(queryCurrentPrice));
					tv_sp_intenvory.setText(String.valueOf(queryInventory));
				}
				// Checked after "obj", so if both keys are present specFlag ends up true and a
				// selection is still required.
				if(data.has("items")){
					specFlag = true;
					String items = data.getString("items");
					Type typeOfT = new TypeToken<List<ProductSpecBean>>() {
                    }.getType();
					List<ProductSpecBean> temp = new Gson().fromJson(
							items, typeOfT);
					// Cleared so that repeated parsing does not stack duplicate rows; size is
					// passed on so each click handler knows how many groups must be chosen.
					ll_contains.removeAllViews();
					for (int i = 0; i < temp.size(); i++) {
						ProductSpecBean psBean = temp.get(i);
						View v = createProductSpecView(psBean,temp.size());
						ll_contains.addView(v);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	private View createProductSpecView(ProductSpecBean psBean,int size) {
		// Builds one group row: a title plus a FlowLayout holding one inflated option view per
		// spec detail item, in list order.
		View proSpecView = LayoutInflater.from(mContext).inflate(R.layout.view_prospec_view, null);
		TextView tv_ps_title = (TextView) proSpecView.findViewById(R.id.tv_ps_title);
		LinearLayout ll_ps_prospec = (LinearLayout) proSpecView.findViewById(R.id.ll_ps_prospec);
		FlowLayout proSpecFl = new FlowLayout(mContext);
		int layoutPadding = 5;
		proSpecFl.setPadding(layoutPadding, layoutPadding, layoutPadding, layoutPadding);
		tv_ps_title.setText(psBean.getTitle());
		List<ProductSpecBean.specDetailItem> sdItemList = new ArrayList<ProductSpecBean.specDetailItem>();
		sdItemList = psBean.getSpecDetailItems();
		for (int i = 0; i <sdItemList.size(); i++) {
			View v = LayoutInflater.from(mContext).inflate(R.layout.view_prospec_textview, null);
			TextView tv_spec_title = (TextView) v.findViewById(R.id.tv_spec_title);
			tv_spec_title.setText(sdItemList.get(i).getTitle());
			proSpecFl.addView(v, new ViewGroup.LayoutParams(
                   LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		ll_ps_prospec.addView(proSpecFl);
		int count = proSpecFl.getChildCount();

		// The child index i matches the position in getSpecDetailItems, which ProSpecClick uses to
		// look up the detail id; each child is cast to LinearLayout, so the option layout's root
		// must be one.
		for( int i=0; i<count; i++ ) {
			LinearLayout ll_proSpec = (LinearLayout) proSpecFl.getChildAt(i);
			ll_proSpec.setOnClickListener(new ProSpecClick(psBean, i, proSpecFl,size));
		}
		
		return proSpecView;
	}
	/**
	 * Click handler for one option: i is its index in the group, proSpecFl its group container,
	 * size the total number of groups.
	 */
	class ProSpecClick implements View.OnClickListener{
		private int i;
		private FlowLayout proSpecFl;
		private ProductSpecBean psBean;
		private int size;
		public ProSpecClick(ProductSpecBean psBean,int i,FlowLayout proSpecFl,int size) {
			this.i = i;
			this.proSpecFl=proSpecFl;
			this.psBean =psBean;
			this.size = size;
		}
		@Override
		public void onClick(View v) {
			LinearLayout ll = (LinearLayout) v;
			int count = proSpecFl.getChildCount();
			TextView tv = (TextView) ll.findViewById(R.id.tv_spec_title);;
			// Walks every option in the same group: the clicked one is highlighted and recorded,
			// and all others get the unselected colour and background.
			for( int j=0; j<count; j++ ){
				if(j==i){
					tv.setTextColor(Color.parseColor("#ffffff"));
					tv.setBackgroundResource(R.drawable.spec_bg_selected);
					specMap.put(psBean.getTypeSpecId(), psBean.getSpecDetailItems().get(i).getTypeSpecDetailId());
					
					// With two groups, the first pick leaves one entry and sends no query; the
					// second pick makes the size 2 and triggers the query, and every later pick
					// queries again with the updated map.
					if(specMap.size()==size){
						String specStr = getParseStrformMap(specMap);
						queryProductSpec(productId, specStr);
					}
				}else{
					LinearLayout otherLayout= (LinearLayout) proSpecFl.getChildAt(j);
					TextView otherTitle = (TextView) otherLayout.findViewById(R.id.tv_spec_title);
                    otherTitle.setTextColor(Color.parseColor("#333333"));
                    otherTitle.setBackgroundResource(R.drawable.spec_bg_unselected);
				}
			}
		}
		
	}
	/**
	 * 根据商品id和规格进行查询价格等属性
	 * @param productId
	 * @param jsonStr
	 */
	public void queryProductSpec(String productId, String jsonStr) {
		// On success the reply's data.obj updates the spec fields; reading data.obj before
		// checking the code means a reply without it throws and is swallowed by the catch.
		NetUtil.getInstance(mContext).product_querySpec(productId, jsonStr, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					String code = json.getString("code");
					JSONObject obj = json.getJSONObject("data").getJSONObject("obj");
					if(code.equals("200")){
						// An empty obj means no stock for this combination; querySpecId is set
						// back to 0 so the cart button asks for a spec again.
						if(obj.length()>0){
							queryOriginalPrice = obj.getInt("originalPrice");
							queryInventory = obj.getInt("inventory");
							querySpecId = obj.getInt("specId");
							queryCurrentPrice = obj.getDouble("currentPrice");
							tv_sp_price.setText(String.valueOf(queryCurrentPrice));
							tv_sp_intenvory.setText(String.valueOf(queryInventory));
						}else{
							querySpecId = 0;
							tv_sp_intenvory.setText("0");
							Toast.makeText(mContext, "该商品没有库存", Toast.LENGTH_LONG).show();;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Joins the map as "key:value" pairs separated by "@", e.g. {12→34, 15→40} gives "12:34@15:40"
	 * after the trailing "@" is cut; order follows HashMap iteration, and it reads specMap, not
	 * the parameter.
	 */
	public String getParseStrformMap(HashMap<String, String> map) {
		String str = "";
		for (Map.Entry<String, String> entry : specMap.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			str += key + ":" + value + "@";
		}
		// Only called once specMap holds at least one entry, so the string is never empty when the
		// last character is removed.
		str = str.substring(0, str.length()-1);
		return str;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_sp_emptyll:
			finish();
			break;
		case R.id.iv_sp_close:
			finish();
			break;
		case R.id.tv_sp_minus:
			int buyNum = Integer.valueOf(tv_sp_num.getText().toString());
			// Keeps the quantity at least 1: from 1 the result would be 0, so a toast is shown and
			// the number stays.
			if((buyNum-1)==0){
				Toast.makeText(mContext, "数量不能小于1", Toast.LENGTH_LONG).show();
			}else{
				tv_sp_num.setText(String.valueOf(buyNum-1));
			}
			break;
		case R.id.tv_sp_add:
			int buyNum2 = Integer.valueOf(tv_sp_num.getText().toString());
			// Compares against the inventory text on screen, so after a no-stock reply set it to
			// "0", no increase is allowed.
			int inventoryNum = Integer.valueOf(tv_sp_intenvory.getText().toString());
			if((buyNum2+1)>inventoryNum){
				Toast.makeText(mContext, "超过库存了", Toast.LENGTH_LONG).show();;
			}else{
				tv_sp_num.setText(String.valueOf(buyNum2+1));
			}
			break;
		case R.id.tv_cart_add:
			// Proceeds when the product has no option groups, or when a query (or the initial obj)
			// produced a nonzero spec id.
			if(!specFlag||(querySpecId!=0)){
				String buyNum3 = tv_sp_num.getText().toString();
				if(type.equals("1")){
					addCart(productId,String.valueOf(querySpecId),buyNum3);
				}
				if(type.equals("2")){
					orderNow(productId,String.valueOf(querySpecId),buyNum3);
				}
			}else{
				Toast.makeText(mContext, "请选择规格", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * On success opens the order screen with the product id, spec id and quantity as strings, then
	 * closes this picker.
	 */
	private void orderNow(final String productId, final String specId,final String buyNum) {
		//买家：商品立即购买
		NetUtil.getInstance(mContext).order_settleNow(productId, specId, buyNum, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				Intent orderNowIntent = AppIntent.getOrderNowActivity(mContext);
				orderNowIntent.putExtra("productId", productId);
				orderNowIntent.putExtra("querySpecId", specId);
				orderNowIntent.putExtra("buyNum", buyNum);
				startActivity(orderNowIntent);
				finish();
			}
		});
		
	}

	/**
	 * On success shows a confirmation toast and closes the picker; failures are left to
	 * DefaultAsyncCallback.
	 */
	private void addCart(String productId, final String specId, final String buyNum) {
		NetUtil.getInstance(mContext).cart_add(productId, specId, buyNum,
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						Toast.makeText(mContext, "加入购物车", Toast.LENGTH_SHORT).show();
						finish();
					}
				});
	}
}
