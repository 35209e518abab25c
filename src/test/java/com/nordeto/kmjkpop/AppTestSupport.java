/*
 * Base for Robolectric tests that run the real MainActivity against StandInServer. Before each
 * test it resets ApplicationClass statics, AfreecaBJFragment's shared list and DatabaseHelper's
 * cached instance, then starts the server on a temporary folder. Tests write JSON there with
 * store, building it with entry and post, and open the app with startMain. After each test every
 * started activity is destroyed and the server is stopped.
 */
package com.nordeto.kmjkpop;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.nordeto.kmjkpop.db.DatabaseHelper;
import com.nordeto.kmjkpop.fragment.AfreecaBJFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Runs the app as it is joined, against the stand-in server serving what each test stores.
 * App statics outlive a test in Robolectric's sandbox, so they are reset here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
	protected static final String LIST_POST = "220295560404";

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	private StandInServer server;
	private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

	@Before
	public void startApp() throws Exception {
		ApplicationClass.setInitApplication();
		ApplicationClass.mainPageIndex = 1;
		ApplicationClass.mainMaxPageIndex = 0;
		ApplicationClass.afreecaListViewFirstVisiblePosition = 0;
		ApplicationClass.popup = null;
		AfreecaBJFragment.itemsDataDetail.clear();
		// Reflection clears the private static instance field, so no DatabaseHelper from an
		// earlier test is reused.
		Field instance = DatabaseHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// The server reads from the rule's temporary folder, which JUnit deletes after each test.
		server = new StandInServer(dataDir());
		server.pointAppHere();
	}

	@After
	public void stopApp() {
		// Every controller from startMain is destroyed, so no activity carries into the next test.
		for (ActivityController<MainActivity> main : mains) {
			main.destroy();
		}
		server.stop();
	}

	protected File dataDir() {
		return data.getRoot();
	}

	/** Stores a blog post (folder "blog") or a playlist (folder "playlistItems") for the stand-in. */
	protected void store(String folder, String name, String json) throws Exception {
		File dir = new File(data.getRoot(), folder);
		dir.mkdirs();
		// Files are named after the given name plus .json and written as UTF-8, replacing any
		// earlier file of that name.
		Files.write(new File(dir, name + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
	}

	protected static String entry(String title, String id, String parsing, String end) {
		// Values are pasted in without escaping, so they must not contain quotes or backslashes.
		return "{\"title\":\"" + title + "\",\"thumbnails\":\"img.test/" + id + ".jpg\",\"channelid\":\"UC1\",\"id\":\"" + id
				+ "\",\"itemcount\":\"3\",\"publishedAt\":\"2015-03-01T00:00:00.000Z\",\"parsing\":\"" + parsing
				+ "\",\"end\":\"" + end + "\"}";
	}

	protected static String post(String admsg, List<String> entries) {
		return "{\"admsg\":\"" + admsg + "\",\"dbupdate\":\"false\",\"items\":[" + String.join(",", entries) + "]}";
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void waitUntil(BooleanSupplier condition) {
		// Alternates 20 ms of main-looper time with 20 ms of real sleep, so background threads can
		// finish and their posted results can run. After 20 seconds without the condition, the
		// test fails.
		long deadline = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out");
	}

	/** MainActivity as IntroActivity opens it, once its list tab shows rows. */
	protected MainActivity startMain(Intent intent) {
		// setup drives the activity through create, start and resume before the wait begins.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		mains.add(controller);
		MainActivity main = controller.get();
		// Waits until the list adapter exists and holds at least one row, which needs the server's
		// response to arrive and be parsed.
		waitUntil(() -> listOf(main).getAdapter() != null && listOf(main).getAdapter().getCount() > 0);
		return main;
	}

	protected static ListView listOf(MainActivity main) {
		return (ListView) main.findViewById(R.id.lv_afreeca);
	}
}
