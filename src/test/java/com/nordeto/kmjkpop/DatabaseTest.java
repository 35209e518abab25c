/*
 * Exercises the two local tables through their static helpers, using the Robolectric application
 * context. One table holds a seen state ("view" or "done") per video id, and the other holds
 * favourites in order. One case builds a bare in-memory database whose cursor factory records
 * every cursor, so it can check that an existence query closes what it opened. Rows persist
 * between calls within a test, so each assertion depends on what the steps before it left.
 */
package com.nordeto.kmjkpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import com.nordeto.kmjkpop.data.DBData;
import com.nordeto.kmjkpop.db.DatabaseHelper;
import com.nordeto.kmjkpop.db.FavoritesTable;
import com.nordeto.kmjkpop.db.SeeTable;
import com.nordeto.kmjkpop.db.SeeTableController;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseTest extends AppTestSupport {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void seeRowsAreInsertedSelectedRemovedAndCleared() {
		// select gives null, not an empty string, for an id that was never stored.
		assertNull(SeeTable.select(context, "v1"));
		assertTrue(SeeTable.insert(context, "v1", "view"));
		assertTrue(SeeTable.insert(context, "v2", "done"));
		assertEquals("view", SeeTable.select(context, "v1"));
		assertTrue(SeeTable.isExistData(context, "v2"));
		assertTrue(SeeTable.update(context, "v1", "done"));
		assertEquals("done", SeeTable.select(context, "v1"));

		// After v1 is removed only v2 is left, so count is 1 and deleteAll reports 1 deleted row.
		assertTrue(SeeTable.remove(context, "v1"));
		assertFalse(SeeTable.isExistData(context, "v1"));
		assertEquals(1, SeeTable.count(context));
		assertEquals(1, SeeTable.deleteAll(context));
		assertEquals(0, SeeTable.count(context));
	}

	@Test
	public void anExistenceCheckClosesItsCursor() {
		List<Cursor> cursors = new ArrayList<>();
		// SQLiteDatabase.create opens an in-memory database with no file. The factory builds each
		// query's cursor as usual but keeps a reference, so the test can inspect it after the
		// helper returns.
		SQLiteDatabase db = SQLiteDatabase.create((database, driver, table, query) -> {
			Cursor cursor = new SQLiteCursor(driver, table, query);
			cursors.add(cursor);
			return cursor;
		});
		// Only the table creation comes from the shared helper; the rows go into this private
		// database through the controller.
		DatabaseHelper.getInstance(context).createSeeTable(db);
		SeeTableController see = new SeeTableController(db);
		assertTrue(see.insert(new String[] {"v1", "view"}));
		assertTrue(see.isExistData(new String[] {"v1"}));
		// The existence check has to close its cursor before it returns its answer.
		assertTrue(cursors.get(0).isClosed());
		db.close();
	}

	@Test
	public void favouritesAreStoredInOrderTrimmedOnInsertAndCleared() {
		// An empty favourites table yields null rather than an empty list.
		assertNull(FavoritesTable.selectAll(context));
		ArrayList<DBData> rows = new ArrayList<>();
		for (String id : new String[] {"c", "a", "b"}) {
			DBData row = new DBData();
			row.setId(id);
			row.setName("n");
			row.setTitle("t");
			row.setUrl("u");
			rows.add(row);
		}
		FavoritesTable.insertAll(context, rows);
		ArrayList<String> ids = new ArrayList<>();
		for (DBData row : FavoritesTable.selectAll(context)) {
			ids.add(row.getId());
		}
		// Rows come back in insertion order (c, a, b), not sorted by id.
		assertEquals(Arrays.asList("c", "a", "b"), ids);

		// The padded id " d " is trimmed on insert, so the lookup by plain "d" finds it.
		rows.get(0).setId(" d ");
		assertTrue(FavoritesTable.insert(context, rows.get(0)));
		assertTrue(FavoritesTable.isExistData(context, "d"));
		assertTrue(FavoritesTable.delete(context, "a"));
		// c, a, b plus d, minus a, leaves 3 rows.
		assertEquals(3, FavoritesTable.count(context));

		// Here deleteAll is expected to report 0 while still emptying the table, as the null from
		// selectAll afterwards shows.
		assertEquals(0, FavoritesTable.deleteAll(context));
		assertNull(FavoritesTable.selectAll(context));
	}
}
