/*
 * Robolectric tests for the wallet screens, run against the inherited stub backend, which is
 * preloaded from seed() with canned replies keyed by request name. Each test signs in, starts a
 * screen, waits for named requests and for text to render, then taps or types and checks the
 * parameters of the request that goes out, the toast shown, or the list contents. The withdrawal
 * test also drives the activity lifecycle by hand, so that a result from the account list reaches
 * the money screen in the same order it would on a device.
 */
package com.ellaza.xyj.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellaza.xyj.app.AppTestBase;
import com.ellaza.xyj.app.activity.user.AccountBindListActivity;
import com.ellaza.xyj.app.activity.user.MyMoneyActivity;
import com.ellaza.xyj.app.activity.user.UserHongbaoActivity;
import com.ellaza.xyj.app.activity.usercenter.AccountCashActivity;
import com.ellaza.xyj.app.activity.usercenter.PayPwdActivity;
import com.ycaomall.user.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backendstub.ShopBackend;

/** The wallet — withdrawing to a chosen account, deleting an account, and the pay password. */
public class WalletTest extends AppTestBase {

	@Override
	protected String seed() {
		// The balance is 520.00 and the default account is bindId 7. The bind list holds 7 and the
		// bank card 9, so a pick of the card can be told apart from the default.
		return "{'baseData_userInfo':{'code':200,'msg':'ok','data':{'obj':{'userAccBalan':'520.00','payPassword':''}}},"
				+ "'cash_defBind':{'code':200,'msg':'ok','data':{'obj':{'bindId':'7','bindType':'2','bindName':'张三','bindAccount':'zs@pay.cn','isDef':'1'}}},"
				+ "'cash_list':{'code':200,'msg':'ok','data':{'totalNum':0,'items':[]}},"
				+ "'cash_bindList':{'code':200,'msg':'ok','data':{'items':["
				+ "{'bindId':'7','bindType':'1','bindName':'张三','bindAccount':'zs@pay.cn','isDef':'1'},"
				+ "{'bindId':'9','bindType':'2','bindName':'张三','bindAccount':'6222000011112222','bankName':'工商银行','isDef':'0'}]}},"
				+ "'cash_bindDel':{'code':200,'msg':'删除成功'},"
				+ "'cash_submit':{'code':200,'msg':'ok'}}";
	}

	@Test
	public void withdrawalGoesToTheAccountPickedInTheList() throws Exception {
		signIn("u1", "13800000000");
		ActivityController<MyMoneyActivity> screen = Robolectric.buildActivity(MyMoneyActivity.class, intent(MyMoneyActivity.class)).setup();
		MyMoneyActivity money = screen.get();
		await("cash_defBind");
		await("baseData_userInfo");
		waitForText(money.findViewById(R.id.tv_cash_bindAccount), "zs@pay.cn");
		waitForText(money.findViewById(R.id.tv_cash_yuMoney), "520.00");
		assertEquals("520.00", text(money, R.id.tv_cash_yuMoney));

		// pick the bank card instead of the default account
		click(money, R.id.tv_selectAccount);
		// Tapping select launches the list for a result. The captured intent both starts the list
		// and routes its result back.
		ShadowActivity.IntentForResult pick = shadowOf(money).getNextStartedActivityForResult();
		AccountBindListActivity list = start(AccountBindListActivity.class, pick.intent);
		await("cash_bindList");
		waitForText(list, "6222000011112222");
		rowWith(list.findViewById(R.id.xlv_bindlist), "6222000011112222").findViewById(R.id.ll_account).performClick();
		assertTrue(list.isFinishing());
		// the pick arrives before the screen resumes; the resume refetches the default account
		screen.pause();
		backend.clearRequests();
		shadowOf(money).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		screen.resume();
		await("cash_defBind");
		waitForReplies();
		// The refetch still replies with account 7, so this checks that the picked card isn't
		// overwritten by the default.
		assertEquals("6222000011112222", text(money, R.id.tv_cash_bindAccount));

		type(money, R.id.et_cashMoney, "100");
		type(money, R.id.et_cashpwd, "123456");
		click(money, R.id.tv_cash_submit);
		ShopBackend.Request submit = await("cash_submit");
		assertEquals("100", submit.params.get("cashMoney"));
		// 9 is the bank card's row in the seeded list, not the default 7.
		assertEquals("9", submit.params.get("bindId"));
		assertEquals("123456", submit.params.get("paymentPassword"));
		waitForToast("成功");
	}

	@Test
	public void walletListsStopRefreshingWhenTheServerIsDown() {
		signIn("u1", "13800000000");
		// The backend is stopped before any screen starts, so every load fails. Each wait checks
		// that the refresh indicator still ends.
		backend.stop();
		waitForRefreshEnd(start(UserHongbaoActivity.class, intent(UserHongbaoActivity.class)));
		waitForRefreshEnd(start(AccountBindListActivity.class, intent(AccountBindListActivity.class)));
		AccountCashActivity records = start(AccountCashActivity.class, intent(AccountCashActivity.class));
		waitForRefreshEnd(records);
		// Switching to this tab starts another load, which must end its refresh too.
		click(records, R.id.tv_ac_refund);
		waitForRefreshEnd(records);
	}

	@Test
	public void payPasswordsThatDifferAreNotSent() {
		signIn("u1", "13800000000");
		PayPwdActivity pay = start(PayPwdActivity.class, intent(PayPwdActivity.class));
		await("baseData_userInfo");
		waitForText(pay.findViewById(R.id.Nav_title), "设置密码");
		assertEquals("设置密码", text(pay, R.id.Nav_title));

		type(pay, R.id.et_newpwd1, "abc123");
		type(pay, R.id.et_newpwd2, "abc124");
		click(pay, R.id.tv_update);
		// This lets the click's handling run before the toast is read.
		settle();
		assertEquals("两次密码不一致！", toast());
		// No reset request is recorded, which shows the mismatch was caught before anything was
		// sent.
		assertNull(backend.last("baseData_resetPayPwd"));
	}

	@Test
	public void aDeletedAccountLeavesTheList() {
		signIn("u1", "13800000000");
		AccountBindListActivity list = start(AccountBindListActivity.class, intent(AccountBindListActivity.class));
		View rows = list.findViewById(R.id.xlv_bindlist);
		waitForText(rows, "6222000011112222");
		// the server's list once the card is deleted
		backend.setReply("cash_bindList", json("{'code':200,'msg':'ok','data':{'items':["
				+ "{'bindId':'7','bindType':'1','bindName':'张三','bindAccount':'zs@pay.cn','isDef':'1'}]}}"));
		// The reply was swapped before this tap, so the reload after the delete returns only
		// account 7.
		rowWith(rows, "6222000011112222").findViewById(R.id.ll_bind_del).performClick();
		assertEquals("9", await("cash_bindDel").params.get("bindId"));
		// The list redraws after the reply arrives, so this polls instead of checking once.
		waitFor("the deleted row gone", () -> !texts(rows).contains("6222000011112222"));
		assertTrue(texts(rows).contains("zs@pay.cn"));
	}

	private static String text(android.app.Activity a, int id) {
		// This fails with a ClassCastException if the view isn't a TextView.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The shown row of the list that holds the text. */
	private static View rowWith(View list, String text) {
		// Only direct children are searched. With no match, the error lists every text in the list
		// to aid diagnosis.
		ViewGroup g = (ViewGroup) list;
		for (int i = 0; i < g.getChildCount(); i++) {
			if (texts(g.getChildAt(i)).contains(text)) {
				return g.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + text + " in " + texts(list));
	}
}
