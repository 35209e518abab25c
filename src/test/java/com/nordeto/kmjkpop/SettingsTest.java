/*
 * settings stores a one-entry list, starts the main screen, taps tab 2 and waits for the version
 * row. click taps a row and returns the intent it started. The first test checks the version label
 * and the intent each row sends; for chooser intents the real intent is read from EXTRA_INTENT.
 * The second test checks that clearing seen data asks first, then empties SeeTable and hides the
 * see marks on the favourites tab.
 */
package com.nordeto.kmjkpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nordeto.kmjkpop.data.DBData;
import com.nordeto.kmjkpop.db.FavoritesTable;
import com.nordeto.kmjkpop.db.SeeTable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

public class SettingsTest extends AppTestSupport {

	private MainActivity settings() throws Exception {
		store("blog", LIST_POST, post("ad", Arrays.asList(entry("alpha", "PL1", "", "true"))));
		MainActivity main = startMain(new Intent());
		((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(2).performClick();
		waitUntil(() -> main.findViewById(R.id.layout_version) != null);
		return main;
	}

	private static Intent click(MainActivity main, int id) {
		main.findViewById(id).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void rowsShowTheVersionAndStartTheirIntents() throws Exception {
		MainActivity main = settings();
		assertEquals("1.0.0", ((TextView) main.findViewById(R.id.tv_app_version)).getText().toString());
		assertEquals("market://details?id=com.nordeto.kmjkpop", click(main, R.id.layout_version).getDataString());
		// Support and recommend start a chooser, so the mail and share intents are unwrapped from
		// EXTRA_INTENT.
		Intent mail = click(main, R.id.layout_support).getParcelableExtra(Intent.EXTRA_INTENT);
		// The subject is the app name and version inside brackets.
		assertEquals("[" + main.getString(R.string.app_name) + " v1.0.0]", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(main.getString(R.string.setting_developer_mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		Intent share = click(main, R.id.layout_recommend).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(main.getString(R.string.setting_recommend_text_app_explanation)));
		assertEquals("https://play.google.com/store/search?q=sample_publisher", click(main, R.id.layout_more_app).getDataString());
	}

	@Test
	public void clearingSeenDataAsksFirstThenClearsSeeAndTheFavouritesMarks() throws Exception {
		DBData favourite = new DBData();
		favourite.setId("v1");
		favourite.setName("channel");
		favourite.setTitle("title");
		favourite.setUrl("http://img.test/v1.jpg");
		FavoritesTable.insert(RuntimeEnvironment.getApplication(), favourite);
		SeeTable.insert(RuntimeEnvironment.getApplication(), "v1", "view");
		MainActivity main = settings();
		ListView favourites = (ListView) main.findViewById(R.id.drag_sort_list_view);

		main.findViewById(R.id.layout_see_data).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.dialog_see_data_msg), shadowOf(dialog).getMessage().toString());
		// The negative button cancels, so the view row stays.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("view", SeeTable.select(main, "v1"));

		main.findViewById(R.id.layout_see_data).performClick();
		// The positive button clears the table, so v1 is gone.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(SeeTable.select(main, "v1"));
		// The favourite row stays, but its see label is hidden once the tab refreshes.
		waitUntil(() -> favourites.getChildCount() == 1
				&& favourites.getChildAt(0).findViewById(R.id.tv_see).getVisibility() == View.GONE);
	}
}
