/*
 * Drives LoginActivity with a phone and password. The success test checks the sent name and hashed
 * password, the uid kept in MyApp and in the stored UserBean, and that MainActivity opens. The
 * refusal test swaps in a code 500 reply and checks that its msg is shown as a toast with no uid
 * set.
 */
package com.ellaza.xyj.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ellaza.xyj.app.AppTestBase;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.activity.MainActivity;
import com.ellaza.xyj.app.activity.user.LoginActivity;
import com.ellaza.xyj.app.bean.UserBean;
import com.ycaomall.user.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backendstub.ShopBackend;

/** Sign in through LoginActivity. */
public class LoginTest extends AppTestBase {

	/**
	 * This reply's obj carries uid u1, which both the static MyApp.uid and the persisted user are
	 * expected to take.
	 */
	private String reply = "{'code':200,'msg':'ok','data':{'obj':{'uid':'u1','un':'13800000000','nickname':'nick'}}}";

	@Override
	protected String seed() {
		return "{'user_login':" + reply + "}";
	}

	private LoginActivity signInWith(String un, String pwd) {
		LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
		type(login, R.id.EditText_phone, un);
		type(login, R.id.EditText_pwd, pwd);
		click(login, R.id.Btn_login);
		return login;
	}

	@Test
	public void signInSendsNameAndHashedPasswordKeepsTheUserAndOpensMain() {
		LoginActivity login = signInWith("13800000000", "abc123");
		ShopBackend.Request r = await("user_login");
		// The reply is handled after the request is recorded, so the uid is polled instead of read
		// right away.
		waitFor("the signed-in user", () -> MyApp.uid != null);

		assertEquals("13800000000", r.params.get("un"));
		// MD5 of name + password ("13800000000abc123")
		assertEquals("866c8a339acc02633e011a69f4629d11", r.params.get("pwd"));
		assertEquals("u1", MyApp.uid);
		assertEquals("u1", UserBean.readUser(RuntimeEnvironment.getApplication()).getUid());
		assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
	}

	@Test
	public void refusedSignInShowsTheReplyMsg() {
		// This replaces the seeded success reply for this test only, since seed() always returns
		// the success reply.
		backend.setReply("user_login", json("{'code':500,'msg':'密码错误'}"));
		signInWith("13800000000", "wrong1");
		await("user_login");

		waitForToast("密码错误");
		// The uid stays null because only a code 200 reply stores a signed-in user.
		assertNull(MyApp.uid);
	}
}
