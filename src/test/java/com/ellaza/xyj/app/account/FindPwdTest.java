/*
 * Runs the password reset flow from FindPwd1 to FindPwd3 with every step answered code 200. Each
 * screen is started from the intent the previous one fired. The test checks that a letters-only
 * password is refused before any request and that a valid one is sent with the phone from step
 * one. It ends by checking that LoginActivity is opened last.
 */
package com.ellaza.xyj.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.ellaza.xyj.app.AppTestBase;
import com.ellaza.xyj.app.activity.user.FindPwd1Activity;
import com.ellaza.xyj.app.activity.user.FindPwd2Activity;
import com.ellaza.xyj.app.activity.user.FindPwd3Activity;
import com.ellaza.xyj.app.activity.user.LoginActivity;
import com.ycaomall.user.R;

import org.junit.Test;

import backendstub.ShopBackend;

/** Find the password while nobody is signed in, FindPwd1 → 2 → 3 → LoginActivity. */
public class FindPwdTest extends AppTestBase {

	@Override
	protected String seed() {
		// Each key names a request and maps to its canned reply. Only the requests this flow makes
		// are seeded.
		return "{'baseData_judgeUser':{'code':200,'msg':'ok'},'sms_send':{'code':200,'msg':'ok'},"
				+ "'sms_judgeCode':{'code':200,'msg':'ok'},'baseData_forgetPwd':{'code':200,'msg':'ok'}}";
	}

	@Test
	public void findPasswordSignedOutSetsTheNewPasswordAndOpensLogin() {
		FindPwd1Activity find1 = start(FindPwd1Activity.class, intent(FindPwd1Activity.class));
		type(find1, R.id.EditText_phone, "13800000000");
		click(find1, R.id.Btn_submit);
		// The step's request must reach the backend before the next started intent is taken.
		await("sms_send");

		// Building step two from the intent find1 fired carries over whatever extras step one
		// passed along.
		FindPwd2Activity find2 = start(FindPwd2Activity.class, nextStarted(find1));
		type(find2, R.id.EditText_acode, "5555");
		click(find2, R.id.Btn_submit);
		await("sms_judgeCode");

		FindPwd3Activity find3 = start(FindPwd3Activity.class, nextStarted(find2));
		// letters alone break the password rule: nothing is sent
		type(find3, R.id.EditText_pwd, "abcdef");
		click(find3, R.id.Btn_submit);
		waitForToast("密码是6-16位的数字和字母组合");
		// No forgetPwd request at this point shows that the password rule is checked locally,
		// before anything is sent.
		assertNull(backend.last("baseData_forgetPwd"));
		type(find3, R.id.EditText_pwd, "abc123");
		click(find3, R.id.Btn_submit);
		ShopBackend.Request r = await("baseData_forgetPwd");

		// The phone was typed only on the first screen, so it must have been passed through both
		// later screens to appear here.
		assertEquals("13800000000", r.params.get("un"));
		// MD5 of phone + new password ("13800000000abc123")
		assertEquals("866c8a339acc02633e011a69f4629d11", r.params.get("pwd"));
		Intent next = nextStarted(find3);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}
}
