package com.ellaza.xyj.app;

import static org.junit.Assert.assertTrue;

import com.ellaza.xyj.app.constants.AppInterface;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** The server setting: after a reload every address of AppInterface is on the configured server. */
public class ServerSettingTest extends AppTestBase {

	@Override
	protected String seed() {
		// No replies are needed, because this test only reads addresses and never sends a request.
		return "{}";
	}

	@Test
	public void reloadMovesEveryAddressToTheSavedServer() throws Exception {
		// the base class has saved the stand-in's address as the setting and reloaded
		for (Field f : AppInterface.class.getFields()) {
			// Every public static String field counts, so a String constant that is not an address
			// fails the check too.
			if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
				String url = (String) f.get(null);
				assertTrue(f.getName() + " = " + url, url.startsWith(backend.url()));
			}
		}
	}
}
