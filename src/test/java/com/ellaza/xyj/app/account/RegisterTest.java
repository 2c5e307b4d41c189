/*
 * Taps register on RegPhoneActivity with no phone, then with a three-character image code. Each
 * time it checks the toast, and at the end it checks that no judgeUser request was sent.
 */
package com.ellaza.xyj.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ellaza.xyj.app.AppTestBase;
import com.ellaza.xyj.app.activity.user.RegPhoneActivity;
import com.ycaomall.user.R;

import org.junit.Test;

/** Register, the checks of RegPhoneActivity. */
public class RegisterTest extends AppTestBase {

	@Override
	protected String seed() {
		return "{'baseData_judgeUser':{'code':200,'msg':'ok'}}";
	}

	@Test
	public void registrationAsksForPhoneAndAFourCharacterImageCode() {
		RegPhoneActivity reg = start(RegPhoneActivity.class, intent(RegPhoneActivity.class));
		click(reg, R.id.Btn_reg);
		assertEquals("请输入手机号！", toast());

		type(reg, R.id.EditText_phone, "13800000000");
		// "123" has three characters, one short of the four the image code needs.
		type(reg, R.id.EditText_imageNum, "123");
		click(reg, R.id.Btn_reg);
		assertEquals("请正确输入图形码", toast());

		// Pending work is settled first so that a late request could not slip past the null check.
		settle();
		assertNull(backend.last("baseData_judgeUser"));
	}
}
