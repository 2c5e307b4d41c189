/*
 * Lists the user's orders of one type in a pull-to-refresh list with paging, and routes each
 * order's action buttons to refund, confirm, review, payment or refund-record screens. Paging uses
 * the same pgnm/state scheme as the category list, but pages start at 0. Screens opened with
 * request code 0 can return isUpdate to reload the list from the start, and updateCurrentData lets
 * the host do the same. After each successful response the fragment asks the hosting
 * MyOrderActivity to update its order counts.
 */
package com.ellaza.xyj.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ellaza.commonlibs.fragment.BaseFragment;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.EmptyView;
import com.ellaza.commonlibs.widget.xlistview.XListView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.activity.user.MyOrderActivity;
import com.ellaza.xyj.app.activity.user.adapter.OrderItemAdapter;
import com.ellaza.xyj.app.bean.MyOrderBean;
import com.ellaza.xyj.app.bean.OrderBean;
import com.ellaza.xyj.app.chat.activity.ChatActivity;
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

/*多个订单列表*/
public class OrderItemFragment extends BaseFragment {
	
	/**
	 * Argument key for the integer order type passed to order_list.
	 */
	public static final String KEY_ORDER_TYPE = "KEY_ORDER_TYPE";
	
	private EmptyView emptyView;
	private XListView xlistview;
	
	private OrderItemAdapter mAdapter;
	private List<MyOrderBean> mData;
	
	private int orderType;// 订单类型
	/**
	 * Zero-based page index: reset to 0 on first load and refresh, and increased only when a
	 * load-more response succeeds.
	 */
	private int pgnm;
	private int state;// 0 首次加载, 1 刷新, 2 加载更多
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order_item, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		orderType = getArguments().getInt(KEY_ORDER_TYPE);
		firstLoad();
	}
	
	private void firstLoad() {
		pgnm = 0;
		state = 0;
		
		xlistview.fisrtRefresh();
		/*加载给列表中添加数据*/
		loadData(pgnm);
	}
	
	/*刷新数据*/
	public void updateCurrentData(){
		// Re-reads the type and restarts at page 0 in first-load mode, so the one-second start
		// delay applies again.
		initDatas();
	};
	
	@Override
	protected void initViews() {
		emptyView = (EmptyView) findViewById(R.id.EmptyView);
		emptyView.troggle(false);
		
		xlistview = (XListView) findViewById(R.id.xlistview);
		
		mData = new ArrayList<MyOrderBean>();
		
		mAdapter = new OrderItemAdapter(mContext, mData);
		xlistview.setAdapter(mAdapter);
		xlistview.setPullLoadEnable(false);
		
		mAdapter.setOnOrderItemClickListener(new OrderItemAdapter.OnOrderItemClickListener() {
			
			@Override
			public void onChat(String uid) {
				// Without a logged-in uid, the login screen opens instead of the chat.
				if(null == MyApp.uid){
					startActivity(AppIntent.getLoginActivity(mContext));
				}else{
					Intent intent = new Intent(mContext, ChatActivity.class);
					intent.putExtra("userId", uid);
					OrderItemFragment.this.startActivity(intent);
				}
			}
			
			@Override
			public void onStateClick(int orderType, int buttonType, int position) {
				// position indexes mData directly, so it must match the adapter's current list.
				final MyOrderBean bean = mData.get(position);
				// The pair of buttonType and the order's orderType selects the target screen;
				// combinations not handled below do nothing.
				if(buttonType == 1){
					if (orderType == 1) {
						Intent intent = AppIntent
								.getRefunReasonActivity(mContext);
						intent.putExtra("KEY_ORDER_ID",
								String.valueOf(bean.getOrderId()));
						// Request code 0 lets onActivityResult reload the list when this screen
						// reports an update.
						startActivityForResult(intent, 0);
					} else if (orderType == 4) {
						Intent intent = AppIntent.getConfirmActivity(mContext);
						intent.putExtra("KEY_ORDER_ID",
								String.valueOf(bean.getOrderId()));
						startActivityForResult(intent, 0);
					} else if (orderType == 5) {
						// Only an order whose commSta is "0" opens the review screen; any other
						// value shows a toast instead.
						if ("0".equals(bean.getCommSta())) {
							Intent intent = AppIntent
									.getAppraiseActivity(mContext);
							intent.putExtra("KEY_ORDER_ID",
									String.valueOf(bean.getOrderId()));;
							startActivityForResult(intent, 0);
						} else {
							Toast.makeText(mContext, "已经评论了", Toast.LENGTH_SHORT)
									.show();
						}
					}
				}else if(buttonType == 2){
					if(orderType == 1){
						// Builds a minimal OrderBean with the order number and amount as strings
						// for the submit screen, tagged with from "10". It is not started for a
						// result, so returning does not reload the list.
						OrderBean orderbean = new OrderBean();
						orderbean.setOrderNum(String.valueOf(bean.getOrderNum()));
						orderbean.setTotal(String.valueOf(bean.getPayMoney()));
						Log.v("121212", "订单  orderbewn"+orderbean);
						Intent intent = AppIntent.getSubmitOrderActivity(mContext);
						intent.putExtra("KEY_DATA", orderbean);
						intent.putExtra("from", "10");
						startActivity(intent);
					}else if(orderType == 7){/*查看退款详情*/
						Intent intent = AppIntent.getRefundRecordActivity(mContext);
						intent.putExtra("KEY_ORDER_ID",
								String.valueOf(bean.getOrderId()));// 订单id
						startActivityForResult(intent, 0);
					} else if (orderType == 4) {/*申请退款*/
						// A refundSta of "7" switches this button from applying for a refund to
						// viewing the refund record.
						if(!bean.getRefundSta().equals("7")){
							Intent intent = AppIntent.getRefundActivity(mContext);// 申请退款
							intent.putExtra("KEY_ORDER_ID",
									String.valueOf(bean.getOrderId()));// 订单id
							startActivityForResult(intent, 0);
						} else {/*查看退款详情*/
							Intent intent = AppIntent.getRefundRecordActivity(mContext);
							intent.putExtra("KEY_ORDER_ID",
									String.valueOf(bean.getOrderId()));// 订单id
							startActivityForResult(intent, 0);
						}
					}
				}
			}
			
			@Override
			public void onItemClick(MyOrderBean bean) {
				Intent intent = AppIntent.getOrderDetailActivity(mContext);
				intent.putExtra("KEY_ORDER_ID", bean.getOrderId());// 订单id
				startActivity(intent);
			}
		});
		
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				state = 1;
				pgnm = 0;
				loadData(pgnm);
			}
			
			@Override
			public void onLoadMore() {
				state = 2;
				// pgnm itself is advanced only in the success callback.
				loadData(pgnm+1);
			}
		});
		
	}
	/*
	 * pgnm页数
	 * 加载数据
	 */
	private void loadData(final int pgnm) {
		NetUtil.getInstance(mContext).order_list(orderType, pgnm,
				new DefaultAsyncCallback(mContext) {
					
					@Override
					public void onSuccess(String response) {
						super.onSuccess(response);
						Log.v("myorder", response);
						try {
							JSONObject json = new JSONObject(response);
							// The code is compared as text; Android's JSONObject.getString turns a
							// numeric 200 into "200", so both forms match.
							if (json.getString("code").equals("200")) {
								
								JSONObject data = json.getJSONObject("data");
								final int totalNum = data.getInt("totalNum");// 总数
								// The host may not be a MyOrderActivity; a failed cast or call is
								// ignored so the list still updates.
								try {
									//更新订单页面data
									(  (MyOrderActivity)(OrderItemFragment.this.getActivity())  ).updataMyOrderNum();
								} catch (Exception e) {
								}
								if(data.has("sellerItems")){
									String items = data.getString("sellerItems");//订单列表
									Type typeOfT = new TypeToken<List<MyOrderBean>>(){}.getType();
									List<MyOrderBean> temp = new Gson().fromJson(items, typeOfT);
									
									if(state != 2){
										mData.clear();
									}else{
										OrderItemFragment.this.pgnm++;
									}
									mData.addAll(temp);
									mAdapter.notifyDataSetChanged();
									
									if (mData.size() < totalNum) {
										xlistview.setPullLoadEnable(true);
									} else {
										xlistview.setPullLoadEnable(false);
									}
								}else{
									// With no sellerItems the page counts as empty: refresh or
									// first load clears the list, load-more still advances pgnm,
									// and the load-more setting stays as it was.
									if(state != 2){
										mData.clear();
									}else{
										OrderItemFragment.this.pgnm++;
									}
									mAdapter.notifyDataSetChanged();
								}
							} else {
								Toast.makeText(getActivity(),json.getString("msg")+"a",Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							
						} finally{
							// Runs on every success path and on parse errors, so the loading
							// indicator stops and the empty view follows mData.
							onComplete(xlistview, state);
							emptyView.troggle(mData.isEmpty());
						}
					};

					@Override
					public void sendStartMessage() {
						super.sendStartMessage();
						if (state == 0) {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					};

					@Override
					public void onFail(int errNo, String error) {
						// A failed request stops the indicators and keeps the current list and
						// page.
						onComplete(xlistview, state);
						emptyView.troggle(mData.isEmpty());
					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only for request code 0 with RESULT_OK (-1) and an isUpdate extra of true; other
		// results leave the list as it is.
		if (0 == requestCode && -1 == resultCode) {
			Boolean isRefresh = data.getBooleanExtra(
					"isUpdate", false);
			if (isRefresh) {
				firstLoad();
			}
		}
	}
	
}
