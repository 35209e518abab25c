/*
 * Checks what the back key does on the main screen. A first back press opens the recommendation
 * dialog, and its negative button leaves the main screen running. A second press uses the positive
 * button, which sends the intro screen an intent with clear-top and single-top flags. The intro is
 * then built on its own and handed that intent through newIntent, and it must finish in response.
 */
package com.nordeto.kmjkpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

public class BackExitTest extends AppTestSupport {

	@Test
	public void backShowsTheRecommendedAppsDialogWhoseExitClearsBackToIntroWhichFinishes() throws Exception {
		store("blog", LIST_POST, post("ad", Arrays.asList(entry("alpha", "PL1", "", "true"))));
		MainActivity main = startMain(new Intent());

		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("오늘의 추천앱", shadowOf(dialog).getTitle().toString());
		// The negative button starts no activity and does not finish the main screen, so the
		// second back press below still reaches a live activity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent intro = shadowOf(main).getNextStartedActivity();
		assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
		// CLEAR_TOP together with SINGLE_TOP hands the intent to the intro instance already on the
		// stack instead of creating a new one, which is why the test delivers it through newIntent
		// rather than starting the intro from it.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intro.getFlags());

		// The intro under MainActivity gets that intent; its onDestroy would end the process.
		ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).create();
		// Only create() has run before the intent arrives, like an intro that is already alive
		// under the main screen.
		controller.newIntent(intro);
		assertTrue(controller.get().isFinishing());
	}
}
