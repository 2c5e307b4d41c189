/*
 * Lets the user pick a payment channel for an OrderBean passed in by intent, then starts that
 * channel's payment. Alipay runs on a worker thread and reports to mHandler, UnionPay returns
 * through onActivityResult, and WeChat reports through a broadcast caught by MsgScoreReceiver; the
 * balance option opens a separate activity instead. Each channel's outcome ends in
 * payOrderCallback, which reports the status to the server and, on success, opens the wallet or
 * order list and finishes. payType is shared between the selector rows and the submit button,
 * while isWXPay and isCallBack let onResume spot a WeChat payment that came back without a
 * broadcast.
 */
package com.ellaza.xyj.app.activity.seller;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.bean.OrderBean;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.net.NetUtil;
import com.ellaza.xyj.app.pay.Result;
import com.ellaza.xyj.app.pay.ZfbPayUtil;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.ycaomall.user.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单
 */
public class SubmitOrderActivity extends BaseActivity {

	private LoadingDialog mLoadingDialog;
	public static final String KEY_DATA = "KEY_DATA";
	private OrderBean mData;
	private TextView totalPriceTxt;
	/**
	 * Selected channel: 1 Alipay, 5 WeChat, 2 UnionPay, 0 balance; only the non-zero values are
	 * sent to order_pay.
	 */
	private int payType;
	/**
	 * Set by MsgScoreReceiver when a WeChat result arrives, and cleared again by onResume.
	 */
	private Boolean isCallBack = false;
	/**
	 * Set just before a WeChat request is sent, so the next onResume knows a WeChat payment was in
	 * progress.
	 */
	private Boolean isWXPay = false;
	private MsgScoreReceiver msgReceiver;
	/**
	 * Broadcast action that MsgScoreReceiver filters on; KEY_RESULT names the int extra that
	 * carries the WeChat result code.
	 */
	public static final String KEY_LOCATION = "com.ellaza.xyj.app.wxpayMsgService";
	public static final String KEY_RESULT = "KEY_RESULT";
	/**
	 * Intent extra "from"; the value "3" hides the balance row and sends a successful payment to
	 * the wallet screen instead of the order list.
	 */
	private String from;
	private LinearLayout ll_yu;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			Result result = new Result((String) msg.obj);
			result.parseResult();

			// A resultCode of "9000" counts as success: the server is told status 1, and two
			// analytics events record the total truncated to an int, so "12.80" gives 12. Any
			// other code reports status 0.
			if ("9000".equals(result.resultCode)) {

				payOrderCallback(1);
				Map<String, String> ZFBm = new HashMap<String, String>();
				ZFBm.put("zhifubaoPay", "zhifubaoPay");
				MobclickAgent.onEventValue(mContext, "zhifubaoPay", ZFBm, (int) Double.parseDouble(mData.getTotal()));
				Map<String, String> m = new HashMap<String, String>();
				m.put("zhifubao", "zhifubao");
				MobclickAgent.onEventValue(mContext, "Amount", m, (int) Double.parseDouble(mData.getTotal()));
			} else {
				payOrderCallback(0);
			}
			// Shown for both outcomes; it carries the status text parsed from the Alipay result.
			Toast.makeText(SubmitOrderActivity.this, result.resultStatus, Toast.LENGTH_SHORT).show();
		}
	};
	private final int RQF_PAY = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_order);
		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {

			@Override
			public void navClick(int which) {
				SubmitOrderActivity.this.finish();
			}
		});

		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {

		mLoadingDialog = new LoadingDialog(mContext);
		totalPriceTxt = (TextView) findViewById(R.id.TextView_totalPrice);

		// Alipay is the channel used until a row is tapped.
		payType = 1;
		LinearLayout ll_zfb = (LinearLayout) findViewById(R.id.Btn_zfb);
		LinearLayout ll_wx = (LinearLayout) findViewById(R.id.Btn_wx);
		LinearLayout ll_yl = (LinearLayout) findViewById(R.id.Btn_yl);
		ll_yu = (LinearLayout) findViewById(R.id.Btn_yu);
		final ImageView zfbImg = (ImageView) findViewById(R.id.ImageView_zfb);
		final ImageView ylImg = (ImageView) findViewById(R.id.ImageView_yl);
		final ImageView wxImg = (ImageView) findViewById(R.id.ImageView_wx);
		final ImageView yuImg = (ImageView) findViewById(R.id.iv_yu);
		// Each row marks its own icon selected and the other three unselected, then sets payType,
		// so exactly one choice is active.
		ll_zfb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				zfbImg.setImageResource(R.drawable.select_icon);
				wxImg.setImageResource(R.drawable.unselect_icon);
				ylImg.setImageResource(R.drawable.unselect_icon);
				yuImg.setImageResource(R.drawable.unselect_icon);
				payType = 1;
			}
		});
		ll_wx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				zfbImg.setImageResource(R.drawable.unselect_icon);
				wxImg.setImageResource(R.drawable.select_icon);
				ylImg.setImageResource(R.drawable.unselect_icon);
				yuImg.setImageResource(R.drawable.unselect_icon);
				payType = 5;
			}
		});
		ll_yl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				zfbImg.setImageResource(R.drawable.unselect_icon);
				wxImg.setImageResource(R.drawable.unselect_icon);
				ylImg.setImageResource(R.drawable.select_icon);
				yuImg.setImageResource(R.drawable.unselect_icon);
				payType = 2;
			}
		});
		ll_yu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				zfbImg.setImageResource(R.drawable.unselect_icon);
				wxImg.setImageResource(R.drawable.unselect_icon);
				ylImg.setImageResource(R.drawable.unselect_icon);
				yuImg.setImageResource(R.drawable.select_icon);
				payType = 0;
			}
		});

		findViewById(R.id.Btn_submitOrder).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The balance path opens another activity with the total and order number, with no
				// loading dialog or server call here; other channels show the dialog, which the
				// network callback receives.
				if (payType == 0) {
					Intent yuOrderIntent = AppIntent.getYuOrderActivity(mContext);
					yuOrderIntent.putExtra("totalPrice", mData.getTotal());
					yuOrderIntent.putExtra("orderNum", mData.getOrderNum());
					startActivity(yuOrderIntent);
				} else {
					mLoadingDialog.show();
					submitOrder(payType);
				}

			}
		});
	}

	@Override
	protected void initDatas() {
		// Both the OrderBean and the "from" extra are read without checks, so the caller must
		// supply them.
		mData = (OrderBean) getIntent().getSerializableExtra(KEY_DATA);
		from = getIntent().getStringExtra("from");
		if (from.equals("3")) {
			ll_yu.setVisibility(View.GONE);
		}
		totalPriceTxt.setText("￥" + mData.getTotal());
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SubmitOrderActivity");
		MobclickAgent.onResume(mContext);

		// Coming back from WeChat with no broadcast received counts as a failure. If the broadcast
		// came first, isCallBack is reset instead. isWXPay is cleared either way, so later resumes
		// do nothing.
		if (isWXPay) {
			if (!isCallBack) {
				if (mLoadingDialog.isShowing()) {
					mLoadingDialog.dismiss();
				}
				Toast.makeText(this, "支付失败！", Toast.LENGTH_LONG).show();
			} else
				isCallBack = false;
			isWXPay = false;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registering here rather than in onResume keeps the receiver live while WeChat is in
		// front and this activity is only stopped.
		initRegister();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (msgReceiver != null) {
			unregisterReceiver(msgReceiver);
		}
	}

	private void initRegister() {
		msgReceiver = new MsgScoreReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(KEY_LOCATION);
		// From API 33 the export flag can be passed; RECEIVER_NOT_EXPORTED limits delivery to
		// broadcasts sent by this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(msgReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(msgReceiver, intentFilter);
		}
	}

	/**
	 * Asks the server to create the payment for this order, channel and total. On code "200",
	 * WeChat reads data.weixinObj, while Alipay and UnionPay parse data.obj into a PayBean. The
	 * server's msg is toasted for any code, and a JSONException is only printed.
	 */
	private void submitOrder(final int payType) {
		NetUtil.getInstance(mContext).order_pay(mData.getOrderNum(), payType, mData.getTotal(),
				new DefaultAsyncCallback(mContext, mLoadingDialog) {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);

						try {
							JSONObject json = new JSONObject(content);
							// JSONObject.getString turns a numeric code into text, so both 200 and
							// "200" match.
							if (json.getString("code").equals("200")) {
								JSONObject data = json.getJSONObject("data");
								if (payType == 5) {
									String wxStr = data.getString("weixinObj");
									Log.v("121212", "weixinStr" + wxStr);
									JSONObject wxObj = data.getJSONObject("weixinObj");
									String partner = wxObj.getString("partnerid");
									String prepayId = wxObj.getString("prepayid");
									String nonceStr = wxObj.getString("noncestr");
									String timeStamp = wxObj.getString("timestamp");
									String packageValue = wxObj.getString("package");
									String sign = wxObj.getString("sign");
									// Set before the request goes out, so onResume can judge the
									// return from WeChat.
									isWXPay = true;
									startWXPay(partner, prepayId, nonceStr, timeStamp, packageValue, sign);
								} else {
									// obj is read as text and parsed by Gson into PayBean by field
									// name, for example out_trade_no, total_fee or tn.
									String obj = data.getString("obj");
									Gson mGson = new Gson();
									PayBean d = mGson.fromJson(obj, PayBean.class);

									// Alipay builds its order from the signed fields. UnionPay
									// passes only tn to the plugin, whose result comes back
									// through onActivityResult. Any other payType does nothing
									// here.
									if (payType == 1)
										startZfbClient(d);
									else if (payType == 2)
										UPPayAssistEx.startPayByJAR(SubmitOrderActivity.this, PayActivity.class, null, null, d.getTn(),
												"00");
								}
							}
							Toast.makeText(SubmitOrderActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}

	/**
	 * Toasts and returns if WeChat is missing or too old. Otherwise it copies the server-signed
	 * fields into a PayReq and sends it; the outcome arrives later as the KEY_LOCATION broadcast.
	 * The registered app id and req.appId must be the same value.
	 */
	private void startWXPay(String partner, String prepayId, String nonceStr, String timeStamp, String packageValue, String sign) {
		IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		wxApi.registerApp("YOUR_WX_APP_ID");

		if (!wxApi.isWXAppInstalled()) {
			Toast toast = Toast.makeText(this, "没有安装微信", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

		} else if (!wxApi.isWXAppSupportAPI()) {

			Toast toast = Toast.makeText(this, "当前版本不支持支付功能", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			PayReq req = new PayReq();
			req.appId = "YOUR_WX_APP_ID";
			req.partnerId = partner;
			req.prepayId = prepayId;
			req.packageValue = packageValue;
			req.nonceStr = nonceStr;
			req.timeStamp = timeStamp;
			req.sign = sign;
			wxApi.sendReq(req);
		}
	}

	private void startYlClient(String tns) {
		// Expects "tn@@mode", so "12345 @@ 01" gives tn "12345" and md "01". A string without "@@"
		// throws ArrayIndexOutOfBoundsException.
		String[] arr = tns.split("@@");
		String tn = arr[0].trim();
		String md = arr[1].trim();
		// 调用银联支付控件主界面
		int ret = UPPayAssistEx.startPay(this, null, null, tn, md);
		// A return of -1 makes the code prompt installation of the UnionPay plugin.
		if (ret == -1) {
			// 需要重新安装控件
			UPPayAssistEx.installUPPayPlugin(this);
		}
	}

	private void startZfbClient(PayBean d) {

		// total_fee is parsed as a float on the main thread, so a non-numeric value throws
		// NumberFormatException before any thread starts.
		String orderInfo = ZfbPayUtil.getOrderInfo(d.getPartner(), d.getNotifyurl(), Float.parseFloat(d.getTotalfee()), d.getTradeNo(),
				d.getSubject(), d.getBody(), null, d.getPrivate(), d.getSeller());

		// PayTask.pay blocks until the user finishes, so it runs off the main thread and hands its
		// raw result string to mHandler.
		Thread payThread = new Thread() {
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(SubmitOrderActivity.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(orderInfo);
				Message msg = new Message();
				msg.what = RQF_PAY;
				msg.obj = result;
				mHandler.sendMessage(msg);

			}
		};
		payThread.start();
	}

	/**
	 * Reports paySta (1 success, 0 failure) to the server. Here the code is compared as an int. On
	 * 200 with success, the app opens the wallet when from is "3", otherwise the order list with
	 * KEY_PAY_STATUS true and KEY_INDEX 2, and finishes. A failure report shows nothing further on
	 * 200.
	 */
	private void payOrderCallback(final int paySta) {
		NetUtil.getInstance(mContext).order_callback(mData.getOrderNum(), paySta, mData.getTotal(),
				new DefaultAsyncCallback(mContext, mLoadingDialog) {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						try {
							JSONObject json = new JSONObject(content);
							if (json.getInt("code") == 200) {
								if (paySta == 1) {
									if (from.equals("3")) {
										Intent i = AppIntent.getMyWalletActivity(mContext);
										startActivity(i);
										finish();
									} else {
										Intent intent = AppIntent.getMyOrderActivity(mContext);
										intent.putExtra("KEY_PAY_STATUS", true);
										intent.putExtra("KEY_INDEX", 2);
										startActivity(intent);
										finish();
										Toast.makeText(SubmitOrderActivity.this, "支付成功！", Toast.LENGTH_LONG).show();

									}
								}
							} else {
								Toast.makeText(SubmitOrderActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles the UnionPay plugin result, with requestCode unchecked. pay_result is matched
		// case-insensitively against success, fail and cancel; any other value shows an empty
		// toast and sends no server report.
		if (data != null) {
			String msg = "";
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				msg = "支付成功！";
				payOrderCallback(1);

				Map<String, String> YLm = new HashMap<String, String>();
				YLm.put("yinlianPay", "yinlianPay");
				MobclickAgent.onEventValue(mContext, "yinlianPay", YLm, (int) Double.parseDouble(mData.getTotal()));
				Map<String, String> m = new HashMap<String, String>();
				m.put("yinlian", "yinlian");
				MobclickAgent.onEventValue(mContext, "Amount", m, (int) Double.parseDouble(mData.getTotal()));
			} else if (str.equalsIgnoreCase("fail")) {
				msg = "支付失败！";
				payOrderCallback(0);
			} else if (str.equalsIgnoreCase("cancel")) {
				msg = "用户取消了支付";
				payOrderCallback(0);
			}

			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * Handles the WeChat result: 0 is success, -2 cancel and -1 failure. A missing extra defaults
	 * to 0 and so counts as success. Setting isCallBack first stops onResume from also reporting a
	 * failure. Failure paths dismiss the loading dialog; codes other than -1 and -2 toast an empty
	 * message.
	 */
	public class MsgScoreReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && KEY_LOCATION.equals(intent.getAction())) {
				int result = intent.getIntExtra(KEY_RESULT, 0);
				Log.v("onReceive", "The Result is " + result);

				isCallBack = true;
				if (result == 0) {
					payOrderCallback(1);
					Map<String, String> WXm = new HashMap<String, String>();
					WXm.put("weixinPay", "weixinPay");
					MobclickAgent.onEventValue(mContext, "weixinPay", WXm, (int) Double.parseDouble(mData.getTotal()));
					Map<String, String> m = new HashMap<String, String>();
					m.put("weixin", "weixin");
					MobclickAgent.onEventValue(mContext, "Amount", m, (int) Double.parseDouble(mData.getTotal()));
				} else {
					String Msg = "";
					if (result == -2) {
						Msg = "用户取消了支付";
					} else if (result == -1) {
						Msg = "支付失败！";
					}
					Toast.makeText(mContext, Msg, Toast.LENGTH_SHORT).show();
					mLoadingDialog.dismiss();
					Log.v("onReceive2222", "The Result is " + result);
				}

			}

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SubmitOrderActivity");
		MobclickAgent.onPause(mContext);
	}

	/**
	 * Gson fills these fields by their exact names, so they must match the server's keys. Some
	 * accessors use other names: getTradeNo reads out_trade_no, getPrivate reads rsa_private,
	 * getSeller reads seller_id and getTotalfee reads total_fee.
	 */
	public class PayBean {
		private String out_trade_no;
		private String _input_charset;
		private String subject;
		private String body;
		private String rsa_private;
		private String seller_id;
		private String notifyurl;
		private String total_fee;
		private String partner;
		private String privateKey;
		private String tn;/* 银联支付流水号 */

		public void setTotalfee(String total_fee) {
			this.total_fee = total_fee;
		}

		public String getTotalfee() {
			return total_fee;
		}

		public void setBody(String body) {
			this.body = body;
		}

		public String getBody() {
			return body;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}

		public String getSubject() {
			return subject;
		}

		public void setTradeNo(String trade_no) {
			this.out_trade_no = trade_no;
		}

		public String getTradeNo() {
			return out_trade_no;
		}

		public void setInputCharset(String input) {
			this._input_charset = input;
		}

		public String getInputCharset() {
			return _input_charset;
		}

		public void setSeller(String seller) {
			this.seller_id = seller;
		}

		public String getSeller() {
			return seller_id;
		}

		public void setPrivate(String priva) {
			this.rsa_private = priva;
		}

		public String getPrivate() {
			return rsa_private;
		}

		public String getNotifyurl() {
			return notifyurl;
		}

		public void setNotifyurl(String notifyurl) {
			this.notifyurl = notifyurl;
		}

		public String getPartner() {
			return partner;
		}

		public void setPartner(String partner) {
			this.partner = partner;
		}

		public String getPrivateKey() {
			return this.privateKey;
		}

		public void setPrivateKey(String privateKey) {
			this.privateKey = privateKey;
		}

		public String getTn() {
			return tn;
		}

		public void setTn(String tn) {
			this.tn = tn;
		}
	}
}
