/*
 * Tests topics from TopicListActivity. The collect toggle sends collect_add and then collect_del,
 * and the shown count moves 4, 5, 4. A topic product's add-to-cart asks for its spec and opens the
 * spec screen. A topic view whose server is down must stop its loading header. Each test signs in
 * first, so requests carry a user.
 */
package com.ellaza.xyj.app.browse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ellaza.xyj.app.AppTestBase;
import com.ellaza.xyj.app.activity.seller.SelectProductSpecActivity;
import com.ellaza.xyj.app.activity.seller.TopicListActivity;
import com.ellaza.xyj.app.activity.seller.TopicViewActivity;
import com.ycaomall.user.R;

import org.junit.Test;

import backendstub.ShopBackend;

/** A topic's collect toggle, and a topic's product to the cart. */
public class TopicTest extends AppTestBase {

	@Override
	protected String seed() {
		// The topic starts uncollected with 4 collects, so the first click adds one (4+1=5) and
		// the second removes it again.
		return "{'topic_list':{'code':200,'data':{'total':1,'items':[{'topicId':3,'title':'春季护肤','url':'','link':'','isCollect':'0','collectNum':'4'}]}},"
				+ "'collect_add':{'code':200,'msg':'ok'},'collect_del':{'code':200,'msg':'ok'},"
				+ "'topic_view':{'code':200,'data':{'items':[],'plist':[{'productId':8,'title':'雪花面霜','curPrice':320}]}},"
				+ "'product_spec':{'code':200,'data':{}}}";
	}

	@Test
	public void aTopicIsCollectedThenUncollected() {
		signIn("u1", "lily");
		TopicListActivity topics = start(TopicListActivity.class, intent(TopicListActivity.class));
		// The row exists only once the topic_list reply has been bound.
		waitFor("the topic row", () -> topics.findViewById(R.id.ll_tl_collectUrl) != null);

		click(topics, R.id.ll_tl_collectUrl);
		ShopBackend.Request add = await("collect_add");
		assertEquals("2", add.params.get("type"));
		// The topic's id, 3, is sent as productId, with type 2.
		assertEquals("3", add.params.get("productId"));
		waitFor("5 collects", () -> "5".equals(((TextView) topics.findViewById(R.id.tv_tl_collectNum)).getText().toString()));
		assertEquals("5", ((TextView) topics.findViewById(R.id.tv_tl_collectNum)).getText().toString());

		click(topics, R.id.ll_tl_collectUrl);
		assertEquals("3", await("collect_del").params.get("productId"));
		waitFor("4 collects", () -> "4".equals(((TextView) topics.findViewById(R.id.tv_tl_collectNum)).getText().toString()));
		assertEquals("4", ((TextView) topics.findViewById(R.id.tv_tl_collectNum)).getText().toString());
	}

	@Test
	public void aTopicsProductGoesToTheSpecScreenForTheCart() {
		signIn("u1", "lily");
		TopicListActivity topics = start(TopicListActivity.class, intent(TopicListActivity.class));
		waitFor("the topic row", () -> topics.findViewById(R.id.ll_tl_collectUrl) != null);
		// The topic image opens TopicViewActivity, whose plist holds product 8.
		click(topics, R.id.iv_tl_img);
		TopicViewActivity topic = start(TopicViewActivity.class, nextStarted(topics));
		waitFor("the topic's product", () -> topic.findViewById(R.id.tv_tv_addCart) != null);

		click(topic, R.id.tv_tv_addCart);
		assertEquals("8", await("product_spec").params.get("productId"));
		Intent spec = nextStarted(topic);
		assertEquals(SelectProductSpecActivity.class.getName(), spec.getComponent().getClassName());
		// Type "1" is the same value the buy test sees when product detail opens the spec screen
		// for the cart.
		assertEquals("1", spec.getStringExtra("type"));
	}

	@Test
	public void aTopicStopsRefreshingWhenTheServerIsDown() {
		signIn("u1", "lily");
		backend.stop();
		// The topicId extra is given directly, so no list screen is needed.
		waitForRefreshEnd(start(TopicViewActivity.class, intent(TopicViewActivity.class).putExtra("topicId", "3")));
	}
}
