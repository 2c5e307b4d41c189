package com.ellaza.xyj.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellaza.xyj.app.bean.UserBean;
import com.ellaza.xyj.app.constants.AppInterface;
import com.loopj.android.http.AsyncHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backendstub.ShopBackend;

/**
 * Base of the tests: the backend stand-in with the test's own seed, reached through the app's
 * server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected ShopBackend backend;

	/** The seed of the test: single quotes stand for double quotes. */
	protected abstract String seed();

	@Before
	public void startBackend() {
		backend = new ShopBackend(json(seed())).start();
		pointAppAt(backend);
	}

	@After
	public void stopBackend() throws Exception {
		// replies still on their way are handled in this test, not in the start of the next one
		waitForReplies();
		backend.stop();
	}

	/** Runs the main looper until the app has no request running and every reply has been handled. */
	protected static void waitForReplies() throws Exception {
		Field shared = com.ellaza.commonlibs.net.AsyncHttpClientUtil.class.getDeclaredField("client");
		shared.setAccessible(true);
		AsyncHttpClient client = (AsyncHttpClient) shared.get(null);
		if (client != null) {
			ThreadPoolExecutor pool = (ThreadPoolExecutor) client.getThreadPool();
			waitFor("the app's requests to end", () -> pool.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
		}
	}

	protected static String json(String s) {
		return s.replace('\'', '"');
	}

	/** Writes the server setting as the user tab does and applies it. */
	protected static void pointAppAt(ShopBackend b) {
		PropertiesConfig.getInstance("/sdcard/client_config.xml").setProperty("APP_SERVER_ADDR", b.url());
		AppInterface.reload();
	}

	protected static void signIn(String uid, String un) {
		UserBean user = new UserBean();
		user.setUid(uid);
		user.setUn(un);
		user.writeUser(RuntimeEnvironment.getApplication());
		MyApp.user = user;
		MyApp.uid = uid;
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected static Intent intent(Class<?> cls) {
		return new Intent(RuntimeEnvironment.getApplication(), cls);
	}

	/**
	 * Runs the main looper until the backend has recorded a request of the action (its reply may not
	 * be handled yet: wait with {@link #waitFor} for what the reply makes).
	 */
	protected ShopBackend.Request await(String action) {
		try {
			waitFor("a request " + action, () -> backend.last(action) != null);
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + " in " + backend.requests());
		}
		return backend.last(action);
	}

	/** Runs the main looper until the condition holds, at most 60 s; fails naming what was awaited. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("waited in vain for " + what);
			}
			idle();
		}
	}

	/** Waits until a visible text view under v shows the text. */
	protected static void waitForText(View v, String text) {
		waitFor("the text " + text, () -> texts(v).contains(text));
	}

	protected static void waitForText(Activity a, String text) {
		waitForText(a.getWindow().getDecorView(), text);
	}

	/** Waits until the latest toast shows the text. */
	protected static void waitForToast(String text) {
		try {
			waitFor("the toast " + text, () -> text.equals(toast()));
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + " (latest: " + toast() + ")");
		}
	}

	/** Waits until no list under v shows its header loading (with the backend stopped: until the requests have failed). */
	protected static void waitForRefreshEnd(View v) {
		waitFor("the lists' loading headers to stop", () -> !texts(v).contains("正在加载..."));
	}

	protected static void waitForRefreshEnd(Activity a) {
		waitForRefreshEnd(a.getWindow().getDecorView());
	}

	/** Lets the replies of requests already made arrive; only where nothing can be awaited (a check that nothing follows). */
	protected static void settle() {
		for (int i = 0; i < 30; i++) {
			idle();
		}
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits until the activity has started another, and returns its intent. */
	protected static Intent nextStarted(Activity a) {
		waitFor("a screen started from " + a.getClass().getSimpleName(), () -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Puts a picture into the device's MediaStore (Robolectric's provider) as a real JPEG file of that width. */
	protected static Uri putPhoto(String name, int width) {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Cursor c = resolver.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		c.moveToFirst();
		File file = new File(c.getString(0));
		c.close();
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return uri;
	}

	/** The texts of the visible text views under v. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			String t = ((TextView) v).getText().toString().trim();
			if (t.length() > 0) {
				out.add(t);
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}
}
