/*
 * Lists the refund applications of one order, whose id comes in the KEY_ORDER_ID extra. loadData
 * fetches them once and keeps each item as a raw JSONObject in mData. RecordAdapter shares that
 * list and draws each item as reason, time and a grid of proof images. The result telling the
 * caller to reload is set at creation, so it goes back however the screen is closed.
 */
package com.ellaza.xyj.app.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.EmptyView;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.commonlibs.widget.noscrollgridview.NoScrollGridView;
import com.ellaza.xyj.app.adapter.ImageAdapter;
import com.ellaza.xyj.app.net.NetUtil;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款记录：列出订单的退款申请（原因、时间、凭证图片），关闭时让订单列表刷新
 */
public class RefundRecordActivity extends BaseActivity {

	/**
	 * Extra key of the order id, read in initDatas before the list is requested.
	 */
	public static final String KEY_ORDER_ID = "KEY_ORDER_ID";

	private String orderId;
	private EmptyView emptyView;
	private List<JSONObject> mData;
	private RecordAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund_record);
		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			@Override
			public void navClick(int which) {
				finish();
			}
		});
		// 返回后订单列表重新加载
		Intent intent = new Intent();
		intent.putExtra("isUpdate", true);
		// Set before any loading, so RESULT_OK with isUpdate true is returned even if the list
		// fails to load or the user leaves at once.
		setResult(RESULT_OK, intent);
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		orderId = getIntent().getStringExtra(KEY_ORDER_ID);
		loadData();
	}

	@Override
	protected void initViews() {
		emptyView = (EmptyView) findViewById(R.id.EmptyView);
		emptyView.troggle(false);
		ListView listView = (ListView) findViewById(R.id.ListView);
		mData = new ArrayList<JSONObject>();
		mAdapter = new RecordAdapter(mContext, mData);
		listView.setAdapter(mAdapter);
	}

	private void loadData() {
		NetUtil.getInstance(mContext).refundList(orderId, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						JSONArray items = json.getJSONObject("data").getJSONArray("items");
						// The list is cleared only after the reply is known to be good, so an
						// error code or bad JSON keeps what was shown before.
						mData.clear();
						for (int i = 0; i < items.length(); i++) {
							mData.add(items.getJSONObject(i));
						}
						mAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// Runs on every outcome of a received reply, so the empty view is shown
					// exactly when no record is held.
					emptyView.troggle(mData.isEmpty());
				}
			}

			@Override
			public void onFail(int code, String s) {
				super.onFail(code, s);
				emptyView.troggle(mData.isEmpty());
			}
		});
	}

	/**
	 * 退款记录的一行：退款原因、时间、凭证图片（imgItems，逗号分隔，与申请退款时提交的一样）
	 */
	static class RecordAdapter extends BaseAdapter {
		private Context mContext;
		private List<JSONObject> mData;

		/**
		 * Keeps the activity's list itself, so notifyDataSetChanged after mData changes is enough
		 * to redraw.
		 */
		RecordAdapter(Context ctx, List<JSONObject> data) {
			mContext = ctx;
			mData = data;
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
			if (convertView == null) {
				// No view holder is used, so each bind looks the views up again on the recycled
				// row.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.view_refund_record_item, null);
			}
			JSONObject d = mData.get(position);
			((TextView) convertView.findViewById(R.id.TextView_item_reason)).setText(d.optString("reason"));
			((TextView) convertView.findViewById(R.id.TextView_item_time)).setText(d.optString("createTime"));
			List<String> imgs = new ArrayList<String>();
			// optString gives an empty string for a missing key, so a record without images shows
			// no grid. Example: "a.jpg,b.jpg" splits into two images.
			String imgItems = d.optString("imgItems");
			if (!TextUtil.isEmpty(imgItems)) {
				imgs.addAll(Arrays.asList(imgItems.split(",")));
			}
			NoScrollGridView gridView = (NoScrollGridView) convertView.findViewById(R.id.GridView_item_imgs);
			// A new image adapter is set on each bind, since a recycled row may still hold the
			// previous record's images. The grid is hidden when the list is empty.
			gridView.setAdapter(new ImageAdapter(mContext, imgs, false));
			gridView.setVisibility(imgs.isEmpty() ? View.GONE : View.VISIBLE);
			return convertView;
		}
	}
}
