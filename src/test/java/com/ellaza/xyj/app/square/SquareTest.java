/*
 * Covers the seek-and-bid square against canned replies. It posts a seek with an uploaded photo
 * and a chosen category, checks the form's first-empty-field messages, and browses from a category
 * to a seek and its offers. It also pages the bid list, refuses or accepts an offer, and runs two
 * fragments inside a bare host activity. square() opens the main screen on the square tab and
 * waits for both lists, and firstBidsOffers() builds on it to open the first bid's offers. Backend
 * replies are swapped during a test where a later page or an order reply is needed.
 */
package com.ellaza.xyj.app.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.xyj.app.AppTestBase;
import com.ellaza.xyj.app.activity.MainActivity;
import com.ellaza.xyj.app.activity.bidandseeksquare.Bid2Fragment;
import com.ellaza.xyj.app.activity.bidandseeksquare.BidProDetailActivity;
import com.ellaza.xyj.app.activity.bidandseeksquare.SeekBuyListActivity;
import com.ellaza.xyj.app.activity.bidandseeksquare.SeekFragment;
import com.ellaza.xyj.app.activity.bidandseeksquare.SeekProDetailActivity;
import com.ellaza.xyj.app.activity.bidandseeksquare.SeekSaveActivity;
import com.ellaza.xyj.app.activity.bidandseeksquare.SeekSelectTypeActivity;
import com.ellaza.xyj.app.activity.bidandseeksquare.SeekandBidOrderActivity;
import com.ellaza.xyj.app.util.Bimp;
import com.ellaza.xyj.app.util.ImageItem;
import com.ellaza.xyj.app.activity.usercenter.MySeekActivity;
import com.ycaomall.user.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** The seek and bid square, from the square tab (a tall screen shows the offers below a seek). */
@Config(qualifiers = "h2000dp")
public class SquareTest extends AppTestBase {

	/**
	 * The category reply: five types with ids 1 to 5 in list order, so list position 3 is typeId
	 * 4.
	 */
	private static final String TYPES = "{'code':200,'msg':'ok','data':{'items':[{'typeId':1,'name':'箱包'},"
			+ "{'typeId':2,'name':'服饰'},{'typeId':3,'name':'美妆'},{'typeId':4,'name':'鞋靴'},{'typeId':5,'name':'母婴'}]}}";

	/**
	 * The single offer on the seek; its seekDetailId 501 is what both refusing and accepting must
	 * send.
	 */
	private static final String SELLER = "{'price':'150','content':'正品现货','attenSta':'0','freeTax':'0','freeShipping':'1',"
			+ "'inventory':5,'title':'双肩包','describeScore':'5','speedscore':'5','serviceScore':'5','nationality':'韩国',"
			+ "'imgUrls':'http://img/s1.png','fansNum':3,'saleNum':9,'sellerId':8,'productId':88,'sellerName':'首尔小店',"
			+ "'logoUrl':'','liveNum':1,'loginName':'seller8','miniImg':'','videoUrl':'','lnkUrl':'','collectSta':'0',"
			+ "'videoImgUrl':'','seekDetailId':'501'}";

	/** The second page of the bid list: its last two bids. */
	private static final String BIDS_PAGE2 = "{'code':200,'msg':'ok','data':{'pageSize':2,'total':4,'items':["
			+ "{'seekId':44,'albumUrl':'','content':'想要一双靴子','minPrice':'300','maxPrice':'500','num':2},"
			+ "{'seekId':45,'albumUrl':'','content':'想要一条围巾','minPrice':'60','maxPrice':'90','num':0}]}}";

	@Override
	protected String seed() {
		// The first bid page holds 2 of a total of 4, so the bid list offers to load more.
		return "{'seek_seekTypeList':" + TYPES + ","
				+ "'seek_typeList':{'code':200,'msg':'ok','data':{'items':[{'typeId':1,'name':'箱包','typeItems':"
				+ "[{'typeId':11,'name':'双肩包','url':'','album':'http://img/album11.png','num':0}]}]}},"
				+ "'seek_bidList':{'code':200,'msg':'ok','data':{'pageSize':2,'total':4,'items':["
				+ "{'seekId':42,'albumUrl':'','content':'想要一只双肩包','minPrice':'100','maxPrice':'200','num':1},"
				+ "{'seekId':43,'albumUrl':'','content':'想要一顶帽子','minPrice':'50','maxPrice':'80','num':0}]}},"
				+ "'upfile':{'code':200,'msg':'ok','data':{'url':'http://img/p1.png'}},"
				+ "'seek_save':{'code':200,'msg':'发布成功'},"
				+ "'seek_buyList':{'code':200,'msg':'ok','data':{'pageSize':10,'total':1,'items':["
				+ "{'seekId':42,'albumUrl':'','content':'想要一只双肩包','logo':'','userName':'u7'}]}},"
				+ "'seek_buyView':{'code':200,'msg':'ok','data':{'total':1,'obj':{'content':'想要一只双肩包','color':'黑色',"
				+ "'size':'大号','minPrice':'100','maxPrice':'200','imgUrls':'http://img/p1.png','freeShipping':'1',"
				+ "'freeTax':'0'},'items':[" + SELLER + "]}},"
				+ "'baseData_typeList':{'code':200,'msg':'ok','data':{'items':[{'typeId':1,'name':'箱包','url':''}]}},"
				+ "'seek_refuseBid':{'code':200,'msg':'ok'}}";
	}

	@Test
	public void postsASeekWithAPhotoAndTheChosenCategory() throws Exception {
		signIn("7", "u7");
		MainActivity main = square();
		click(main, R.id.tv_seek2_save);
		Intent toSave = nextStarted(main);
		// Posting from the square's button must pass type "1" to the form.
		assertEquals("1", toSave.getStringExtra("type"));
		// A controller is built here instead of using start(), so that newIntent can later drive
		// the form's onNewIntent.
		ActivityController<SeekSaveActivity> saveCtl = Robolectric.buildActivity(SeekSaveActivity.class, toSave).setup();
		SeekSaveActivity save = saveCtl.get();

		// a photo picked in the album comes back through onNewIntent and is uploaded
		Bimp.tempSelectBitmap.clear();
		ImageItem photo = new ImageItem();
		photo.imageId = "1";
		photo.imagePath = png().getPath();
		Bimp.tempSelectBitmap.add(photo);
		saveCtl.newIntent(intent(SeekSaveActivity.class));
		await("upfile");
		// The grid must hold exactly one photo once the upload has answered.
		waitFor("the uploaded photo", () -> ((GridView) save.findViewById(R.id.gridview)).getAdapter().getCount() == 1);

		type(save, R.id.et_seeksave_content, "想要一只双肩包");
		type(save, R.id.et_seeksave_minPrice, "100");
		type(save, R.id.et_seeksave_maxPrice, "200");
		type(save, R.id.et_seeksave_color, "黑色");
		type(save, R.id.et_seeksave_size, "大号");
		// After this single click, the request checks below expect freeTax "0" and freeShipping
		// "1".
		click(save, R.id.ll_seeksave_freeTax);

		click(save, R.id.ll_seeksave_typeId);
		Intent toTypes = nextStarted(save);
		SeekSelectTypeActivity types = start(SeekSelectTypeActivity.class, toTypes);
		waitForText(types.findViewById(R.id.lv_seek_lv1), "服饰");
		// Row 1 of the first list shows the second seeded name, and row 3 of the second list shows
		// the fourth, whose typeId 4 the save request must carry.
		clickRow((ListView) types.findViewById(R.id.lv_seek_lv1), 1);
		waitForText(types.findViewById(R.id.lv_seek_lv2), "鞋靴");
		clickRow((ListView) types.findViewById(R.id.lv_seek_lv2), 3);
		// Choosing in the second list must finish the picker, whose result is then handed back to
		// the form for the category name.
		assertTrue(types.isFinishing());
		shadowOf(save).receiveResult(toTypes, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
		assertEquals("鞋靴", ((TextView) save.findViewById(R.id.tv_seeksave_typeName)).getText().toString());

		click(save, R.id.tv_seeksave_save);
		Map<String, String> p = await("seek_save").params;
		assertEquals("想要一只双肩包", p.get("content"));
		assertEquals("100", p.get("minPrice"));
		assertEquals("200", p.get("maxPrice"));
		assertEquals("黑色", p.get("color"));
		assertEquals("大号", p.get("size"));
		assertEquals("1", p.get("type"));
		assertEquals("4", p.get("typeId"));
		assertEquals("1", p.get("freeShipping"));
		assertEquals("0", p.get("freeTax"));
		// The uploaded photo's url must be sent both as albumUrl and as imgUrls.
		assertEquals("http://img/p1.png", p.get("albumUrl"));
		assertEquals("http://img/p1.png", p.get("imgUrls"));
		assertEquals("7", p.get("uid"));
		waitForToast("发布成功");
		assertTrue(save.isFinishing());
	}

	@Test
	public void postingReportsTheFirstEmptyFieldAndSendsNothing() {
		signIn("7", "u7");
		SeekSaveActivity save = start(SeekSaveActivity.class, intent(SeekSaveActivity.class).putExtra("type", "1"));
		type(save, R.id.et_seeksave_content, "想要一只双肩包");
		type(save, R.id.et_seeksave_color, "黑色");
		click(save, R.id.tv_seeksave_save);
		// With content and colour filled, the missing minimum price is the first empty field
		// reported.
		assertEquals("请输入最小金额", toast());

		type(save, R.id.et_seeksave_minPrice, "100");
		type(save, R.id.et_seeksave_maxPrice, "200");
		type(save, R.id.et_seeksave_size, "大号");
		click(save, R.id.tv_seeksave_save);
		// With every text field filled, the missing category is reported next.
		assertEquals("请选择求购分类", toast());
		// settle() runs before the check that no seek_save request was sent.
		settle();
		assertNull(backend.last("seek_save"));
	}

	@Test
	public void browsesFromACategoryToASeekAndItsOffers() {
		MainActivity main = square();
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.nsgv_seek_gv);
		// Position 0 is the one seeded subcategory, typeId 11 under type 1, and the list intent
		// must carry its album url.
		grid.performItemClick(null, 0, 0);
		Intent toList = nextStarted(main);
		assertEquals("http://img/album11.png", toList.getStringExtra("album"));
		// Requests are cleared so that the awaited seek_buyList comes from starting the list
		// screen.
		backend.clearRequests();
		SeekBuyListActivity list = start(SeekBuyListActivity.class, toList);
		Map<String, String> p = await("seek_buyList").params;
		assertEquals("1", p.get("type1Id"));
		assertEquals("11", p.get("type2Id"));
		waitForText(list, "想要一只双肩包");

		((AdapterView<?>) list.findViewById(R.id.nsgv_sbl_gv)).performItemClick(null, 0, 0);
		Intent toDetail = nextStarted(list);
		SeekProDetailActivity detail = start(SeekProDetailActivity.class, toDetail);
		assertEquals("42", await("seek_buyView").params.get("seekId"));
		waitForText(detail, "首尔小店");
		List<String> shown = texts(detail.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains("想要一只双肩包"));
		// The seek's price range is shown as min-max followed by the currency unit, built from the
		// seeded 100 and 200.
		assertTrue(shown.toString(), shown.contains("100-200元"));
		assertTrue(shown.toString(), shown.contains("首尔小店"));
		assertTrue(shown.toString(), shown.contains("￥150"));
	}

	@Test
	public void bidListLoadMoreAddsTheNextPageUntilAllAreHeld() {
		MainActivity main = square();
		// Loading the square asks for the first bid page with pgnm "0".
		assertEquals("0", await("seek_bidList").params.get("pgnm"));
		bidTab(main);
		backend.clearRequests();
		// The next reply holds the last two of the four bids, so after it every bid is held.
		backend.setReply("seek_bidList", json(BIDS_PAGE2));
		View bids = main.findViewById(R.id.xlv_bid_xlv);
		// The clickable load-more view is the parent of its label.
		View more = (View) findText(bids, "查看更多").getParent();
		more.performClick();
		assertEquals("1", await("seek_bidList").params.get("pgnm"));
		// both pages are shown, and with all four held 查看更多 goes
		waitForText(bids, "想要一条围巾");
		List<String> shown = texts(bids);
		assertTrue(shown.toString(), shown.contains("想要一只双肩包") && shown.contains("想要一顶帽子") && shown.contains("想要一双靴子"));
		assertFalse(shown.toString(), shown.contains("查看更多"));
	}

	@Test
	public void refusingABidSendsItsDetailIdAndDropsTheRow() {
		signIn("7", "u7");
		BidProDetailActivity detail = firstBidsOffers();
		click(detail, R.id.iv_bps_quxiao);
		// Refusing must send the offer's seekDetailId 501, and the seller's row must then be gone
		// from the page.
		assertEquals("501", await("seek_refuseBid").params.get("seekDetailId"));
		waitForToast("拒绝成功，删除");
		assertFalse(texts(detail.getWindow().getDecorView()).contains("首尔小店"));
	}

	@Test
	public void acceptingAnOfferOpensItsOrder() {
		signIn("7", "u7");
		BidProDetailActivity detail = firstBidsOffers();
		click(detail, R.id.iv_bps_queren);
		// The settle reply is set before the order screen is started, and starting it must ask for
		// seekOrder_settle with detail id 501.
		backend.setReply("seekOrder_settle", json("{'code':200,'data':{'obj':{'addressId':12,'consignee':'李雷','address':'浦东新区1号',"
				+ "'total':'25.00'},'items':[{'sellerName':'首尔小店','itemsPro':[{'title':'双肩包','presPrice':'12.50','number':2}]}]}}"));
		SeekandBidOrderActivity order = start(SeekandBidOrderActivity.class, nextStarted(detail));
		assertEquals("501", await("seekOrder_settle").params.get("seekDetailId"));
		// The total 25.00 appears as ￥25 in the total view and as ￥25.00 in the real-price view,
		// and "25.00" is what the submit sends.
		waitForText(order.findViewById(R.id.tv_sborder_totalPrice), "￥25");
		waitForText(order.findViewById(R.id.tv_sborder_realPrice), "￥25.00");
		click(order, R.id.tv_sborder_submitOrder);
		assertEquals("25.00", await("seekOrder_submit").params.get("total"));
	}

	// SeekFragment and Bid2Fragment are the other halves of the square's pairs: no screen hosts them

	@Test
	public void seekFragmentPassesTheCategoryAlbumToTheList() {
		// The grid is looked up only after the fragment's view has been created in the host.
		FragmentActivity host = host(new SeekFragment());
		waitFor("the seek grid", () -> host.findViewById(R.id.nsgv_seek_gv) != null);
		((AdapterView<?>) host.findViewById(R.id.nsgv_seek_gv)).performItemClick(null, 0, 0);
		Intent toList = nextStarted(host);
		assertEquals("11", toList.getStringExtra("type2Id"));
		assertEquals("http://img/album11.png", toList.getStringExtra("album"));
	}

	@Test
	public void bid2ListLoadMoreAsksForTheNextPage() {
		FragmentActivity host = host(new Bid2Fragment());
		// Waits until the second-level category row exists and has children before its first child
		// is clicked.
		waitFor("the second-level categories", () -> host.findViewById(R.id.ll_bid2_ll2) != null
				&& ((ViewGroup) host.findViewById(R.id.ll_bid2_ll2)).getChildCount() > 0);
		((ViewGroup) host.findViewById(R.id.ll_bid2_ll2)).getChildAt(0).performClick();
		assertEquals("0", await("seek_bidList").params.get("pgnm"));
		waitForText(host.findViewById(R.id.xlv_bid2_xlv), "查看更多");
		// Cleared so that the following await matches the load-more request, which must ask for
		// pgnm "1".
		backend.clearRequests();
		((View) findText(host.findViewById(R.id.xlv_bid2_xlv), "查看更多").getParent()).performClick();
		assertEquals("1", await("seek_bidList").params.get("pgnm"));
	}

	/**
	 * Sets up a plain FragmentActivity and adds the fragment to the content frame with commitNow,
	 * so the fragment is attached before this returns.
	 */
	private static FragmentActivity host(Fragment f) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		return host;
	}

	/** The main screen on the square tab, its seek grid and bid list loaded. */
	private MainActivity square() {
		// KEY_TOGGLE_TO 2 opens the square tab; both lists must exist and the first seeded bid
		// must be shown before the screen is returned.
		MainActivity main = start(MainActivity.class, intent(MainActivity.class).putExtra(MainActivity.KEY_TOGGLE_TO, 2));
		waitFor("the seek grid", () -> main.findViewById(R.id.nsgv_seek_gv) != null);
		waitFor("the bid list", () -> main.findViewById(R.id.xlv_bid_xlv) != null);
		waitForText(main.findViewById(R.id.xlv_bid_xlv), "想要一只双肩包");
		return main;
	}

	/** The offers on the first bid, opened from the square's bid tab. */
	private BidProDetailActivity firstBidsOffers() {
		MainActivity main = square();
		bidTab(main);
		((AdapterView<?>) main.findViewById(R.id.nsgv_bid_gv)).performItemClick(null, 0, 0);
		Intent toDetail = nextStarted(main);
		// Cleared after the click so that the awaited seek_buyView comes from starting the offers
		// screen, which must ask for seekId 42.
		backend.clearRequests();
		BidProDetailActivity detail = start(BidProDetailActivity.class, toDetail);
		assertEquals("42", await("seek_buyView").params.get("seekId"));
		waitForText(detail, "首尔小店");
		return detail;
	}

	private static void bidTab(MainActivity main) {
		((ViewPager) main.findViewById(R.id.vp_bas)).setCurrentItem(1);
		idle();
	}

	private static void clickRow(ListView lv, int position) {
		// position is an adapter position, and subtracting the first visible position gives the
		// child index; the click goes to the row's inner ll_ll view.
		lv.getChildAt(position - lv.getFirstVisiblePosition()).findViewById(R.id.ll_ll).performClick();
		idle();
	}

	private static TextView findText(View v, String text) {
		// Matches the whole text exactly, searching depth first in child order, and returns null
		// when nothing matches.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = findText(((ViewGroup) v).getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	private static File png() throws Exception {
		// A fresh temporary file is created on each call and is deleted when the JVM exits.
		File f = File.createTempFile("seek", ".png");
		f.deleteOnExit();
		// Writes a 40 by 30 RGB image as PNG, giving the photo a real image file to upload.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
		return f;
	}

	@Test
	public void seekListsStopRefreshingWhenTheServerIsDown() {
		signIn("7", "u7");
		backend.stop();
		// With the backend stopped, the user's seek list and a category's seek list must each end
		// their refresh.
		waitForRefreshEnd(start(MySeekActivity.class, intent(MySeekActivity.class)));
		waitForRefreshEnd(start(SeekBuyListActivity.class, intent(SeekBuyListActivity.class).putExtra("type1Id", "1").putExtra("type2Id", "11")));
	}
}
