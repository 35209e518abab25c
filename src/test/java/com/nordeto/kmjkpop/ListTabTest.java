/*
 * Covers three things on the list tab: paging over the main list post, descending into a sub-list
 * post, and the progress dialog around loads. page joins the indicator's current and total texts.
 * visibility reads one arrow layout inside the indicator. An entry whose last argument is false
 * carries a post id instead of a playlist, and tapping it loads that post as a sub-list.
 */
package com.nordeto.kmjkpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nordeto.kmjkpop.widget.TransparentProgressDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListTabTest extends AppTestSupport {

	/**
	 * The total text already starts with " / ", so plain joining gives "1 / 2".
	 */
	private static String page(MainActivity main) {
		View indicator = main.findViewById(R.id.ic_indicator);
		return ((TextView) indicator.findViewById(R.id.tv_current_page)).getText() + ""
				+ ((TextView) indicator.findViewById(R.id.tv_total_page)).getText();
	}

	private static int visibility(MainActivity main, int id) {
		return main.findViewById(R.id.ic_indicator).findViewById(id).getVisibility();
	}

	@Test
	public void nextShowsTheRestOfThirtyEntriesAndPreviousGoesBack() throws Exception {
		List<String> entries = new ArrayList<>();
		// Thirty entries at 25 per page leave 5 for page two.
		for (int i = 10; i < 40; i++) {
			entries.add(entry("title " + i, "PL" + i, "", "true"));
		}
		store("blog", LIST_POST, post("ad", entries));
		MainActivity main = startMain(new Intent());
		ListView list = listOf(main);
		assertEquals(25, list.getAdapter().getCount());
		assertEquals("1 / 2", page(main));
		assertEquals(View.INVISIBLE, visibility(main, R.id.layout_left));

		// Next replaces the adapter's contents, so the same ListView is polled until its count
		// drops to 5.
		main.findViewById(R.id.layout_next).performClick();
		waitUntil(() -> list.getAdapter().getCount() == 5);
		assertEquals("2 / 2", page(main));
		assertEquals(View.INVISIBLE, visibility(main, R.id.layout_right));
		assertEquals(View.VISIBLE, visibility(main, R.id.layout_left));

		main.findViewById(R.id.layout_previous).performClick();
		waitUntil(() -> list.getAdapter().getCount() == 25);
		assertEquals("1 / 2", page(main));
		assertEquals(View.INVISIBLE, visibility(main, R.id.layout_left));
	}

	@Test
	public void anEntryThatDoesNotEndLoadsItsSubListAndBackRestoresTheFullList() throws Exception {
		// The middle entry has no playlist, points to post 777 and has its last flag false, so
		// tapping it loads that post instead of opening a detail.
		store("blog", LIST_POST, post("ad", Arrays.asList(entry("alpha", "PL1", "", "true"),
				entry("more", "", "777", "false"), entry("zulu", "PL2", "", "true"))));
		store("blog", "777", post("sub", Arrays.asList(entry("sub one", "PL7", "", "true"), entry("sub two", "PL8", "", "true"))));
		MainActivity main = startMain(new Intent());
		ListView list = listOf(main);
		// Position 1 is the middle entry.
		list.performItemClick(null, 1, 1);
		waitUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals("sub one", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title)).getText().toString());

		// Back from a sub-list brings the three-entry list back instead of leaving the screen.
		main.onBackPressed();
		waitUntil(() -> list.getAdapter().getCount() == 3);
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_main).getVisibility());
	}

	@Test
	public void aSubListPostWithNoEntriesLeavesTheFullListPaging() throws Exception {
		List<String> entries = new ArrayList<>();
		for (int i = 10; i < 40; i++) {
			entries.add(entry("title " + i, "PL" + i, "", "true"));
		}
		// The thirty-first entry lands on page two as its sixth row.
		entries.add(entry("a sub-list", "", "777", "false"));
		store("blog", LIST_POST, post("ad", entries));
		// Post 777 exists but holds no entries.
		store("blog", "777", post("sub", new ArrayList<>()));
		MainActivity main = startMain(new Intent());
		ListView list = listOf(main);
		list.performItemClick(null, 0, 0);
		idle();
		// The newest dialog after the tap is the loading one; the test waits for it to close
		// before paging on.
		Dialog loading = ShadowDialog.getLatestDialog();
		waitUntil(() -> !loading.isShowing());

		main.findViewById(R.id.layout_next).performClick();
		// Page two still has 6 rows, the last five titles plus the sub-list entry.
		waitUntil(() -> list.getAdapter().getCount() == 6);
		assertEquals("2 / 2", page(main));
	}

	@Test
	public void aProgressDialogShowsWhileTheListLoadsAndEndsAlsoWhenTheLoadFails() throws Exception {
		// No list post is stored, so the load fails.
		Robolectric.buildActivity(MainActivity.class).setup();
		// setup() alone shows the progress dialog as the load begins.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof TransparentProgressDialog);
		// The dialog must close even though the load fails.
		waitUntil(() -> !dialog.isShowing());

		store("blog", LIST_POST, post("ad", Arrays.asList(entry("alpha", "PL1", "", "true"))));
		MainActivity main = startMain(new Intent());
		Dialog second = ShadowDialog.getLatestDialog();
		// The new activity shows its own dialog instance, not the first one again.
		assertTrue(second instanceof TransparentProgressDialog && second != dialog);
		waitUntil(() -> !second.isShowing());
		assertFalse(second.isShowing());
	}
}
