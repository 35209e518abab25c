package com.nordeto.kmjkpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.nordeto.kmjkpop.engine.Received;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

public class StartTest extends AppTestSupport {

	@Test
	public void launcherMovesOnToMainWhoseListIsSortedByTitle() throws Exception {
		store("blog", LIST_POST, post("hello", Arrays.asList(entry("Charlie", "PL3", "", "true"),
				entry("alpha", "PL1", "", "true"), entry("Bravo", "PL2", "", "true"))));
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = shadowOf(intro).getNextStartedActivity()) != null);
		assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());

		MainActivity main = startMain(next[0]);
		ListView list = listOf(main);
		String[] titles = new String[3];
		for (int i = 0; i < 3; i++) {
			titles[i] = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_title)).getText().toString();
		}
		assertEquals(Arrays.asList("alpha", "Bravo", "Charlie"), Arrays.asList(titles));
		assertEquals("hello", ((TextView) main.findViewById(R.id.tv_ad)).getText().toString());
	}

	@Test
	public void withoutNetworkIntroShowsADialogThatCannotBeCancelled() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_WIMAX, ConnectivityManager.TYPE_MOBILE}) {
			shadowOf(connectivity).setNetworkInfo(type, null);
		}
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(intro.getString(R.string.msg_network_error), shadowOf(dialog).getMessage().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		assertNull(shadowOf(intro).getNextStartedActivity());
	}

	@Test
	public void storeVersionAboveTheAppsShowsTheUpdateDialogElseMovesOn() throws Exception {
		IntroActivity newer = storePage("1.0.1");
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(newer.getString(R.string.update_msg), shadowOf(update).getMessage().toString());
		update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitUntil(() -> shadowOf(newer).peekNextStartedActivity() != null);

		ShadowAlertDialog.reset();
		IntroActivity same = storePage("1.0.0");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		waitUntil(() -> shadowOf(same).peekNextStartedActivity() != null);
	}

	/** An intro that has not fetched anything, handed a store page with that version. */
	private static IntroActivity storePage(String version) throws Exception {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).create().get();
		Field field = IntroActivity.class.getDeclaredField("received");
		field.setAccessible(true);
		((Received) field.get(intro)).onReceived(Jsoup.parse("<div class=\"content\" itemprop=\"softwareVersion\"> " + version
				+ " </div>"), null);
		return intro;
	}
}
