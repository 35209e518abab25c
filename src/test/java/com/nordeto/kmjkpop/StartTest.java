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
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordeto.kmjkpop.engine.Received;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class StartTest extends AppTestSupport {

	@Test
	public void launcherMovesOnToMainWhoseListIsSortedByTitle() throws Exception {
		store("blog", LIST_POST, post("hello", Arrays.asList(entry("Charlie", "PL3", "", "true"),
				entry("alpha", "PL1", "", "true"), entry("Bravo", "PL2", "", "true"))));
		for (int i = 1; i <= 3; i++) {
			storeImage("PL" + i + ".jpg", 10 * i);
		}
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = shadowOf(intro).getNextStartedActivity()) != null);
		assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());

		MainActivity main = startMain(next[0]);
		ListView list = listOf(main);
		String[] titles = new String[3];
		ImageView[] pictures = new ImageView[3];
		for (int i = 0; i < 3; i++) {
			View row = list.getAdapter().getView(i, null, list);
			titles[i] = ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
			pictures[i] = (ImageView) row.findViewById(R.id.iv_image);
		}
		assertEquals(Arrays.asList("alpha", "Bravo", "Charlie"), Arrays.asList(titles));
		// Each row shows the picture served for its own thumbnail URL (http://img.test/PLn.jpg).
		waitUntil(() -> Arrays.stream(pictures).allMatch(picture -> ((BitmapDrawable) picture.getDrawable()).getBitmap() != null));
		for (int i = 0; i < 3; i++) {
			assertEquals(10 * (i + 1), ((BitmapDrawable) pictures[i].getDrawable()).getBitmap().getWidth());
		}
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

		// Numbers compare one by one, so 1.2.10 is below 1.3.0.
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.2.10";
		storePage("1.3.0");
		assertEquals(app.getString(R.string.update_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** Stores a solid picture of the given width for the stand-in's image hosts. */
	private void storeImage(String path, int width) throws Exception {
		File file = new File(data.getRoot(), "img/" + path);
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(width, 10, BufferedImage.TYPE_INT_RGB), "jpg", file);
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
