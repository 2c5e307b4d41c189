/*
 * Starts MainActivity against the backend seeded from stubs/seed.json and waits for the home tab's
 * two requests. It then checks the seeded product text, price and advert page count in the main
 * content. Finally it selects each tab listed in AppConfig.MAIN_TAB_FRAGMENTS and checks that the
 * fragment class matches and becomes visible.
 */
package com.ellaza.xyj.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.ellaza.xyj.app.activity.MainActivity;
import com.ellaza.xyj.app.constants.AppConfig;
import com.ycaomall.user.R;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** The start with the five tabs and the home tab filled from the backend. */
public class StartTest extends AppTestBase {

	@Override
	protected String seed() {
		try {
			// The whole seed file is read as UTF-8 so the Chinese product names match the
			// assertions. Any read failure becomes an unchecked exception because seed() declares
			// none.
			return new String(Files.readAllBytes(Paths.get("stubs/seed.json")), "UTF-8");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void homeTabShowsTheSeededHomeAndEveryTabOpens() {
		MainActivity main = start(MainActivity.class, intent(MainActivity.class));
		await("product_todayHot");
		await("advert_list");
		// Waiting for the price text first means the home reply has been bound to views before
		// texts() takes its snapshot.
		waitForText(main.findViewById(R.id.fl_main_content), "168.00");
		List<String> home = texts(main.findViewById(R.id.fl_main_content));
		assertTrue(home.toString(), home.contains("韩国气垫粉底 自然色"));
		assertTrue(home.toString(), home.contains("168.00"));
		// one page of the rolling adverts for each seeded advert
		ViewGroup adverts = (ViewGroup) main.findViewById(R.id.irv_homenew_advert);
		// The advert view holds its ViewPager as child 0. The page count is polled because the
		// adapter fills after the advert_list reply, and three pages means one per seeded advert.
		waitFor("three advert pages", () -> ((ViewPager) adverts.getChildAt(0)).getAdapter().getCount() == 3);
		assertEquals(3, ((ViewPager) adverts.getChildAt(0)).getAdapter().getCount());

		// The loop bound comes from AppConfig, so a tab added there is exercised here with no
		// change to the test.
		for (int i = 0; i < AppConfig.MAIN_TAB_FRAGMENTS.length; i++) {
			Fragment tab = main.selectTab(i);
			assertEquals(AppConfig.MAIN_TAB_FRAGMENTS[i], tab.getClass());
			waitFor("tab " + i + " shown", tab::isVisible);
		}
	}
}
