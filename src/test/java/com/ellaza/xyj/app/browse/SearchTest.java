/*
 * Opens search from the home tab's search bar and types a keyword. It checks that the keyword is
 * sent, that the seeded result is listed and that the keyword is stored in shared preferences
 * under AppConfig.SEARCH_CONTENT.
 */
package com.ellaza.xyj.app.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellaza.commonlibs.util.SharedPreferencesUtil;
import com.ellaza.xyj.app.AppTestBase;
import com.ellaza.xyj.app.activity.MainActivity;
import com.ellaza.xyj.app.activity.search.SearchActivity;
import com.ellaza.xyj.app.constants.AppConfig;
import com.ycaomall.user.R;

import org.junit.Test;

import java.util.List;

/** The product search from the home tab's search bar. */
public class SearchTest extends AppTestBase {

	@Override
	protected String seed() {
		// The one result, 雪花面霜, is the text the result list must show.
		return "{'productSearchList':{'code':200,'data':{'totalNum':1,'items':[{'productId':'p2','title':'雪花面霜','presPrice':'320.00'}]}}}";
	}

	@Test
	public void aKeywordIsSearchedKeptAndItsProductsShown() {
		MainActivity main = start(MainActivity.class, intent(MainActivity.class));
		click(main, R.id.tv_homenew_search);
		// The search screen is started from the intent the search bar fired on MainActivity.
		SearchActivity search = start(SearchActivity.class, nextStarted(main));

		type(search, R.id.et_search_keyword, "面霜");
		click(search, R.id.tv_search_go);
		assertEquals("面霜", await("productSearchList").params.get("keyword"));
		waitForText(search.findViewById(R.id.xlv_search_result), "雪花面霜");
		List<String> shown = texts(search.findViewById(R.id.xlv_search_result));
		assertTrue(shown.toString(), shown.contains("雪花面霜"));
		// The keyword is read back through the same preference utility, so the stored value has to
		// equal the typed one exactly.
		assertEquals("面霜", SharedPreferencesUtil.read(search, AppConfig.SEARCH_CONTENT));
	}
}
