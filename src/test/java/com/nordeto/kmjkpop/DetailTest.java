/*
 * Drives the playlist detail screen that opens when the list tab's only entry is tapped. Each test
 * stores the list post and the playlist data, opens the detail fragment through open, and then
 * reads rows straight from its adapter. Two sources are covered. A blog post of ready-made video
 * records is shown in full without paging. Items from the playlistItems source are paged 25 at a
 * time by tokens. Long-pressing a row adds a favourite that the favourites tab shows at once.
 */
package com.nordeto.kmjkpop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nordeto.kmjkpop.db.FavoritesTable;
import com.nordeto.kmjkpop.db.SeeTable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DetailTest extends AppTestSupport {

	/**
	 * Builds one video record in the blog form: the thumbnail has no scheme, and mvId is the id
	 * that the row's second button plays, left empty for the second test video.
	 */
	private static String video(String title, String videoId, String mvId) {
		return "{\"id\":\"x\",\"publishedAt\":\"2015-02-20T12:00:00.000Z\",\"channelId\":\"UC1\",\"title\":\"" + title
				+ "\",\"thumbnails\":\"img.test/" + videoId + ".jpg\",\"channelTitle\":\"channel\",\"videoId\":\"" + videoId
				+ "\",\"mvId\":\"" + mvId + "\"}";
	}

	/** The main screen with its list tab's only entry opened. */
	private View open(String entry) throws Exception {
		store("blog", LIST_POST, post("ad", Arrays.asList(entry)));
		MainActivity main = startMain(new Intent());
		// The stored post has one entry, so position 0 is that entry.
		listOf(main).performItemClick(null, 0, 0);
		// The detail fragment loads asynchronously, so the wait covers both the list view existing
		// and its adapter being set.
		waitUntil(() -> main.findViewById(R.id.lv_detail) != null && ((ListView) main.findViewById(R.id.lv_detail)).getAdapter() != null);
		// The fragment is found by the tag "detail"; its view's context is the MainActivity, which
		// the tests cast back to.
		return main.getSupportFragmentManager().findFragmentByTag("detail").getView();
	}

	/**
	 * Builds a fresh row from the adapter rather than reading an on-screen child, so it works even
	 * when the list has not been laid out.
	 */
	private static String text(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void aBlogPlaylistShowsItsVideosWithMarksPlaysThemAndGoesBack() throws Exception {
		// The first title carries an HTML entity that the row must show decoded. v2 is marked done
		// in SeeTable beforehand, so its row shows the done label.
		store("blog", "555", "{\"items\":[" + video("Rock &amp; Roll", "v1", "m1") + "," + video("Slow", "v2", "") + "]}");
		SeeTable.insert(RuntimeEnvironment.getApplication(), "v2", "done");
		View detail = open(entry("videos", "PL5", "555", "true"));
		MainActivity main = (MainActivity) detail.getContext();
		ListView list = (ListView) detail.findViewById(R.id.lv_detail);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Rock & Roll", text(list, 0, R.id.tv_title));
		assertEquals(main.getString(R.string.done), text(list, 1, R.id.tv_see));
		// Both rows fit on one page, so the page indicator is hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.ic_indicator).getVisibility());

		list.performItemClick(null, 0, 0);
		assertEquals("v1", shadowOf(main).getNextStartedActivity().getStringExtra("VIDEO_ID"));
		// The same row's mv button starts the player with the mvId, m1, not with the videoId.
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_mv).performClick();
		assertEquals("m1", shadowOf(main).getNextStartedActivity().getStringExtra("VIDEO_ID"));

		// Back closes the detail: the fragment layout goes away and the main layout shows again.
		detail.findViewById(R.id.btn_back).performClick();
		waitUntil(() -> main.findViewById(R.id.layout_fragment).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_main).getVisibility());
	}

	@Test
	public void anApiPlaylistIsPagedByTokens() throws Exception {
		List<String> items = new ArrayList<>();
		// 30 items at 25 per page give page one t0 to t24 and page two t25 to t29, so the total
		// reads 2.
		for (int i = 0; i < 30; i++) {
			items.add("{\"snippet\":{\"publishedAt\":\"2015-01-01T00:00:00.000Z\",\"title\":\"t" + i
					+ "\",\"channelTitle\":\"ch\",\"resourceId\":{\"videoId\":\"v" + i + "\"}}}");
		}
		store("playlistItems", "PLX", "{\"items\":[" + String.join(",", items) + "]}");
		View detail = open(entry("api", "PLX", "", "true"));
		ListView list = (ListView) detail.findViewById(R.id.lv_detail);
		assertEquals(25, list.getAdapter().getCount());
		assertEquals("1", ((TextView) detail.findViewById(R.id.tv_current_page)).getText().toString());
		assertEquals(" / 2", ((TextView) detail.findViewById(R.id.tv_total_page)).getText().toString());
		// On the first page the left arrow is hidden.
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.layout_left).getVisibility());

		// Next fetches the following page; the count drops to 5 once it arrives, and its first row
		// is t25.
		detail.findViewById(R.id.layout_next).performClick();
		waitUntil(() -> list.getAdapter().getCount() == 5);
		assertEquals("t25", text(list, 0, R.id.tv_title));
		assertEquals("2", ((TextView) detail.findViewById(R.id.tv_current_page)).getText().toString());
		// On the last page the right arrow is hidden.
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.layout_right).getVisibility());
	}

	@Test
	public void aLongPressStoresTheFavouriteOnceAndTheFavouritesTabShowsIt() throws Exception {
		store("blog", "555", "{\"items\":[" + video("Rock", "v1", "") + "]}");
		View detail = open(entry("videos", "PL5", "555", "true"));
		MainActivity main = (MainActivity) detail.getContext();
		ListView list = (ListView) detail.findViewById(R.id.lv_detail);
		// The same row is long-pressed twice; the second press must not store a second favourite.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertEquals(1, FavoritesTable.selectAll(main).size());
		assertEquals("http://img.test/v1.jpg", FavoritesTable.selectAll(main).get(0).getUrl());
		// The favourites tab's list is updated without being reopened.
		ListView favourites = (ListView) main.findViewById(R.id.drag_sort_list_view);
		assertEquals("Rock", text(favourites, 0, R.id.tv_adapter_favorites_title));
		assertEquals(1, favourites.getAdapter().getCount());
	}
}
