/*
 * Drives the wish-list screen against canned backend replies that seed() supplies under the same
 * names the tests later await. One test signs in, switches to the second tab, waits for the seeded
 * product, removes it and checks the request and the row. The other test stops the backend and
 * waits for the screen's refresh to end.
 */
package com.ellaza.xyj.app.favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ellaza.xyj.app.AppTestBase;
import com.ellaza.xyj.app.activity.usercenter.MyWishListActivity;
import com.ellaza.xyj.app.fragment.userfragment.MyWishList2Fragment;
import com.ycaomall.user.R;

import org.junit.Test;

import backendstub.ShopBackend;

/** The wish list with its two tabs. */
public class WishListTest extends AppTestBase {

	@Override
	protected String seed() {
		return "{'cart_list':{'code':200,'data':{'obj':{'count':0}}},"
				+ "'collect_list':{'code':200,'data':{'totalNum':1,'items':[{'productId':31,'collectId':4,'sellerId':9,"
				+ "'sellerName':'首尔小店','content':'韩国气垫粉底 自然色','presPrice':'168.00','surpNumber':5}]}},"
				+ "'collect_del':{'code':200,'msg':'已取消收藏'}}";
	}

	@Test
	public void secondTabListsTheWishListAndUncollectsARow() {
		signIn("7", "buyer");
		MyWishListActivity wish = start(MyWishListActivity.class, intent(MyWishListActivity.class));
		await("collect_list");
		// The tab is switched before tab() searches the second tab's fragment view for the seeded
		// title.
		click(wish, R.id.tv_uw_status2);
		View tab2 = tab(wish, MyWishList2Fragment.class).getView();
		waitForText(tab2, "韩国气垫粉底 自然色");

		tab2.findViewById(R.id.ll_mwl_collect).performClick();
		ShopBackend.Request del = await("collect_del");
		// The removal must send type 2 and the seeded productId 31, and afterwards the title must
		// be gone from the tab's texts.
		assertEquals("2", del.params.get("type"));
		assertEquals("31", del.params.get("productId"));
		waitForToast("已取消收藏");
		assertFalse(texts(tab2).contains("韩国气垫粉底 自然色"));
	}

	/**
	 * Returns the first fragment held by the fragment manager that is an instance of cls.
	 */
	private static Fragment tab(MyWishListActivity a, Class<?> cls) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (cls.isInstance(f)) {
				return f;
			}
		}
		// When no held fragment matches, the test fails here instead of getting null.
		throw new AssertionError("no tab " + cls.getSimpleName());
	}

	@Test
	public void bothTabsStopRefreshingWhenTheServerIsDown() {
		signIn("7", "buyer");
		backend.stop();
		waitForRefreshEnd(start(MyWishListActivity.class, intent(MyWishListActivity.class)));
	}
}
