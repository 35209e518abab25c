/*
 * Checks the main screen's frame around the list: the marquee text, the three tabs and their
 * pager, state kept across recreation, and the banner switch. The recreation test walks into a
 * sub-list, recreates the activity through its controller and expects back to still return to the
 * full list. It then writes a favourite directly and calls listViewLongClick to make the
 * favourites tab reload.
 */
package com.nordeto.kmjkpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nordeto.kmjkpop.data.DBData;
import com.nordeto.kmjkpop.db.FavoritesTable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

public class MainScreenTest extends AppTestSupport {

	@Test
	public void anEmptyAdmsgShowsTheDefaultMarquee() throws Exception {
		// The first argument to post is the marquee text; an empty one makes the screen use the
		// ad_msg string.
		store("blog", LIST_POST, post("", Collections.singletonList(entry("alpha", "PL1", "", "true"))));
		MainActivity main = startMain(new Intent());
		assertEquals(main.getString(R.string.ad_msg), ((TextView) main.findViewById(R.id.tv_ad)).getText().toString());
	}

	@Test
	public void tabsNameThePagesAndATapShowsItsPage() throws Exception {
		store("blog", LIST_POST, post("ad", Collections.singletonList(entry("alpha", "PL1", "", "true"))));
		MainActivity main = startMain(new Intent());
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tabs);
		String[] titles = new String[tabs.getChildCount()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = ((TextView) tabs.getChildAt(i)).getText().toString();
		}
		// The tab order is list, favourites, settings, and the other tests reach tabs by these
		// indices.
		assertEquals(Arrays.asList(main.getString(R.string.top_title_ani), main.getString(R.string.top_title_favorite),
				main.getString(R.string.top_title_setting)), Arrays.asList(titles));

		tabs.getChildAt(2).performClick();
		// Wait for the settings page's version row to exist before checking the pager.
		waitUntil(() -> main.findViewById(R.id.layout_version) != null);
		assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
		assertTrue(tabs.getChildAt(2).isSelected());
		assertTrue(!tabs.getChildAt(0).isSelected());
	}

	@Test
	public void aRecreatedMainScreenStillRestoresTheFullListOnBackAndReloadsFavourites() throws Exception {
		store("blog", LIST_POST, post("ad", Arrays.asList(entry("alpha", "PL1", "", "true"), entry("more", "", "777", "false"))));
		store("blog", "777", post("sub", Collections.singletonList(entry("sub one", "PL7", "", "true"))));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
		// setup() is used instead of startMain here, so the test waits for the two-entry list
		// itself.
		waitUntil(() -> listOf(controller.get()).getAdapter() != null && listOf(controller.get()).getAdapter().getCount() == 2);
		listOf(controller.get()).performItemClick(null, 1, 1);
		waitUntil(() -> listOf(controller.get()).getAdapter().getCount() == 1);

		// recreate() destroys the activity and builds a new one; the new instance must still know
		// that it shows the sub-list.
		controller.recreate();
		MainActivity main = controller.get();
		waitUntil(() -> listOf(main).getAdapter() != null && listOf(main).getAdapter().getCount() == 1);
		main.onBackPressed();
		// Getting the two-entry list back shows that the sub-list state survived recreation.
		waitUntil(() -> listOf(main).getAdapter().getCount() == 2);

		DBData favourite = new DBData();
		favourite.setId("v1");
		favourite.setName("channel");
		favourite.setTitle("title");
		favourite.setUrl("http://img.test/v1.jpg");
		FavoritesTable.insert(main, favourite);
		// The favourite was written straight to the table, so the tab shows it only after
		// listViewLongClick reloads it.
		main.listViewLongClick();
		assertEquals(1, ((ListView) main.findViewById(R.id.drag_sort_list_view)).getAdapter().getCount());
		controller.destroy();
	}

	@Test
	public void withNoAdNetworkFiveFailuresSwitchTheBannerToTheAdView() throws Exception {
		store("blog", LIST_POST, post("ad", Collections.singletonList(entry("alpha", "PL1", "", "true"))));
		MainActivity main = startMain(new Intent());
		View shallWe = main.findViewById(R.id.ad_shallwe);
		View adView = main.findViewById(R.id.adView);
		assertEquals(View.VISIBLE, shallWe.getVisibility());
		assertEquals(View.GONE, adView.getVisibility());
		// The test name puts the switch after five failures of the first banner; the wait ends
		// once that banner is hidden.
		waitUntil(() -> shallWe.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, adView.getVisibility());
	}
}
