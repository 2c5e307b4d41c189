package com.ellaza.xyj.app.usertab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;

import com.ellaza.commonlibs.widget.KeyValueRow;
import com.ellaza.xyj.app.AppTestBase;
import com.ellaza.xyj.app.activity.MainActivity;
import com.ycaomall.user.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import backendstub.ShopBackend;

/** The user tab's settings, server address and clear cache. */
public class UserTabSettingsTest extends AppTestBase {

	@Override
	protected String seed() {
		return "{'user_logout':{'code':200,'msg':'ok'}}";
	}

	private MainActivity userTab() {
		MainActivity main = start(MainActivity.class, intent(MainActivity.class));
		// Tab 4 is the user tab. Its views are used only once it is visible.
		Fragment tab = main.selectTab(4);
		waitFor("the user tab", tab::isVisible);
		return main;
	}

	@Test
	public void newServerAddressTakesTheNextRequest() {
		signIn("u1", "13800000000");
		MainActivity main = userTab();
		// A second backend with the same replies. It is stopped in finally even if the test fails.
		ShopBackend second = new ShopBackend(json(seed())).start();
		try {
			type(main, R.id.et_app_serverChange, second.url());
			click(main, R.id.bt_changeServerUrl);
			// the next request: sign out
			click(main, R.id.kvr_layout);
			waitFor("user_logout on the new server", () -> second.last("user_logout") != null);

			assertNotNull(second.requests().toString(), second.last("user_logout"));
			assertEquals("u1", second.last("user_logout").params.get("uid"));
			// The first backend must not see the logout, which shows the address change took
			// effect.
			assertNull(backend.last("user_logout"));
		} finally {
			second.stop();
		}
	}

	@Test
	public void clearCacheAsksThenEmptiesTheCache() throws Exception {
		MainActivity main = userTab();
		File cached = new File(main.getCacheDir(), "cached.bin");
		FileOutputStream out = new FileOutputStream(cached);
		// 100 bytes make the cache non-empty, so the row must drop to 0B after clearing.
		out.write(new byte[100]);
		out.close();

		click(main, R.id.kvr_cleanCache);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定删除缓存吗?", shadowOf(dialog).getMessage().toString());
		// Nothing is deleted while the confirm dialog is still open.
		assertTrue(cached.exists());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();

		assertFalse(cached.exists());
		assertEquals("0B", ((KeyValueRow) main.findViewById(R.id.kvr_cleanCache)).getValue());
	}
}
