package com.ellaza.xyj.app;

import com.ellaza.xyj.app.activity.MainActivity;
import com.ellaza.xyj.app.constants.AppConfig;
import com.ycaomall.user.R;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;

import backendstub.ShopBackend;

/**
 * The start (README): the backend stand-in with stubs/seed.json, the app's server setting pointed
 * at it, MainActivity under Robolectric; prints what each tab shows and the requests the app sent.
 */
public class RunApp extends AppTestBase {

	@Override
	protected String seed() {
		try {
			// The path is relative to the working directory. Any read error stops the test.
			return new String(Files.readAllBytes(Paths.get("stubs/seed.json")), "UTF-8");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void run() {
		System.out.println("backend stand-in: " + backend.url());
		MainActivity main = start(MainActivity.class, intent(MainActivity.class));
		for (int i = 0; i < AppConfig.MAIN_TAB_FRAGMENTS.length; i++) {
			main.selectTab(i);
			// No condition is awaited here: a tab that loads slower than these 100 passes prints
			// only what it shows by then.
			for (int j = 0; j < 100; j++) {
				idle();
			}
			System.out.println("== tab " + i + " " + AppConfig.MAIN_TAB_FRAGMENTS[i].getSimpleName() + ": "
					+ texts(main.findViewById(R.id.fl_main_content)));
		}
		System.out.println("== requests");
		for (ShopBackend.Request r : backend.requests()) {
			System.out.println(r);
		}
	}
}
