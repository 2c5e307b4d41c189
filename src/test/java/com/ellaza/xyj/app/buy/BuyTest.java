/*
 * Walks the buying path through the app's screens against seeded replies: product detail to spec
 * picker, cart, order settle with a coupon, submit, and payment by Alipay, UnionPay, WeChat or
 * balance. It also covers buy-now and recharge, and refusals for a missing spec, stock, goods or
 * address. Each screen is started from the intent the previous one started. Screens that return a
 * result (coupons, UnionPay) are answered with receiveResult. The seeded ids chain: product 31,
 * spec 88, cart 501, address 12, promotion 66 and order D501 follow from one reply into the next
 * request.
 */
package com.ellaza.xyj.app.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ellaza.xyj.app.AppTestBase;
import com.ellaza.xyj.app.activity.seller.OrderActivity;
import com.ellaza.xyj.app.activity.seller.OrderNowActivity;
import com.ellaza.xyj.app.activity.seller.ProductDetailActivity;
import com.ellaza.xyj.app.activity.seller.SelectProductSpecActivity;
import com.ellaza.xyj.app.activity.seller.SubmitOrderActivity;
import com.ellaza.xyj.app.activity.seller.YuOrderActivity;
import com.ellaza.xyj.app.activity.user.CartListActivity;
import com.ellaza.xyj.app.activity.user.MyOrderActivity;
import com.ellaza.xyj.app.activity.user.PromotionSelectActivity;
import com.ellaza.xyj.app.activity.usercenter.RechargeActivity;
import com.ellaza.xyj.app.bean.OrderBean;
import com.unionpay.uppay.PayActivity;
import com.ycaomall.user.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backendstub.ShopBackend;

/** Buy, from product detail through the spec, the cart and the order to the payment. */
public class BuyTest extends AppTestBase {

	@Override
	protected String seed() {
		// product_querySpec reports specId 88 with inventory 1: the spec cart_add must send and
		// the stock limit the spec tests hit.
		return "{'product_view':{'code':200,'data':{'obj':{'productId':31,'title':'气垫粉底','content':'韩国气垫粉底 自然色',"
				+ "'presPrice':'168.00','inventory':'5','freeShipping':'0','freeTax':'0','sellerId':9,'sellerName':'首尔小店','collectSta':'0','attenSta':'0'},"
				+ "'images':[],'messItems':[],'likeItems':[]}},"
				+ "'product_spec':{'code':200,'data':{'items':[{'title':'颜色','typeSpecId':'3',"
				+ "'specDetailItems':[{'title':'自然色','typeSpecDetailId':'17'}]}]}},"
				+ "'product_querySpec':{'code':200,'data':{'obj':{'originalPrice':200,'inventory':1,'specId':88,'currentPrice':168.0}}},"
				+ "'cart_add':{'code':200,'msg':'ok'},"
				+ "'cart_list':{'code':200,'data':{'items':[{'sellerName':'首尔小店','itemsPro':[{'cartId':501,'productId':31,"
				+ "'specId':88,'title':'气垫粉底','presPrice':'168.00','number':1,'specStr':'自然色'}]}]}},"
				+ "'cart_discount':{'code':200,'data':{'promotionPrice':'0.00','payPrice':'168.00'}},"
				+ "'order_settle':{'code':200,'data':{'obj':{'addressId':12,'consignee':'李雷','address':'浦东新区1号','total':'168.00'},"
				+ "'promotionItems':[{'promotionId':66,'title':'满100减20','minus':'20'}],'items':[{'sellerId':'9','sellerName':'首尔小店','itemsPro':[{'title':'气垫粉底',"
				+ "'presPrice':'168.00','number':1}]}]}},"
				+ "'order_submit':{'code':200,'msg':'ok','data':{'obj':{'orderNum':'D501','total':'168.00'}}},"
				+ "'order_pay':{'code':200,'msg':'ok','data':{'obj':{'partner':'p1','seller_id':'s1','out_trade_no':'D501',"
				+ "'subject':'气垫粉底','body':'气垫粉底','total_fee':'168.00','notifyurl':'http://127.0.0.1/n'}}},"
				+ "'order_callback':{'code':200,'msg':'ok'},"
				+ "'order_settleNow':{'code':200,'data':{'obj':{'addressId':12,'consignee':'李雷','address':'浦东新区1号','total':'168.00'},"
				+ "'promotionItems':[{'promotionId':66,'title':'满100减20','minus':'20'}],'items':[{'sellerId':'9','sellerName':'首尔小店',"
				+ "'itemsPro':[{'title':'气垫粉底','presPrice':'168.00','number':1}]}]}},"
				+ "'order_submitNow':{'code':200,'msg':'ok','data':{'obj':{'orderNum':'D502','total':'148.00'}}},"
				+ "'baseData_userInfo':{'code':200,'data':{'obj':{'userAccBalan':'500.00'}}},"
				+ "'order_submitRecharge':{'code':200,'msg':'ok','data':{'obj':{'orderNum':'R9','total':'100'}}}}";
	}

	@After
	public void resetPayTask() {
		// nextResult is static, so a value set by one test would reach the next.
		PayTask.nextResult = null;
	}

	@Test
	public void productToCartToOrderPaidByAlipayStaysUnpaid() {
		signIn("7", "buyer");
		Intent detail = intent(ProductDetailActivity.class).putExtra("KEY_ID", "31");
		ProductDetailActivity pd = start(ProductDetailActivity.class, detail);
		waitForText(pd, "韩国气垫粉底 自然色");

		click(pd, R.id.tv_pd_addcart);
		// The add-to-cart click first fetches the spec groups; the spec screen is opened from that
		// reply.
		await("product_spec");
		Intent specIntent = nextStarted(pd);
		assertEquals("1", specIntent.getStringExtra("type"));
		SelectProductSpecActivity spec = start(SelectProductSpecActivity.class, specIntent);
		pickSpec(spec);
		click(spec, R.id.tv_cart_add);
		ShopBackend.Request add = await("cart_add");
		assertEquals("88", add.params.get("specId"));
		waitForToast("加入购物车");

		CartListActivity cart = start(CartListActivity.class, intent(CartListActivity.class));
		waitForText(cart, "气垫粉底");
		// Ticking the row triggers the cart_discount request; settle needs a ticked row, as the
		// nothing-ticked test shows.
		click(cart, R.id.cb_clp_check);
		await("cart_discount");
		click(cart, R.id.tv_cl_order);
		Intent orderIntent = nextStarted(cart);
		// cartIds carries the cartId 501 from cart_list.
		assertEquals("501", orderIntent.getStringExtra("cartIds"));

		OrderActivity order = start(OrderActivity.class, orderIntent);
		await("order_settle");
		chooseFirstCoupon(order);
		click(order, R.id.Btn_submitOrder);
		ShopBackend.Request submit = await("order_submit");
		assertEquals("501", submit.params.get("cartIds"));
		assertEquals("12", submit.params.get("addressId"));
		// addressId 12 comes from the order_settle reply, and promotionId 66 comes from the chosen
		// coupon.
		assertEquals("66", submit.params.get("promotionId"));

		SubmitOrderActivity pay = start(SubmitOrderActivity.class, nextStarted(order));
		click(pay, R.id.Btn_submitOrder);
		// With no payment button clicked, the pay screen sends payType 1.
		assertEquals("1", await("order_pay").params.get("payType"));
		// With nextResult unset, the app reports paySta 0 and the cancel toast.
		assertEquals("0", await("order_callback").params.get("paySta"));
		waitForToast("用户取消了支付");
		settle();
		// No further screen may be started: the order stays unpaid.
		assertNull(shadowOf(pay).getNextStartedActivity());
	}

	@Test
	public void specPickerAsksForASpecAndKeepsToTheStock() {
		signIn("7", "buyer");
		// Type "2" is the buy-now path: the add button leads to order_settleNow rather than
		// cart_add.
		SelectProductSpecActivity spec = start(SelectProductSpecActivity.class, specIntent("2"));
		click(spec, R.id.tv_cart_add);
		assertEquals("请选择规格", toast());
		pickSpec(spec);
		click(spec, R.id.tv_sp_add);
		// The stock is 1, so the plus button is refused and the count stays 1.
		assertEquals("超过库存了", toast());
		assertEquals("1", ((TextView) spec.findViewById(R.id.tv_sp_num)).getText().toString());
		// the spec picked again has no stock now: the spec found before is not ordered
		backend.setReply("product_querySpec", json("{'code':200,'data':{'obj':{}}}"));
		// After this empty reply the earlier spec is dropped, so add asks for a spec again and no
		// settle request is sent.
		clickText(spec, "自然色");
		waitForToast("该商品没有库存");
		click(spec, R.id.tv_cart_add);
		assertEquals("请选择规格", toast());
		assertNull(backend.last("order_settleNow"));
	}

	@Test
	public void buyNowWithACouponSubmitsTheChosenCoupon() {
		signIn("7", "buyer");
		SelectProductSpecActivity spec = start(SelectProductSpecActivity.class, specIntent("2"));
		pickSpec(spec);
		click(spec, R.id.tv_cart_add);
		await("order_settleNow");
		Intent toNow = nextStarted(spec);
		// Clearing the recorded requests makes the next await see OrderNowActivity's own
		// settleNow, not the one sent from the spec screen.
		backend.clearRequests();
		OrderNowActivity now = start(OrderNowActivity.class, toNow);
		await("order_settleNow");
		chooseFirstCoupon(now);
		click(now, R.id.tv_odn_submitOrder);
		ShopBackend.Request submit = await("order_submitNow");
		assertEquals("66", submit.params.get("promotionId"));
		assertEquals("12", submit.params.get("addressId"));
		// from "2" marks the buy-now order for the pay screen.
		assertEquals("2", nextStarted(now).getStringExtra("from"));
	}

	@Test
	public void settleWithNothingTickedAsksForGoods() {
		signIn("7", "buyer");
		CartListActivity cart = start(CartListActivity.class, intent(CartListActivity.class));
		waitForText(cart, "气垫粉底");
		click(cart, R.id.tv_cl_order);
		assertEquals("请选择商品", toast());
		assertNull(shadowOf(cart).getNextStartedActivity());
	}

	@Test
	public void submitWithoutAnAddressAsksForIt() {
		// addressId 0 means no address is set. The empty promotionItems make the screen show
		// 没有可用的优惠券, which the test waits for as the sign that the reply is bound.
		backend.setReply("order_settle", json("{'code':200,'data':{'obj':{'addressId':0,'total':'168.00'},'promotionItems':[],"
				+ "'items':[{'sellerId':'9','sellerName':'首尔小店','itemsPro':[]}]}}"));
		signIn("7", "buyer");
		OrderActivity order = start(OrderActivity.class, intent(OrderActivity.class).putExtra("cartIds", "501"));
		waitForText(order, "没有可用的优惠券");
		click(order, R.id.Btn_submitOrder);
		assertEquals("请填写收货信息", toast());
		settle();
		// Nothing should follow, so the test settles and checks that no submit was recorded.
		assertNull(backend.last("order_submit"));
	}

	@Test
	public void alipayAnsweringPaidPutsTheOrderInThePaidState() {
		signIn("7", "buyer");
		// With this result from PayTask, the test expects paySta 1 and MyOrderActivity opened at
		// KEY_INDEX 2.
		PayTask.nextResult = "resultStatus={9000};memo={};result={}";
		SubmitOrderActivity pay = start(SubmitOrderActivity.class, payIntent("1"));
		click(pay, R.id.Btn_submitOrder);
		assertEquals("1", await("order_callback").params.get("paySta"));
		Intent next = nextStarted(pay);
		assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("KEY_INDEX", 0));
		waitForToast("支付成功！");
	}

	@Test
	public void unionPayStandInAnswersCancelAndTheOrderStaysUnpaid() {
		signIn("7", "buyer");
		// A reply with tn leads the pay screen to PayActivity instead of Alipay.
		backend.setReply("order_pay", json("{'code':200,'msg':'ok','data':{'obj':{'tn':'TN501'}}}"));
		SubmitOrderActivity pay = start(SubmitOrderActivity.class, payIntent("1"));
		click(pay, R.id.Btn_yl);
		click(pay, R.id.Btn_submitOrder);
		assertEquals("2", await("order_pay").params.get("payType"));
		Intent upIntent = nextStarted(pay);
		PayActivity up = start(PayActivity.class, upIntent);
		// Hands PayActivity's result back to the pay screen as onActivityResult; the test expects
		// it to count as a cancel.
		shadowOf(pay).receiveResult(upIntent, shadowOf(up).getResultCode(), shadowOf(up).getResultIntent());
		assertEquals("0", await("order_callback").params.get("paySta"));
		assertEquals("用户取消了支付", toast());
		settle();
		assertNull(shadowOf(pay).getNextStartedActivity());
	}

	@Test
	public void weChatStandInIsNotInstalledAndTheOrderStaysUnpaid() {
		signIn("7", "buyer");
		backend.setReply("order_pay", json("{'code':200,'msg':'ok','data':{'weixinObj':{'partnerid':'p1','prepayid':'w1',"
				+ "'noncestr':'n1','timestamp':'1','package':'Sign=WXPay','sign':'s1'}}}"));
		SubmitOrderActivity pay = start(SubmitOrderActivity.class, payIntent("1"));
		click(pay, R.id.Btn_wx);
		click(pay, R.id.Btn_submitOrder);
		assertEquals("5", await("order_pay").params.get("payType"));
		// showedToast checks every toast shown so far, not only the latest.
		waitFor("the toast 没有安装微信", () -> ShadowToast.showedToast("没有安装微信"));
		settle();
		// The order is never reported, so there is no callback.
		assertNull(backend.last("order_callback"));
	}

	@Test
	public void payFromBalance() {
		signIn("7", "buyer");
		SubmitOrderActivity pay = start(SubmitOrderActivity.class, payIntent("1"));
		click(pay, R.id.Btn_yu);
		click(pay, R.id.Btn_submitOrder);
		YuOrderActivity yu = start(YuOrderActivity.class, nextStarted(pay));
		// The balance 500.00 comes from baseData_userInfo.
		waitForText(yu.findViewById(R.id.tv_yu), "500.00");
		click(yu, R.id.tv_yuorder);
		ShopBackend.Request paid = await("order_pay");
		assertEquals("0", paid.params.get("payType"));
		// payType 0 is balance; orderNum is taken from the OrderBean in payIntent.
		assertEquals("D501", paid.params.get("orderNum"));
		waitForToast("余额支付成功");
		assertEquals(MyOrderActivity.class.getName(), nextStarted(yu).getComponent().getClassName());
	}

	@Test
	public void rechargeGoesToThePaymentWithoutTheBalanceWay() {
		signIn("7", "buyer");
		RechargeActivity recharge = start(RechargeActivity.class, intent(RechargeActivity.class));
		type(recharge, R.id.et_recharge_num, "100");
		click(recharge, R.id.tv_recharge_complete);
		assertEquals("100", await("order_submitRecharge").params.get("money"));
		SubmitOrderActivity pay = start(SubmitOrderActivity.class, nextStarted(recharge));
		// A recharge's pay screen hides the balance button.
		assertEquals(View.GONE, pay.findViewById(R.id.Btn_yu).getVisibility());
		click(pay, R.id.Btn_submitOrder);
		// orderNum R9 comes from the order_submitRecharge reply.
		assertEquals("R9", await("order_callback").params.get("orderNum"));
		settle();
		assertNull(shadowOf(pay).getNextStartedActivity());
	}

	/** The spec picker as product detail opens it, with the product's spec groups. */
	private Intent specIntent(String type) {
		// prospec carries the same spec groups as the product_spec seed; the picker reads them
		// from this extra rather than requesting them.
		return intent(SelectProductSpecActivity.class).putExtra("type", type).putExtra("productId", "31")
				.putExtra("presPrice", "168.00").putExtra("inventory", "5").putExtra("title", "气垫粉底")
				.putExtra("prospec", json("{'code':200,'data':{'items':[{'title':'颜色','typeSpecId':'3',"
						+ "'specDetailItems':[{'title':'自然色','typeSpecDetailId':'17'}]}]}}"));
	}

	private static Intent payIntent(String from) {
		OrderBean order = new OrderBean();
		order.setOrderNum("D501");
		order.setTotal("168.00");
		// An OrderBean with D501 and 168.00 under KEY_DATA, as the order screens pass it.
		return intent(SubmitOrderActivity.class).putExtra(SubmitOrderActivity.KEY_DATA, order).putExtra("from", from);
	}

	/** Opens the coupon list from the order screen (tv_odn_promotion) and picks the first coupon. */
	private static void chooseFirstCoupon(Activity order) {
		// The coupon hint appears only once the settle reply is bound.
		waitForText(order, "有可用的优惠券");
		click(order, R.id.tv_odn_promotion);
		Intent couponIntent = nextStarted(order);
		PromotionSelectActivity coupons = start(PromotionSelectActivity.class, couponIntent);
		ListView list = (ListView) coupons.findViewById(R.id.lv_ps_lv);
		// Position 0 is promotion 66, the only coupon seeded.
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Hands the coupon screen's result back to the order screen as onActivityResult would.
		shadowOf(order).receiveResult(couponIntent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
	}

	/** Picks the spec and waits for its stock (1) from the spec query. */
	private void pickSpec(SelectProductSpecActivity spec) {
		clickText(spec, "自然色");
		await("product_querySpec");
		// The stock 1 from product_querySpec shows in tv_sp_intenvory once the reply is bound.
		waitForText(spec.findViewById(R.id.tv_sp_intenvory), "1");
	}

	/** Clicks the view that shows the text (and its clickable parent). */
	private static void clickText(Activity a, String text) {
		View v = find(a.getWindow().getDecorView(), text);
		((View) v.getParent()).performClick();
		idle();
	}

	/**
	 * Depth-first search for a text view showing exactly the text; null when none does.
	 */
	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	@Test
	public void theCartStopsRefreshingWhenTheServerIsDown() {
		signIn("7", "buyer");
		backend.stop();
		// The cart's loading header must end once its request fails.
		waitForRefreshEnd(start(CartListActivity.class, intent(CartListActivity.class)));
	}
}
