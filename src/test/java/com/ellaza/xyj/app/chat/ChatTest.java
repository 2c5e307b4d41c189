/*
 * Tests chat with a local HTTP server that serves one file. The first test sends a message, then
 * finds it again through the conversation list and reopens the chat. The second delivers a
 * received file message, taps it and checks that ShowNormalFileActivity downloads the bytes with
 * the share-secret header and then fires a view intent. The third starts a download of a path the
 * server lacks and checks that the old local file is deleted and the HTTP status toasted.
 */
package com.ellaza.xyj.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.ellaza.xyj.app.AppTestBase;
import com.ellaza.xyj.app.chat.activity.ChatActivity;
import com.ellaza.xyj.app.chat.activity.ChatListActivity;
import com.ellaza.xyj.app.chat.activity.ShowNormalFileActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.ycaomall.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Chat through the EaseMob stand-in, and a received file downloaded and opened. */
public class ChatTest extends AppTestBase {

	/**
	 * Built before each test on a free loopback port and stopped after it.
	 */
	private HttpServer files;
	/**
	 * 20000 bytes, all set to 7 in serveFiles, compared byte for byte with the downloaded file.
	 */
	private final byte[] pdf = new byte[20000];
	/**
	 * Written on the server's handler thread and read by the test thread, hence volatile.
	 */
	private volatile String secretSent;

	@Override
	protected String seed() {
		return "{}";
	}

	@Before
	public void serveFiles() throws IOException {
		Arrays.fill(pdf, (byte) 7);
		// Port 0 lets the system pick a free port, which the tests read back from getAddress.
		files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Only this path has a handler, so the HttpServer answers 404 for gone.pdf.
		files.createContext("/chatfiles/price.pdf", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				secretSent = exchange.getRequestHeaders().getFirst("share-secret");
				// The exact length is declared before the body is written, so the client knows
				// when the download ends.
				exchange.sendResponseHeaders(200, pdf.length);
				exchange.getResponseBody().write(pdf);
				exchange.close();
			}
		});
		files.start();
	}

	@After
	public void stopFiles() {
		files.stop(0);
	}

	@Test
	public void sentMessageShowsInTheChatAndInTheConversationList() {
		signIn("u1", "13800000001");
		Intent intent = intent(ChatActivity.class);
		intent.putExtra("userId", "kefu01");
		intent.putExtra("title", "客服");
		ChatActivity chat = start(ChatActivity.class, intent);
		type(chat, R.id.et_chat_content, "请问几天发货？");
		click(chat, R.id.btn_chat_send);
		// The decor view includes the title bar, so the title 客服 and the sent text are both found.
		List<String> shown = texts(chat.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains("客服") && shown.contains("请问几天发货？"));

		ChatListActivity list = start(ChatListActivity.class, intent(ChatListActivity.class));
		idle();
		ListView conversations = (ListView) list.findViewById(R.id.lv_chatlist);
		List<String> first = texts(conversations.getChildAt(0));
		assertTrue(first.toString(), first.contains("kefu01") && first.contains("请问几天发货？"));
		// Tapping the first conversation must start a chat with that conversation's user id.
		conversations.performItemClick(conversations.getChildAt(0), 0, 0);
		Intent again = nextStarted(list);
		assertEquals("kefu01", again.getStringExtra("userId"));
		assertTrue(texts(start(ChatActivity.class, again).getWindow().getDecorView()).contains("请问几天发货？"));
	}

	@Test
	public void receivedFileTappedInTheChatIsDownloadedThenOpened() throws Exception {
		signIn("u1", "13800000001");
		// The target lies under the cache dir and does not exist yet, so the downloaded bytes
		// alone make it up.
		File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat/price.pdf");
		String remote = "http://127.0.0.1:" + files.getAddress().getPort() + "/chatfiles/price.pdf";
		// The third argument is the share secret the server expects to receive as the share-secret
		// header.
		FileMessageBody body = new FileMessageBody(local.getPath(), remote, "s3cret");
		EMChatManager.getInstance().receiveMessage(new EMMessage("seller02", "13800000001", body, System.currentTimeMillis()));
		Intent intent = intent(ChatActivity.class);
		intent.putExtra("userId", "seller02");
		ChatActivity chat = start(ChatActivity.class, intent);
		View row = ((ListView) chat.findViewById(R.id.lv_chat)).getChildAt(0);
		// A file row shows only the file name taken from the local path.
		assertEquals(Arrays.asList("price.pdf"), texts(row));
		row.findViewById(R.id.tv_ci_text).performClick();
		Intent file = nextStarted(chat);
		assertEquals(ShowNormalFileActivity.class.getName(), file.getComponent().getClassName());
		// assertSame requires the very body object to travel in the intent extra.
		assertSame(body, file.getParcelableExtra("msgbody"));
		ShowNormalFileActivity show = start(ShowNormalFileActivity.class, file);
		// The activity finishes once the download is done and the open intent has been fired.
		waitFor("the file opened", show::isFinishing);
		assertTrue(Arrays.equals(pdf, Files.readAllBytes(local.toPath())));
		assertEquals("s3cret", secretSent);
		// The progress bar ends at 100, its full value.
		assertEquals(100, ((ProgressBar) show.findViewById(R.id.progressBar)).getProgress());
		Intent open = nextStarted(show);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.fromFile(local), open.getData());
	}

	@Test
	public void failedDownloadDeletesThePartialFileAndSaysWhy() throws Exception {
		// what an earlier download left at the local path
		File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat/gone.pdf");
		local.getParentFile().mkdirs();
		Files.write(local.toPath(), new byte[] { 1, 2, 3 });
		String remote = "http://127.0.0.1:" + files.getAddress().getPort() + "/chatfiles/gone.pdf";
		Intent intent = intent(ShowNormalFileActivity.class);
		// With a null secret the download still runs and gets the server's 404.
		intent.putExtra("msgbody", new FileMessageBody(local.getPath(), remote, null));
		start(ShowNormalFileActivity.class, intent);
		waitForToast("下载文件失败HTTP 404");
		// The old file must be gone so a later open does not use stale bytes.
		assertFalse(local.exists());
	}
}
