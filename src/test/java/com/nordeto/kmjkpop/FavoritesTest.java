/*
 * Drives the drag-sort favourites tab with real touch events. touch builds one MotionEvent aimed
 * at the centre of a chosen view inside a list row. A DOWN on the move handle followed by an UP
 * over another row acts as a drag, and a DOWN plus UP on the delete icon removes that row.
 * storedIds reads the table's order back, so each step checks what reached the database and not
 * only what the screen shows.
 */
package com.nordeto.kmjkpop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nordeto.kmjkpop.data.DBData;
import com.nordeto.kmjkpop.db.FavoritesTable;
import com.nordeto.kmjkpop.db.SeeTable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavoritesTest extends AppTestSupport {

	/**
	 * The x and y add the row's offset in the list, the target's offset and half the target's
	 * size, aiming at the target's centre.
	 */
	private static void touch(ListView list, int action, int row, int viewId) {
		View child = list.getChildAt(row);
		View target = child.findViewById(viewId);
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
				child.getLeft() + target.getLeft() + target.getWidth() / 2f, child.getTop() + target.getTop() + target.getHeight() / 2f, 0);
		list.dispatchTouchEvent(event);
	}

	private static List<String> storedIds() {
		List<String> ids = new ArrayList<>();
		for (DBData row : FavoritesTable.selectAll(RuntimeEnvironment.getApplication())) {
			ids.add(row.getId());
		}
		return ids;
	}

	@Test
	public void favouritesShowMarksAndAreReorderedDeletedAndPlayed() throws Exception {
		ArrayList<DBData> rows = new ArrayList<>();
		for (String id : new String[] {"a", "b", "c"}) {
			DBData row = new DBData();
			row.setId(id);
			row.setName("channel");
			row.setTitle("title " + id);
			row.setUrl("http://img.test/" + id + ".jpg");
			rows.add(row);
		}
		FavoritesTable.insertAll(RuntimeEnvironment.getApplication(), rows);
		// b is marked view, so its row shows the see label.
		SeeTable.insert(RuntimeEnvironment.getApplication(), "b", "view");
		store("blog", LIST_POST, post("ad", Arrays.asList(entry("alpha", "PL1", "", "true"))));
		MainActivity main = startMain(new Intent());
		((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(1).performClick();
		ListView list = (ListView) main.findViewById(R.id.drag_sort_list_view);
		// getChildAt only returns laid-out rows, so wait until all three exist.
		waitUntil(() -> list.getChildCount() == 3);
		assertEquals(main.getString(R.string.see), ((TextView) list.getChildAt(1).findViewById(R.id.tv_see)).getText().toString());

		// Pressing a's move handle in row 0 and releasing over row 2 moves a from first to last: a
		// b c becomes b c a.
		touch(list, MotionEvent.ACTION_DOWN, 0, R.id.iv_adapter_favorites_move);
		touch(list, MotionEvent.ACTION_UP, 2, R.id.tv_adapter_favorites_title);
		assertEquals(Arrays.asList("b", "c", "a"), storedIds());

		// The list redraws asynchronously, so wait until row 0 shows b before aiming at its delete
		// icon.
		waitUntil(() -> "title b".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_adapter_favorites_title)).getText().toString()));
		// Down and up on row 0's delete icon removes b, leaving c and a.
		touch(list, MotionEvent.ACTION_DOWN, 0, R.id.iv_adapter_favorites_delete);
		touch(list, MotionEvent.ACTION_UP, 0, R.id.iv_adapter_favorites_delete);
		assertEquals(Arrays.asList("c", "a"), storedIds());
		waitUntil(() -> list.getChildCount() == 2);

		// Row 0 now holds c, so tapping it plays c.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("c", shadowOf(main).getNextStartedActivity().getStringExtra("VIDEO_ID"));
	}
}
