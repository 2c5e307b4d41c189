package com.ellaza.xyj.app;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.ellaza.xyj.app.constants.AppInterface;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Properties;

/** The server setting: after a reload every address of AppInterface is on the configured server. */
public class ServerSettingTest extends AppTestBase {

	@Override
	protected String seed() {
		return "{}";
	}

	@Test
	public void reloadMovesEveryAddressToTheSavedServer() throws Exception {
		// the base class has saved the stand-in's address as the setting and reloaded
		for (Field f : AppInterface.class.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
				String url = (String) f.get(null);
				assertTrue(f.getName() + " = " + url, url.startsWith(backend.url()));
			}
		}
	}

	@Test
	public void aConfigFileOnSharedStorageIsNotRead() throws Exception {
		// another app writes the file name on external storage; then the setting is read anew
		Properties other = new Properties();
		other.setProperty("APP_SERVER_ADDR", "http://localhost:1");
		try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "client_config.xml"))) {
			other.storeToXML(out, null, "UTF-8");
		}
		Field instances = PropertiesConfig.class.getDeclaredField("instances");
		instances.setAccessible(true);
		((Map<?, ?>) instances.get(null)).clear();
		AppInterface.reload();
		assertTrue(AppInterface.user_reg, AppInterface.user_reg.startsWith(backend.url()));
	}
}
