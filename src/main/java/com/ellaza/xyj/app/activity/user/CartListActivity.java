/*
 * Shows the user's cart as a list grouped by seller. loadData fetches it from the server and fills
 * the shared mData list that CartListAdapter draws. The selected entries are kept as string cart
 * ids in cartIds. Seller, product and select-all checkboxes add ids to or remove them from that
 * list and keep each bean's product flag in step. After a selection, loadCartDiscount asks the
 * server for the discount and pay total shown at the bottom. Changing a quantity or deleting an
 * item clears the selection and zeroes the totals, and the list is reloaded once the server
 * reports success.
 */
package com.ellaza.xyj.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.activity.user.adapter.CartListAdapter;
import com.ellaza.xyj.app.bean.CartListBean;
import com.ellaza.xyj.app.chat.activity.ChatListActivity;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CartListActivity extends BaseActivity {

	private XListView xlistview;
	private List<CartListBean> mData;
	private CartListAdapter mAdapter;
	/**
	 * 0 marks the first load and 1 a pull-to-refresh; loadData hands it to onComplete together
	 * with the list view when the request ends.
	 */
	private int state;
	private TextView tv_cl_order,tv_cl_promotionPrice;
	private TextView tv_cl_total;
	
	/**
	 * Cart ids of the selected items, in the order they were picked; getCardStr and the order
	 * button join them in this order, and the order button's count label shows its size.
	 */
	private List<String> cartIds;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cartlist);
		// initViews must run first, because firstLoad uses xlistview and loadData writes into the
		// mData list and the adapter that initViews creates.
		initViews();
		initDatas();
	}
	
	@Override
	protected void initDatas() {
		firstLoad();
	}
	
	private void firstLoad(){
		state = 0;
		xlistview.fisrtRefresh();
		loadData();		
	}

	@Override
	protected void initViews() {
		// Created before any listener below is attached, since every checkbox handler and the
		// order button read or change it.
		cartIds = new ArrayList<String>();
		
		findViewById(R.id.tv_cl_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CartListActivity.this.finish();
			}
		});
		
		findViewById(R.id.cart_img).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ChatListActivity.class);
				startActivity(intent);
			}
		});
		
		tv_cl_promotionPrice=(TextView) findViewById(R.id.tv_cl_promotionPrice);
		xlistview = (XListView) findViewById(R.id.xlv_cartlist);
		final LinearLayout ll_cl_checkbox = (LinearLayout) findViewById(R.id.ll_cl_checkbox);
		final CheckBox cb_cl_checkbox = (CheckBox) findViewById(R.id.cb_cl_checkbox);
		tv_cl_total = (TextView) findViewById(R.id.tv_cl_total);		
		tv_cl_order = (TextView) findViewById(R.id.tv_cl_order);
		
		mData = new ArrayList<CartListBean>();
		mAdapter = new CartListAdapter(mContext, mData);		
		xlistview.setAdapter(mAdapter);
		xlistview.setPullLoadEnable(false);  //禁用加载更多
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				// loadData only sends the request, so clearing cartIds right after it, before the
				// reply, drops the old selection and sets the button count to 0 while the list
				// reloads.
				state=1;
				loadData();
				cartIds.clear();
				tv_cl_order.setText("结算("+cartIds.size()+")");
			}
			
			@Override
			public void onLoadMore() {				
			}
		});
		
		tv_cl_order.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				Log.v("121212",cartIds.toString());
				// Builds the same comma list as getCardStr, e.g. ids 12, 15 and 20 give
				// "12,15,20".
				StringBuilder sb = new StringBuilder();	      	
		      	for (int i = 0; i < cartIds.size(); i++) {				 
		      		if (i != cartIds.size()-1) {
						sb.append(cartIds.get(i)+",");
					}else {
						sb.append(cartIds.get(i));
					}		
				}
		      	Log.v("121212","cartIds"+sb.toString()+"::"+sb.length());
				// With nothing selected only a toast is shown; the order screen opens only with at
				// least one id.
				if (cartIds.size() <= 0) {
					Toast.makeText(mContext,"请选择商品", Toast.LENGTH_SHORT).show();
				}else {
					Intent orderIntent = AppIntent.getOrderActivity(mContext);
					orderIntent.putExtra("cartIds", sb.toString());
					CartListActivity.this.startActivity(orderIntent);
				}
			}
		});
		
		mAdapter.setMySellerCheckListener(new CartListAdapter.MySellerCheckListener() {
			
			@Override
			public void onMySellerCheckClick(LinearLayout ll,ArrayList<CartListBean.CartListProductBean> clpbeanList,
					final boolean b) {
				// Child rows of ll are paired with clpbeanList by index, so the layout must hold
				// one row per product in the same order. Ids already in cartIds are skipped, so
				// checking a partly selected seller adds only the rest.
				if (b) {
					getSellerTotal(clpbeanList);
					for (int i = 0; i < ll.getChildCount(); i++) {
						CheckBox cb = (CheckBox) ll.getChildAt(i).findViewById(R.id.cb_clp_check);
						cb.setChecked(true);	
					 
						if (!cartIds.contains(String.valueOf(clpbeanList.get(i).getCartId()))) {
							cartIds.add(String.valueOf(clpbeanList.get(i).getCartId()));
							clpbeanList.get(i).setProductFlag(true);
						}						
					}
					tv_cl_order.setText("结算("+cartIds.size()+")");
					
					// The whole selection, not only this seller's items, is sent for a new
					// discount quote.
					String cardString = getCardStr();
					loadCartDiscount(cardString);
					
				}else {
					getSellerMusTotal(clpbeanList);
					// Only ids that are present are removed and unflagged; the seller's other rows
					// are just unchecked.
					for (int i = 0; i < ll.getChildCount(); i++) {
						CheckBox cb = (CheckBox) ll.getChildAt(i).findViewById(R.id.cb_clp_check);
						cb.setChecked(false);
						
						if (cartIds.contains(String.valueOf(clpbeanList.get(i).getCartId()))) {
							cartIds.remove(String.valueOf(clpbeanList.get(i).getCartId()));
							clpbeanList.get(i).setProductFlag(false);
						}
				
					}
					tv_cl_order.setText("结算("+cartIds.size()+")");
					// Unchecking a seller zeroes the discount and total locally instead of asking
					// the server again, and also clears the select-all box.
					tv_cl_promotionPrice.setText("已优惠0.0元");
					tv_cl_total.setText("合计："+"0.0");
					cb_cl_checkbox.setChecked(false);
				}
				
			}
			
			@Override
			public void onMyProductCheckClick(CartListBean.CartListProductBean clpBean,boolean b) {
				String cardId = String.valueOf(clpBean.getCartId());
				float price = Float.valueOf(clpBean.getPresPrice());
				int beanNum = clpBean.getNumber();
				if (b) {
					// Checking one product adds its id and asks the server to price the full
					// selection again.
					cartIds.add(cardId);
					clpBean.setProductFlag(true);
					tv_cl_order.setText("结算("+cartIds.size()+")");
					
					String cardString = getCardStr();
					loadCartDiscount(cardString);
					
				}else{
					// List.remove(Object) drops the first matching string. The totals are zeroed
					// first and fetched again only while something stays selected, so an empty
					// selection shows 0.0 without a server call.
					cartIds.remove(cardId);
					clpBean.setProductFlag(false);
					// Unchecking any single product also clears the select-all box.
					cb_cl_checkbox.setChecked(false);
					tv_cl_order.setText("结算("+cartIds.size()+")");
					tv_cl_promotionPrice.setText("已优惠0.0元");
					tv_cl_total.setText("合计："+"0.0");
					if (!cartIds.isEmpty()) {
						loadCartDiscount(getCardStr());
					}
				}
			}
			
			@Override
			public void proDelete(CartListBean clBean, CartListBean.CartListProductBean beanlist) {
				// The request is asynchronous: the selection and totals are reset at once, and the
				// list is reloaded only when the server answers with code 200.
				cart_delete(clBean,beanlist);
				cartIds.clear();
				tv_cl_promotionPrice.setText("已优惠0.0元");
				tv_cl_total.setText("合计："+"0.0");
				cb_cl_checkbox.setChecked(false);
				tv_cl_order.setText("结算("+cartIds.size()+")");				
			}
			
			@Override
			public void onMinusProClick(CartListBean clBean,
					CartListBean.CartListProductBean beanlist) {
				// Same reset as proDelete; cart_del sends this product's id and spec id.
				cart_del(clBean,beanlist);
				cartIds.clear();
				tv_cl_promotionPrice.setText("已优惠0.0元");
				tv_cl_total.setText("合计："+"0.0");
				cb_cl_checkbox.setChecked(false);
				tv_cl_order.setText("结算("+cartIds.size()+")");	
			}
			
			@Override
			public void onAddProClick(CartListBean clBean, CartListBean.CartListProductBean beanlist) {
				// Same reset as proDelete; cart_add sends this product and spec with a count of
				// "1".
				cart_add(clBean,beanlist);
				cartIds.clear();
				tv_cl_promotionPrice.setText("已优惠0.0元");
				tv_cl_total.setText("合计："+"0.0");
				cb_cl_checkbox.setChecked(false);
				tv_cl_order.setText("结算("+cartIds.size()+")");
			}

			@Override
			public void onProClick(CartListBean.CartListProductBean proBean) {
				Intent intent = AppIntent.getProductDetailActivity(mContext);
				// The product id goes to the detail screen as a string under "KEY_ID".
				intent.putExtra("KEY_ID", String.valueOf(proBean.getProductId()));
				startActivity(intent);
			}
		});
		ll_cl_checkbox.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The checkbox's current state picks the direction. When it is checked, every
				// seller and product flag is cleared and cartIds is emptied. Otherwise every
				// product's id is added (ids already present are skipped), and then all flags are
				// set true.
				if (cb_cl_checkbox.isChecked()) {
					cb_cl_checkbox.setChecked(false);
					for ( int i = 0 ; i < mData.size() ; i++){
						CartListBean beanlist = mData.get(i);
						beanlist.setSellerFlag(false);
						List<CartListBean.CartListProductBean> clpbeans  =  beanlist.getItemsPro();
							for ( int j = 0 ; j < clpbeans.size() ; j++){
								CartListBean.CartListProductBean clpbean = clpbeans.get(j);
								clpbean.setProductFlag(false);
							}	
						// These calls sit inside the seller loop, so they run once per seller and
						// not at all when mData is empty.
						cartIds.clear();
						tv_cl_order.setText("结算("+cartIds.size()+")");
						mAdapter.notifyDataSetChanged();
						tv_cl_promotionPrice.setText("已优惠0.0元");
					   tv_cl_total.setText("合计："+"0.0");
					}					
				}else{
					for ( int i = 0 ; i < mData.size() ; i++){
						CartListBean beanlist = mData.get(i);						
						List<CartListBean.CartListProductBean> clpbeans  =  beanlist.getItemsPro();
						for ( int j = 0 ; j < clpbeans.size() ; j++){							
							CartListBean.CartListProductBean clpbean = clpbeans.get(j);
							if (!cartIds.contains(String.valueOf(clpbean.getCartId()))) {								
								cartIds.add(String.valueOf(clpbean.getCartId()));
							} 						
						} 
					}
					for ( int i = 0 ; i < mData.size() ; i++){
						
						CartListBean beanlist = mData.get(i);		
						ArrayList<CartListBean.CartListProductBean> clpbeanList  = beanlist.getItemsPro();		
							float total =  getTotal(clpbeanList);
					}
					
					tv_cl_order.setText("结算("+cartIds.size()+")");
					cb_cl_checkbox.setChecked(true);
					
					
					for ( int i = 0 ; i < mData.size() ; i ++){	
						
				     	CartListBean beanlist = mData.get(i);
				     	beanlist.setSellerFlag(true);
				     	List<CartListBean.CartListProductBean> clpbeans  =  beanlist.getItemsPro();
				     	for ( int j = 0 ; j < clpbeans.size() ; j++){
							CartListBean.CartListProductBean clpbean = clpbeans.get(j);
							clpbean.setProductFlag(true);
						}				    															
						// The redraw and the discount request sit inside the seller loop; with
						// three sellers the full id list is quoted three times.
						mAdapter.notifyDataSetChanged();
						String cardString = getCardStr();
						loadCartDiscount(cardString);
						
				  }
					}
				}
		});
	}
	
	/**
	 * Sends the joined ids to cart_discount. When the code is "200" (compared as a string), it
	 * shows data.promotionPrice and data.payPrice exactly as the server gives them. Any other code
	 * leaves the labels as they were, and a malformed reply only prints the stack trace.
	 */
	protected void loadCartDiscount(String cardString) {
		NetUtil.getInstance(mContext).cart_discount(cardString, new DefaultAsyncCallback(mContext){
            public void onSuccess(String t) {
            	super.onSuccess(t);
            	try {
					JSONObject json = new JSONObject(t);
					if (json.getString("code").equals("200")) {
						JSONObject data = json.getJSONObject("data");
						String promotionPrice = data.getString("promotionPrice");
						tv_cl_promotionPrice.setText("已优惠："+promotionPrice+"元");
						String payPrice = data.getString("payPrice");
						tv_cl_total.setText("合计："+payPrice);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
            } 
        });
	}

	/**
	 * Joins cartIds with commas and no trailing comma: ["3","7"] gives "3,7" and a single id gives
	 * just that id.
	 */
	protected String getCardStr() {
		StringBuilder sb = new StringBuilder();	      	
      	for (int i = 0; i < cartIds.size(); i++) {				 
      		if (i != cartIds.size()-1) {
				sb.append(cartIds.get(i)+",");
			}else {
				sb.append(cartIds.get(i));
			}		
		};
		return sb.toString();		
	}

	/**
	 * On code 200 the cart is reloaded; the server's msg is toasted for any parsed reply, and a
	 * malformed reply is ignored without a message.
	 */
	protected void cart_add(CartListBean clBean,CartListBean.CartListProductBean beanlist) {
		NetUtil.getInstance(mContext).cart_add(String.valueOf(beanlist.getProductId()), String.valueOf(beanlist.getSpecId()), "1", new DefaultAsyncCallback(mContext){
            public void onSuccess(String t) {
                super.onSuccess(t);
                try{
                    JSONObject json = new JSONObject(t);
                    if (json.getInt("code") == 200){
                    	loadData();
                    }
                    Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
                }catch (JSONException e){
                }
            }
        });	
	}
	
	
	
	/**
	 * Sends this product's id and spec id; reloads on code 200 and toasts msg, as cart_add does.
	 */
	protected void cart_delete(CartListBean clBean,CartListBean.CartListProductBean beanlist) {
		NetUtil.getInstance(mContext).cart_delete(String.valueOf(beanlist.getProductId()),String.valueOf(beanlist.getSpecId()), new DefaultAsyncCallback(mContext){
            public void onSuccess(String t) {
                super.onSuccess(t);
                try{
                    JSONObject json = new JSONObject(t);
                    if (json.getInt("code") == 200){
                    	loadData();
                    }
                    Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
                }catch (JSONException e){
                }
            }
        });
	}

	/**
	 * Sums presPrice times number over products whose flag is false. For example, unflagged rows
	 * 2.5×2 and 1.0×3 give 8.0. A price that Float.valueOf cannot parse throws
	 * NumberFormatException.
	 */
	protected float getTotal(ArrayList<CartListBean.CartListProductBean> clpbeanList) {
		float f = 0;
		for (int i = 0; i < clpbeanList.size(); i++) {
			CartListBean.CartListProductBean clpBean = clpbeanList.get(i);
			boolean res = clpBean.getProductFlag();
			if(!res){
			float price = Float.valueOf(clpBean.getPresPrice());	
			int num = clpbeanList.get(i).getNumber();
			f+=num*price;
		}
		}
		return f;		
	}	

	/**
	 * Same sum as getTotal: only products whose flag is false are counted.
	 */
	protected float getSellerTotal(ArrayList<CartListBean.CartListProductBean> clpbeanList) {
		float f = 0;
		for (int i = 0; i < clpbeanList.size(); i++) {
			CartListBean.CartListProductBean clpBean = clpbeanList.get(i);
			boolean res = clpBean.getProductFlag();
			if(!res){
			float price = Float.valueOf(clpBean.getPresPrice());	
			int num = clpbeanList.get(i).getNumber();
			f+=num*price;
		}
		}
		return f;		
	}
	
	/**
	 * Counts only flagged products; flagged 2.5×2 next to an unflagged 1.0×3 gives 5.0.
	 */
	protected float getSellerMusTotal(ArrayList<CartListBean.CartListProductBean> clpbeanList) {
		float f = 0;
		for (int i = 0; i < clpbeanList.size(); i++) {
			CartListBean.CartListProductBean clpBean = clpbeanList.get(i);
			boolean res = clpBean.getProductFlag();
			if(res){
			float price = Float.valueOf(clpBean.getPresPrice());	
			int num = clpbeanList.get(i).getNumber();
			f+=num*price;
		}
		}
		return f;		
	}	
	
	/**
	 * Sends this product's id and spec id to cart_del; reloads on code 200 and toasts msg.
	 */
	protected void cart_del(CartListBean clBean,CartListBean.CartListProductBean beanlist) {
		NetUtil.getInstance(mContext).cart_del(String.valueOf(beanlist.getProductId()),String.valueOf(beanlist.getSpecId()), new DefaultAsyncCallback(mContext){
            public void onSuccess(String t) {
                super.onSuccess(t);
                try{
                    JSONObject json = new JSONObject(t);
                    if (json.getInt("code") == 200){
                    	loadData();
                    }
                    Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
                }catch (JSONException e){
                }
            }
        });
	}
	
	/**
	 * On code 200 it replaces the contents of mData with the beans that Gson parses from
	 * data.items, or empties the list when items is absent, and then refreshes the adapter. mData
	 * is cleared and refilled, not replaced, because it is the list object given to the adapter.
	 * Any other code only toasts msg and leaves the list as it was. The finally block and onFail
	 * both call onComplete, so it runs after every reply and after a failed request.
	 */
	private void loadData(){
		NetUtil.getInstance(mContext).cart_list(new DefaultAsyncCallback(mContext){
            public void onSuccess(String t) {
                super.onSuccess(t);
                try{
                    JSONObject json = new JSONObject(t);
                    if (json.getInt("code") == 200){
                        JSONObject data = json.getJSONObject("data");
                        Log.v("购物车", t);
                        if(data.has("items")){
                       	String items = data.getString("items");
                       	// The TypeToken carries the generic List<CartListBean> type, which a plain
                       	// class literal would lose.
                       	Type typeOfT = new TypeToken<List<CartListBean>>(){}.getType();
                       	List<CartListBean> temp = new Gson().fromJson(items, typeOfT);
                       	mData.clear();
						tv_cl_order.setText("结算("+cartIds.size()+")");
						mData.addAll(temp);
                        }else{
                        	mData.clear();
                        	tv_cl_order.setText("结算("+cartIds.size()+")");
                        }
                       	mAdapter.notifyDataSetChanged();

                    }else {
                        Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                }catch(JSONException e) {

                }finally {

                    onComplete(xlistview, state);
                }
            }

            @Override
            public void onFail(int code, String s) {
                super.onFail(code, s);
                onComplete(xlistview, state);
            }
        });
	}

}
