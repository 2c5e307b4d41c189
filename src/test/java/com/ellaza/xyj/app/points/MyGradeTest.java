/*
 * Checks the points screen on a tall screen. It must show the seeded points and levels, and
 * signing in for the day must post point_sign with the uid and then reload point_me. That reply is
 * swapped beforehand for a signed-in one with 385 points. The shop tab must list both seeded
 * items. me() builds the point_me reply from a sign flag and a point total, so the seed and the
 * test share one reply shape.
 */
package com.ellaza.xyj.app.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ellaza.xyj.app.AppTestBase;
import com.ellaza.xyj.app.activity.usercenter.MyGradeActivity;
import com.ellaza.xyj.app.fragment.userfragment.PointShopFragment;
import com.ycaomall.user.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import backendstub.ShopBackend;

/** My points and level, the daily sign-in and the point shop. */
@Config(qualifiers = "h1200dp")
public class MyGradeTest extends AppTestBase {

	@Override
	protected String seed() {
		return "{'point_me':" + me("0", 380) + ","
				+ "'point_sign':{'code':200,'msg':'签到成功'},"
				+ "'point_list':{'code':200,'msg':'ok','data':{'total':0,'items':[]}},"
				+ "'point_shop':{'code':200,'msg':'ok','data':{'total':2,'items':["
				+ "{'promotionId':31,'title':'10元红包','score':'100','endDate':'2026-12-31','img':''},"
				+ "{'promotionId':32,'title':'保温杯','score':'500','endDate':'2026-12-31','img':''}]}}}";
	}

	/**
	 * Only signFlag and points vary; the level fields stay fixed at 2 and 3 in both replies.
	 */
	private static String me(String signFlag, int points) {
		return "{'code':200,'msg':'ok','data':{'obj':{'signFlag':'" + signFlag + "','level':'2','nextLevel':'3',"
				+ "'nextLevelNeedScore':'120','points':" + points + ",'img':''}}}";
	}

	@Test
	public void showsPointsSignsInAndListsTheShop() {
		signIn("u1", "13800000000");
		MyGradeActivity grade = start(MyGradeActivity.class, intent(MyGradeActivity.class));
		waitForText(grade.findViewById(R.id.tv_points), "380");
		assertEquals("V2", text(grade, R.id.tv_level1));
		// Level 2 is shown prefixed with V, and the next level 3 with V and a suffix.
		assertEquals("V3达人", text(grade, R.id.tv_nextLevel));
		assertEquals("签到", text(grade, R.id.tv_point_sign));

		// Requests are cleared and point_me's reply is replaced before the click, so the awaited
		// reload returns flag 1 and 385 points.
		backend.clearRequests();
		backend.setReply("point_me", json(me("1", 385)));
		click(grade, R.id.tv_point_sign);
		ShopBackend.Request sign = await("point_sign");
		assertEquals("u1", sign.params.get("uid"));
		await("point_me");
		waitForText(grade.findViewById(R.id.tv_points), "385");
		assertEquals("今日已签到", text(grade, R.id.tv_point_sign));

		click(grade, R.id.tv_point_shop);
		// The shop button must move the pager to page 1.
		assertEquals(1, ((ViewPager) grade.findViewById(R.id.vp_point)).getCurrentItem());
		waitForText(shopFragment(grade).getView(), "保温杯");
		List<String> shop = texts(shopFragment(grade).getView());
		assertTrue(shop.toString(), shop.contains("10元红包"));
		assertTrue(shop.toString(), shop.contains("保温杯"));
	}

	private static String text(MyGradeActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Fails the test when no PointShopFragment is held.
	 */
	private static Fragment shopFragment(MyGradeActivity a) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f instanceof PointShopFragment) {
				return f;
			}
		}
		throw new AssertionError("no shop tab");
	}

	@Test
	public void thePointTabsStopRefreshingWhenTheServerIsDown() {
		signIn("u1", "13800000000");
		backend.stop();
		MyGradeActivity grade = start(MyGradeActivity.class, intent(MyGradeActivity.class));
		// The first wait covers the tab shown at start, and the second covers the exchange-list
		// tab after the click, both with the backend stopped.
		waitForRefreshEnd(grade);
		click(grade, R.id.tv_point_exchangeList);
		waitForRefreshEnd(grade);
	}
}
