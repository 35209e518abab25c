/*
 * Tests the video player screen and the play counter. play starts the player with a VIDEO_ID extra
 * and waits until the player view shows text, which here is the cued id. atEnd makes a dynamic
 * proxy for YouTubePlayer in which every method ending in Millis returns the given length, so the
 * position equals the duration. The seen state goes from view on start to done when paused at the
 * end, and a later start does not lower it again.
 */
package com.nordeto.kmjkpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.nordeto.kmjkpop.db.SeeTable;
import com.nordeto.kmjkpop.util.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class PlayTest extends AppTestSupport {

	private static ActivityController<YoutubeActivity> play(String videoId) {
		ActivityController<YoutubeActivity> controller = Robolectric.buildActivity(YoutubeActivity.class,
				new Intent().putExtra("VIDEO_ID", videoId)).setup();
		waitUntil(() -> ((TextView) controller.get().findViewById(R.id.youtube_player)).getText().length() > 0);
		return controller;
	}

	/** A player that stands at the end of a video of that length. */
	private static YouTubePlayer atEnd(int duration) {
		return (YouTubePlayer) java.lang.reflect.Proxy.newProxyInstance(YouTubePlayer.class.getClassLoader(),
				new Class<?>[] {YouTubePlayer.class}, (proxy, method, args) -> method.getName().endsWith("Millis") ? duration : null);
	}

	@Test
	public void theVideoScreenCuesTheVideoAndStoresViewThenDoneAtTheEnd() {
		ActivityController<YoutubeActivity> first = play("vid1");
		assertEquals("vid1", ((TextView) first.get().findViewById(R.id.youtube_player)).getText().toString());
		assertEquals("view", SeeTable.select(first.get(), "vid1"));
		// A pause before the end keeps view.
		first.pause();
		assertEquals("view", SeeTable.select(first.get(), "vid1"));

		ActivityController<YoutubeActivity> second = play("vid1");
		// Hands the activity the at-end player as if initialisation had succeeded; a position of
		// 5000 out of 5000 counts as finished.
		second.get().onInitializationSuccess(null, atEnd(5000), false);
		second.pause();
		assertEquals("done", SeeTable.select(second.get(), "vid1"));

		// A third start keeps done rather than setting view again.
		play("vid1");
		assertEquals("done", SeeTable.select(second.get(), "vid1"));
	}

	@Test
	public void aFailedPlayerStartShowsTheErrorDialogOrAToastAndRetriesOnReturn() {
		YoutubeActivity activity = play("vid2").get();
		activity.onInitializationFailure(null, YouTubeInitializationResult.SERVICE_MISSING);
		// SERVICE_MISSING gets a dialog, while NETWORK_ERROR below gets a toast carrying the
		// result's name.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		activity.onInitializationFailure(null, YouTubeInitializationResult.NETWORK_ERROR);
		assertEquals("NETWORK_ERROR", ShadowToast.getTextOfLatestToast());

		// Removing the row first shows that the retry after onActivityResult starts the video
		// again, which writes view anew.
		SeeTable.remove(activity, "vid2");
		activity.onActivityResult(1, 0, null);
		waitUntil(() -> "view".equals(SeeTable.select(activity, "vid2")));
	}

	@Test
	public void playedVideosAreCountedAndAListTabResumingAfterTwoResetsTheCount() throws Exception {
		store("blog", LIST_POST, post("ad", Arrays.asList(entry("videos", "PL5", "555", "true"))));
		store("blog", "555", "{\"items\":[{\"publishedAt\":\"2015-02-20T12:00:00.000Z\",\"title\":\"a\",\"thumbnails\":\"t\",\"videoId\":\"v1\"}]}");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		waitUntil(() -> listOf(main).getAdapter() != null && listOf(main).getAdapter().getCount() > 0);
		listOf(main).performItemClick(null, 0, 0);
		waitUntil(() -> main.findViewById(R.id.lv_detail) != null && ((ListView) main.findViewById(R.id.lv_detail)).getAdapter() != null);
		ListView detail = (ListView) main.findViewById(R.id.lv_detail);
		// Tapping a row starts the player and raises the click count kept in preferences.
		detail.performItemClick(null, 0, 0);
		// After one play and a pause and resume, the count is still 1.
		controller.pause().resume();
		assertEquals(1, PreferencesManager.getClickCount(main));
		detail.performItemClick(null, 0, 0);
		assertEquals(2, PreferencesManager.getClickCount(main));
		// A resume with the count at 2 resets it to 0.
		controller.pause().resume();
		assertEquals(0, PreferencesManager.getClickCount(RuntimeEnvironment.getApplication()));
		controller.destroy();
	}
}
