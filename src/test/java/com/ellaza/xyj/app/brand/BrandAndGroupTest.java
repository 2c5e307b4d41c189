/*
 * Tests the brand tab of MainActivity, a brand's product list, and the keyword search of
 * BGSearchActivity against replies seeded per action. The brand grid is filled from brand_home.
 * The search screen first lists product_todayHot, and a keyword switches it to product_search.
 * With the backend stopped, every list's loading header must end.
 */
package com.ellaza.xyj.app.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ellaza.xyj.app.AppTestBase;
import com.ellaza.xyj.app.activity.MainActivity;
import com.ellaza.xyj.app.activity.brandandgroup.BGSearchActivity;
import com.ellaza.xyj.app.activity.brandandgroup.BrandNewProListActivity;
import com.ycaomall.user.R;

import org.junit.Test;

import java.util.List;

import backendstub.ShopBackend;

/** The brand tab, a brand's products, and the keyword search of BGSearchActivity. */
public class BrandAndGroupTest extends AppTestBase {

	@Override
	protected String seed() {
		// brand_home gives one type with two entries: 雪花秀 with brandId b7, and 更多 with an empty
		// id. Clicking position 0 must therefore send b7.
		return "{'brand_home':{'code':200,'data':{'items':[{'typeId':'t1','imgUrl':'','detail':["
				+ "{'brandId':'b7','name':'雪花秀','imgUrl':''},{'brandId':'','name':'更多','imgUrl':''}]}]}},"
				+ "'product_todayHot':{'code':200,'data':{'totalNum':1,'items':[{'productId':'p1','title':'今日热卖气垫'}]}},"
				+ "'product_search':{'code':200,'data':{'totalNum':1,'items':[{'productId':'p2','title':'雪花面霜','content':'雪花面霜 50ml'}]}}}";
	}

	private MainActivity brandTab() {
		// KEY_TOGGLE_TO 3 opens MainActivity on the brand tab.
		return start(MainActivity.class, intent(MainActivity.class).putExtra(MainActivity.KEY_TOGGLE_TO, 3));
	}

	@Test
	public void aBrandOfTheTabListsItsProducts() {
		MainActivity main = brandTab();
		waitForText(main, "雪花秀");
		// The brand grid sits inside the brand list's rows, so first() searches the list depth
		// first for it.
		GridView brands = first(main.findViewById(R.id.xlv_brandnew), GridView.class);
		brands.performItemClick(brands.getChildAt(0), 0, 0);

		BrandNewProListActivity list = start(BrandNewProListActivity.class, nextStarted(main));
		assertEquals("b7", await("product_search").params.get("brandId"));
		waitForText(list.findViewById(R.id.xlv_bnpl_xlv), "雪花面霜 50ml");
	}

	@Test
	public void theSearchBarShowsTodaysHotThenTheKeywordsProducts() {
		MainActivity main = brandTab();
		click(main, R.id.tv_bgs_search);
		BGSearchActivity search = start(BGSearchActivity.class, nextStarted(main));
		waitForText(search.findViewById(R.id.xlv_bgs_xlv), "今日热卖气垫");

		type(search, R.id.et_bgs_search, "面霜");
		click(search, R.id.iv_bgs_search);
		ShopBackend.Request r = await("product_search");
		assertEquals("面霜", r.params.get("keyword"));
		waitForText(search.findViewById(R.id.xlv_bgs_xlv), "雪花面霜");
		List<String> shown = texts(search.findViewById(R.id.xlv_bgs_xlv));
		assertTrue(shown.toString(), shown.contains("雪花面霜"));
		// The keyword results replace the hot list rather than being added below it.
		assertFalse(shown.contains("今日热卖气垫"));
	}

	@Test
	public void brandListsStopRefreshingWhenTheServerIsDown() {
		backend.stop();
		MainActivity main = brandTab();
		// The group list is present only after the tab has built it, so the test waits before
		// checking its header.
		waitFor("the group list", () -> main.findViewById(R.id.xlv_group) != null);
		waitForRefreshEnd(main.findViewById(R.id.xlv_brandnew));
		waitForRefreshEnd(main.findViewById(R.id.xlv_group));
		waitForRefreshEnd(start(BGSearchActivity.class, intent(BGSearchActivity.class)));
	}

	@Test
	public void anEmptyKeywordIsRefused() {
		BGSearchActivity search = start(BGSearchActivity.class, intent(BGSearchActivity.class));
		// Waits for the screen's first load so that only the click's effect is checked.
		await("product_todayHot");
		click(search, R.id.iv_bgs_search);
		// Nothing is expected to be sent, so there is no request to await; settle just lets any
		// stray reply arrive.
		settle();
		assertEquals("请输入搜索内容", toast());
		assertNull(backend.last("product_search"));
	}

	/**
	 * Returns the first view of type c in depth-first order under v, or null when there is none.
	 */
	private static <T extends View> T first(View v, Class<T> c) {
		if (c.isInstance(v)) {
			return c.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = first(((ViewGroup) v).getChildAt(i), c);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}
