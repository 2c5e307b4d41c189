/*
 * Walks the seller screens against canned replies. The spot tab's row opens a seller's live page,
 * and that page's video cover opens the player with the product's video url. The follow toggle
 * first sends the user to sign in, and then follows and unfollows, changing the fan count. The
 * message form refuses empty and over-long text and then posts the message. startSpotTab() opens
 * the main screen on that tab. row() and find() locate a list row by a child's exact text.
 */
package com.ellaza.xyj.app.sellers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ellaza.xyj.app.AppTestBase;
import com.ellaza.xyj.app.activity.MainActivity;
import com.ellaza.xyj.app.activity.seller.AddMessageActivity;
import com.ellaza.xyj.app.activity.seller.SellerLiveActivity;
import com.ellaza.xyj.app.activity.seller.VideoPlayerActivity;
import com.ellaza.xyj.app.activity.user.LoginActivity;
import com.ellaza.xyj.app.activity.seller.SellerOldLiveActivity;
import com.ellaza.xyj.app.activity.user.AttentListActivity;
import com.ellaza.xyj.app.activity.user.FocusSellerActivity;
import com.ycaomall.user.R;

import org.junit.Test;

import java.util.List;

/** Sellers, from the spot tab to a seller's live page, the follow toggle, the message. */
public class SellersTest extends AppTestBase {

	@Override
	protected String seed() {
		return "{'baseData_countryList':{'code':200,'msg':'成功','data':{'items':[]}},"
				+ "'sellerLive_live':{'code':200,'msg':'成功','data':{'totalNum':1,'sellerItems':[{'sellerId':7,'liveId':31,"
				+ "'sellerName':'东京小铺','liveTitle':'春季直播','attenSta':'0','fansNum':5,'items':[]}]}},"
				+ "'sellerLive_view':{'code':200,'msg':'成功','data':{'obj':{'sellerId':7,'liveId':31,'sellerName':'东京小铺',"
				+ "'liveTitle':'春季直播','attenSta':'0','fansNum':5},'items':[{'productId':'3','title':'保湿面霜','presPrice':'99',"
				+ "'surpNumber':'4','isCollect':'0','videoUrl':'http://127.0.0.1/none/cream.mp4','videoImgUrl':'http://127.0.0.1/none/cream.png',"
				+ "'images':[{'imgAhUrl':'http://127.0.0.1/none/a.png','imgBigUrl':'http://127.0.0.1/none/b.png'}]}]}},"
				+ "'attent_add':{'code':200,'msg':'关注成功'},'attent_del':{'code':200,'msg':'成功'},"
				+ "'message_add':{'code':200,'msg':'留言成功'}}";
	}

	@Test
	public void spotTabOpensASellersLivePageAndItsProductVideo() {
		MainActivity main = startSpotTab();
		List<String> spot = texts(main.findViewById(R.id.fl_main_content));
		assertTrue(spot.toString(), spot.contains("东京小铺") && spot.contains("春季直播"));

		// The click goes to the title area inside the row, and the started intent must name
		// SellerLiveActivity.
		row(main.findViewById(R.id.fl_main_content), "东京小铺").findViewById(R.id.ll_item_sellerTitle).performClick();
		Intent next = nextStarted(main);
		assertEquals(SellerLiveActivity.class.getName(), next.getComponent().getClassName());
		SellerLiveActivity live = start(SellerLiveActivity.class, next);
		// The live page must ask for the seeded liveId 31.
		assertEquals("31", await("sellerLive_view").params.get("liveId"));
		View page = live.getWindow().getDecorView();
		waitForText(page, "保湿面霜");
		List<String> shown = texts(page);
		assertTrue(shown.toString(), shown.contains("东京小铺") && shown.contains("保湿面霜") && shown.contains("￥99"));

		// the product's pictures end with its video cover, which plays the video
		GridView pictures = (GridView) row(page, "保湿面霜").findViewById(R.id.gv_slp_product);
		// Position 1 is the second picture cell, the video cover that follows the single seeded
		// image; clicking it must start the player with the video url.
		pictures.performItemClick(pictures.getChildAt(1), 1, 1);
		Intent video = nextStarted(live);
		assertEquals("http://127.0.0.1/none/cream.mp4", video.getStringExtra(VideoPlayerActivity.KEY_URL));
		VideoPlayerActivity player = start(VideoPlayerActivity.class, video);
		assertEquals("http://127.0.0.1/none/cream.mp4",
				shadowOf((VideoView) player.findViewById(R.id.vv_video)).getVideoURIString());
	}

	@Test
	public void followToggleAsksForSignInThenFollowsAndUnfollows() {
		MainActivity main = startSpotTab();
		View content = main.findViewById(R.id.fl_main_content);
		row(content, "东京小铺").findViewById(R.id.btn_focus).performClick();
		// Without sign-in, the follow button must start LoginActivity and send no attent_add
		// request.
		assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
		assertNull(backend.last("attent_add"));

		signIn("u1", "13800000001");
		row(content, "东京小铺").findViewById(R.id.btn_focus).performClick();
		assertEquals("7", await("attent_add").params.get("sellerId"));
		waitForToast("关注成功");
		// Following raises the seeded 5 fans to 6, and unfollowing below brings the count back to
		// 5.
		assertTrue(texts(row(content, "东京小铺")).contains("6"));

		row(content, "东京小铺").findViewById(R.id.btn_focus).performClick();
		assertEquals("7", await("attent_del").params.get("sellerId"));
		waitForToast("取消关注");
		assertTrue(texts(row(content, "东京小铺")).contains("5"));
	}

	@Test
	public void addMessageRefusesEmptyAndOver200CharactersThenSends() {
		signIn("u1", "13800000001");
		Intent intent = intent(AddMessageActivity.class);
		intent.putExtra(AddMessageActivity.KEY_SELLER_ID, "7");
		intent.putExtra(AddMessageActivity.KEY_PRODUCT_ID, "3");
		AddMessageActivity add = start(AddMessageActivity.class, intent);
		click(add, R.id.Btn_submit);
		assertEquals("请输入内容！", toast());
		// A new char[201] holds 201 null chars, and each one is replaced, giving one character
		// past the 200 limit.
		type(add, R.id.EditText_content, new String(new char[201]).replace('\0', '好'));
		click(add, R.id.Btn_submit);
		assertEquals("您输入的字数太多，超过200字", toast());
		// Neither refusal sent a message_add request.
		assertNull(backend.last("message_add"));

		type(add, R.id.EditText_content, "什么时候补货？");
		click(add, R.id.Btn_submit);
		assertEquals("什么时候补货？", await("message_add").params.get("messageCon"));
		assertEquals("7", backend.last("message_add").params.get("sellerId"));
		// A successful send must close the message screen.
		waitFor("the message screen closed", add::isFinishing);
	}

	private MainActivity startSpotTab() {
		Intent intent = intent(MainActivity.class);
		// KEY_TOGGLE_TO 1 opens the spot tab, and the wait makes sure the seeded live title is
		// shown before the tab is used.
		intent.putExtra(MainActivity.KEY_TOGGLE_TO, 1);
		MainActivity main = start(MainActivity.class, intent);
		waitForText(main.findViewById(R.id.fl_main_content), "春季直播");
		return main;
	}

	/** The row of the list under root that shows the text. */
	private static View row(View root, String text) {
		// find() returns null when no TextView shows exactly this text, so the text must be
		// present in a row.
		View v = find(root, text);
		while (!(v.getParent() instanceof ListView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	private static View find(View v, String text) {
		// Matches the whole text exactly, searching depth first in child order, and returns the
		// first hit.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void sellerListsStopRefreshingWhenTheServerIsDown() {
		signIn("u1", "13800000001");
		backend.stop();
		// Three list screens are started in turn with the backend stopped, and each screen's
		// refresh must end.
		waitForRefreshEnd(start(AttentListActivity.class, intent(AttentListActivity.class)));
		waitForRefreshEnd(start(FocusSellerActivity.class, intent(FocusSellerActivity.class)));
		waitForRefreshEnd(start(SellerOldLiveActivity.class, intent(SellerOldLiveActivity.class).putExtra("sellerId", "3")));
	}
}
