/*
 * Runs the app's real start path once under Robolectric and prints what the main screen shows. It
 * reads the launcher intent from the package manager, builds whatever activity that intent names,
 * and waits for it to start the next one. That intent goes to startMain. The result is printed
 * line by line: title, tabs with the selected one in brackets, marquee, each row's title, count,
 * date text and picture size, and the page indicator.
 */
package com.nordeto.kmjkpop;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

/**
 * The app's start: Robolectric is its host here. Serves stubs/data with the stand-in server,
 * launches the launcher's activity, follows it to MainActivity and prints the main screen once
 * every row of the list shows its picture.
 * Run with: mvn test -Dtest=Start (not part of the test run).
 */
public class Start extends AppTestSupport {

	@Override
	protected File dataDir() {
		// A relative path, so it resolves against the working directory of the run; classes that
		// do not override this keep the default.
		return new File("stubs/data");
	}

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher activity is found by name rather than fixed in the code. asSubclass throws
		// ClassCastException if it is not a BaseActivity.
		Class<?> first = Class.forName(launcher.getComponent().getClassName());
		BaseActivity intro = (BaseActivity) Robolectric.buildActivity(first.asSubclass(BaseActivity.class), launcher).setup().get();
		System.out.println("launched " + first.getSimpleName());
		// A one-slot array lets the lambda keep the intent it found.
		Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = shadowOf(intro).getNextStartedActivity()) != null);
		System.out.println("then " + next[0].getComponent().getShortClassName());

		MainActivity main = startMain(next[0]);
		StringBuilder screen = new StringBuilder();
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tabs);
		screen.append("== main screen ==\ntitle: ").append(((TextView) main.findViewById(R.id.tv_app_title)).getText()).append('\n');
		screen.append("tabs:");
		for (int i = 0; i < tabs.getChildCount(); i++) {
			screen.append(tabs.getChildAt(i).isSelected() ? " [" : "  ").append(((TextView) tabs.getChildAt(i)).getText())
					.append(tabs.getChildAt(i).isSelected() ? "]" : "");
		}
		screen.append("\nmarquee: ").append(((TextView) main.findViewById(R.id.tv_ad)).getText()).append('\n');
		ListView list = listOf(main);
		// Rows are built once from the adapter and kept, so the wait below watches the same image
		// views that the picture loads fill in.
		View[] rows = new View[list.getAdapter().getCount()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = list.getAdapter().getView(i, null, list);
		}
		// Pictures arrive asynchronously; waiting until every row has a bitmap makes the printed
		// sizes the loaded ones.
		waitUntil(() -> Arrays.stream(rows).allMatch(row -> picture(row) != null));
		for (View row : rows) {
			screen.append("  ").append(((TextView) row.findViewById(R.id.tv_title)).getText()).append("  ")
					.append(((TextView) row.findViewById(R.id.tv_video_count)).getText())
					.append(((TextView) row.findViewById(R.id.tv_published_at)).getText())
					.append("  picture ").append(picture(row).getWidth()).append('x').append(picture(row).getHeight()).append('\n');
		}
		View indicator = main.findViewById(R.id.ic_indicator);
		// A hidden indicator is reported as such rather than printing its texts.
		screen.append("page: ").append(indicator.getVisibility() == View.VISIBLE
				? ((TextView) indicator.findViewById(R.id.tv_current_page)).getText() + "" + ((TextView) indicator.findViewById(R.id.tv_total_page)).getText()
				: "one page, indicator hidden");
		System.out.println(screen);
	}

	/**
	 * Casts the row's drawable to BitmapDrawable, so any other drawable type throws
	 * ClassCastException.
	 */
	private static Bitmap picture(View row) {
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.iv_image)).getDrawable()).getBitmap();
	}
}
