/*
 * Walks the help screens reached from the user tab: the manual and its item pages, feedback from
 * the manual and an empty submission, the about page and load-more on my questions. fromTheUserTab
 * starts MainActivity on its fifth tab, taps a row and returns the intent it fired. manual()
 * builds on that and waits for the problem list.
 */
package com.ellaza.xyj.app.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.ellaza.xyj.app.AppTestBase;
import com.ellaza.xyj.app.activity.InnerWebActivity;
import com.ellaza.xyj.app.activity.MainActivity;
import com.ellaza.xyj.app.activity.user.AboutUsActivity;
import com.ellaza.xyj.app.activity.user.FeedbackActivity;
import com.ellaza.xyj.app.activity.user.MyMessageActivity;
import com.ellaza.xyj.app.activity.usercenter.FeedBackNewActivity;
import com.ellaza.xyj.app.activity.usercenter.UserManualActivity;
import com.ycaomall.user.R;

import org.junit.Test;

import java.util.ArrayList;

/** Help from the user tab: the manual, its pages, feedback; about us; my questions' pages. */
public class HelpTest extends AppTestBase {

	@Override
	protected String seed() {
		// message_list reports totalNum 2 but holds one item, so the list has more to load and
		// shows the load-more row.
		return "{'baseData_problem':{'code':200,'msg':'ok','data':{'obj':{'telephone':'400-800-1234'},'items':["
				+ "{'title':'如何下单','problemUrl':'http://help.example/order.html'},"
				+ "{'title':'如何退款','problemUrl':'http://help.example/refund.html'}]}},"
				+ "'baseData_aboutus':{'code':200,'msg':'ok','data':{'obj':{'contactUrl':'http://help.example/about.html'}}},"
				+ "'message_list':{'code':200,'msg':'ok','data':{'totalNum':2,'items':[{'messageCon':'有货吗','sellerName':'小店','productId':'5'}]}},"
				+ "'addFeedback':{'code':200,'msg':'感谢您的反馈'}}";
	}

	@Test
	public void feedbackFromTheManualSendsTheTypedText() {
		signIn("7", "u7");
		UserManualActivity manual = manual();
		click(manual, R.id.ll_um_yijian);
		FeedBackNewActivity feedback = start(FeedBackNewActivity.class, nextStarted(manual));
		type(feedback, R.id.EditText_content, "希望多一些韩国商品");
		click(feedback, R.id.Btn_submit);
		assertEquals("希望多一些韩国商品", await("addFeedback").params.get("backCon"));
		waitForToast("感谢您的反馈");
		// The screen closes only after the success reply, whose msg is also the toast.
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void emptyFeedbackIsNotSent() {
		signIn("7", "u7");
		FeedbackActivity feedback = start(FeedbackActivity.class, intent(FeedbackActivity.class));
		// Spaces alone count as empty and are caught before anything is sent.
		type(feedback, R.id.EditText_content, "  ");
		click(feedback, R.id.Btn_submit);
		assertEquals("请输入反馈内容！", toast());
		settle();
		assertNull(backend.last("addFeedback"));
		assertFalse(feedback.isFinishing());
	}

	@Test
	public void aManualItemOpensItsPageInTheInnerWebView() {
		UserManualActivity manual = manual();
		// The telephone comes from the reply's obj, so its text shows the header is bound.
		waitForText(manual, "400-800-1234");
		ListView items = (ListView) manual.findViewById(R.id.nslv_um_nslv);
		// Child 1 is the second item, 如何退款, whose problemUrl must be passed on.
		items.getChildAt(1).performClick();
		Intent toPage = nextStarted(manual);
		assertEquals("http://help.example/refund.html", toPage.getStringExtra("KEY_URL"));
		InnerWebActivity page = start(InnerWebActivity.class, toPage);
		WebView web = (WebView) page.findViewById(R.id.WebView);
		assertEquals("http://help.example/refund.html", shadowOf(web).getLastLoadedUrl());
		// The nav bar titles the inner page 帮助中心.
		assertTrue(texts(page.findViewById(R.id.Nav)).contains("帮助中心"));
	}

	@Test
	public void aboutUsShowsTheServersPage() {
		AboutUsActivity about = start(AboutUsActivity.class, intent(AboutUsActivity.class));
		await("baseData_aboutus");
		WebView web = (WebView) about.findViewById(R.id.WebView);
		// The page URL comes from the about reply, so it loads only after that reply is handled.
		waitFor("the page", () -> shadowOf(web).getLastLoadedUrl() != null);
		assertEquals("http://help.example/about.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void myQuestionsLoadMoreAsksForTheNextPage() {
		signIn("7", "u7");
		MyMessageActivity questions = start(MyMessageActivity.class, fromTheUserTab(R.id.kvr_myAsk));
		assertEquals("1", await("message_list").params.get("pgnm"));
		waitForText(questions, "查看更多");
		// Clearing here makes the await below return the load-more request and not the first
		// page's.
		backend.clearRequests();
		ArrayList<View> more = new ArrayList<View>();
		questions.findViewById(R.id.xlistview).findViewsWithText(more, "查看更多", View.FIND_VIEWS_WITH_TEXT);
		((View) more.get(0).getParent()).performClick();
		assertEquals("2", await("message_list").params.get("pgnm"));
	}

	/** The user tab's manual row, the manual loaded. */
	private UserManualActivity manual() {
		// Waiting for the second title makes sure both list rows exist before a test taps one.
		UserManualActivity manual = start(UserManualActivity.class, fromTheUserTab(R.id.kvr_userManual));
		await("baseData_problem");
		waitForText(manual, "如何退款");
		return manual;
	}

	/** What a tap on the user tab's row starts. */
	private static Intent fromTheUserTab(int row) {
		// The extra makes MainActivity open on tab index 4, the tab that holds these rows.
		MainActivity main = start(MainActivity.class, intent(MainActivity.class).putExtra(MainActivity.KEY_TOGGLE_TO, 4));
		// The rows exist only after that tab's fragment has built its view, so they are polled
		// for.
		waitFor("the user tab", () -> main.findViewById(row) != null);
		click(main, row);
		return nextStarted(main);
	}
}
