/*
 * Exercises the order screens against canned replies. A row in the list opens the order's detail,
 * and cancelling goes through the reason wheel and posts order_close. The refund form rejects a
 * missing reason, and removing the second of two picked photos leaves only the first in the refund
 * request. Helpers find the all-orders tab by its KEY_ORDER_TYPE argument, climb from a text view
 * to its list row, read the wheel's items by reflection and fake a one-row drag. The last test
 * stops the backend and waits for the detail screen's refresh to end.
 */
package com.ellaza.xyj.app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.ellaza.xyj.app.AppTestBase;
import com.ellaza.xyj.app.activity.user.MyOrderActivity;
import com.ellaza.xyj.app.activity.user.OrderDetailActivity;
import com.ellaza.xyj.app.activity.user.RefunReasonActivity;
import com.ellaza.xyj.app.activity.user.RefundActivity;
import com.ellaza.xyj.app.widget.ScrollPickerView;
import com.ycaomall.user.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My orders (the list, an order's detail, cancelling with a reason, the refund's reason check and photos). */
public class MyOrderTest extends AppTestBase {

	@Override
	protected String seed() {
		return "{'order_getOrderNum':{'code':200,'data':{'unPayNum':'1','unDeliveryNum':'0','unReceiptNum':'0','unRefundNum':'0'}},"
				+ "'order_list':{'code':200,'data':{'totalNum':1,'sellerItems':[{'orderId':12,'orderNum':'A12',"
				+ "'sellerName':'小店','orderTime':'2016-05-01','orderSta':'1','refundSta':'0','commSta':'0','payMoney':'99.00','items':[]}]}},"
				+ "'order_view':{'code':200,'data':{'obj':{'orderNum':'A12','orderSta':1,'sellerName':'小店','items':[]}}},"
				+ "'baseData_reasonList':{'code':200,'data':{'items':[{'reason':'不想买了'},{'reason':'信息填写错误'},{'reason':'其他'}]}},"
				+ "'order_close':{'code':200,'msg':'ok'}}";
	}

	@Test
	public void cancelAnOrderWithAChosenReason() {
		signIn("7", "tom");
		MyOrderActivity orders = start(MyOrderActivity.class, intent(MyOrderActivity.class).putExtra("KEY_INDEX", 0));
		await("order_list");
		View list = allOrdersTab(orders).getView();
		waitForText(list, "小店");

		// the row opens the order's detail
		rowOf(viewWithText(list, "小店")).performClick();
		// The detail screen is started from the intent the row click produced, and its load must
		// ask for the seeded orderId 12.
		start(OrderDetailActivity.class, nextStarted(orders));
		assertEquals("12", await("order_view").params.get("orderId"));

		viewWithText(list, "取消订单").performClick();
		// This intent is kept because the reason screen's result is delivered back against it
		// further down.
		Intent cancel = nextStarted(orders);
		RefunReasonActivity reason = start(RefunReasonActivity.class, cancel);
		await("baseData_reasonList");
		ScrollPickerView picker = (ScrollPickerView) reason.findViewById(R.id.spv_reason);
		waitFor("the reasons", () -> !shownReasons(picker).isEmpty());
		assertEquals(Arrays.asList("不想买了", "信息填写错误", "其他"), shownReasons(picker));
		// Moving the wheel from the first reason to the second means the close request must carry
		// the second seeded reason, not the first.
		dragOneRowUp(picker);
		click(reason, R.id.Btn_done);
		assertEquals("信息填写错误", await("order_close").params.get("reason"));
		assertEquals("12", backend.last("order_close").params.get("orderId"));

		// back on the list, which loads again
		waitFor("the reason screen closed", reason::isFinishing);
		// Recorded requests are cleared first, so that the await below looks for a list load made
		// after the result is delivered.
		backend.clearRequests();
		// Hands the reason screen's result code and intent to the order list as the result for the
		// cancel intent.
		shadowOf(orders).receiveResult(cancel, shadowOf(reason).getResultCode(), shadowOf(reason).getResultIntent());
		await("order_list");
	}

	@Test
	public void aRefundNeedsAReason() {
		signIn("7", "tom");
		RefundActivity refund = start(RefundActivity.class, intent(RefundActivity.class).putExtra("KEY_ORDER_ID", "12"));
		click(refund, R.id.Btn_refund_submit);
		settle();
		assertEquals("请输入退货原因！", toast());
		// The reason check must stop the submit before any order_refund request is recorded.
		assertNull(backend.last("order_refund"));
	}

	@Test
	public void theCrossOnTheSecondPhotoLeavesTheFirst() {
		signIn("7", "tom");
		RefundActivity refund = start(RefundActivity.class, intent(RefundActivity.class).putExtra("KEY_ORDER_ID", "12"));
		GridView photos = (GridView) refund.findViewById(R.id.gridview);
		pickPhoto(refund, "http://img/r1.jpg");
		waitFor("one photo", () -> photos.getChildCount() == 1);
		pickPhoto(refund, "http://img/r2.jpg");
		waitFor("two photos", () -> photos.getChildCount() == 2);
		// Taps the delete button in the second photo cell, so the upload list sent with the refund
		// must hold only the first url.
		photos.getChildAt(1).findViewById(R.id.Btn_item_del).performClick();
		type(refund, R.id.EditText_money, "坏了");
		click(refund, R.id.Btn_refund_submit);
		assertEquals("http://img/r1.jpg", await("order_refund").params.get("imgItems"));
	}

	/** The add button's album gives a new picture of the device; its upload is answered with the url. */
	private void pickPhoto(RefundActivity refund, String url) {
		Uri photo = putPhoto(url.substring(url.lastIndexOf('/') + 1), 40);
		// The upload reply is set before the add button is clicked, so the upload this pick causes
		// gets back this photo's url.
		backend.setReply("baseData_upload", json("{'code':200,'msg':'ok','data':{'url':'" + url + "'}}"));
		click(refund, R.id.Btn_add);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);// 相册
		// The album's answer is fed back as RESULT_OK carrying the new photo's uri, as a gallery
		// app would return it.
		shadowOf(refund).receiveResult(nextStarted(refund), Activity.RESULT_OK, new Intent().setData(photo));
	}

	private static Fragment allOrdersTab(MyOrderActivity orders) {
		for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
			// The all-orders tab is the one whose arguments hold KEY_ORDER_TYPE 0.
			if (f.getArguments().getInt("KEY_ORDER_TYPE") == 0) {
				return f;
			}
		}
		// When no tab matches, the test fails here.
		throw new AssertionError("no tab of all orders");
	}

	private static View viewWithText(View root, String text) {
		ArrayList<View> found = new ArrayList<View>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Returns the first view found; when nothing matches, get(0) throws.
		return found.get(0);
	}

	private static View rowOf(View v) {
		// Climbs parent by parent until the parent is a ListView, so the returned view is the row
		// itself; v must sit inside a ListView.
		while (!(v.getParent() instanceof ListView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	/** The reasons the picker's wheel goes round (it draws them, so they are read from its list). */
	@SuppressWarnings("unchecked")
	private static List<String> shownReasons(ScrollPickerView picker) {
		try {
			Field data = ScrollPickerView.class.getDeclaredField("mData");
			data.setAccessible(true);
			return (List<String>) data.get(picker);
		} catch (ReflectiveOperationException e) {
			// Any reflection failure, such as a missing mData field, fails the test.
			throw new AssertionError(e);
		}
	}

	/** Moves the wheel on by one reason, as a finger does. */
	private static void dragOneRowUp(ScrollPickerView picker) {
		// Takes the centre of the picker and one row as a fifth of its height. For example, a
		// picker 500 pixels tall gives row 100, so the drag goes from y 250 to y 150.
		float x = picker.getWidth() / 2f, y = picker.getHeight() / 2f, row = picker.getHeight() / 5f;
		long t = SystemClock.uptimeMillis();
		// The down, one-row move up and up events form a single drag, and all three carry the same
		// timestamp.
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - row, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - row, 0));
	}

	@Test
	public void theOrderDetailStopsRefreshingWhenTheServerIsDown() {
		signIn("7", "tom");
		// The backend is stopped before the screen starts, so its load fails and the refresh must
		// still end.
		backend.stop();
		waitForRefreshEnd(start(OrderDetailActivity.class, intent(OrderDetailActivity.class).putExtra(OrderDetailActivity.KEY_ORDER_ID, 5)));
	}
}
