/*
 * Runs the SQL for the FAVORITES table on one SQLiteDatabase and maps its rows to DBData. The
 * Context constructor takes the database from the DatabaseHelper singleton and makes sure the
 * table exists; close() then closes it through that helper. Reads use rawQuery cursors, which are
 * closed before returning.
 */
package com.nordeto.kmjkpop.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nordeto.kmjkpop.config.DatabaseInfo;
import com.nordeto.kmjkpop.data.DBData;

import java.util.ArrayList;

public class FavoritesTableController {
	private SQLiteDatabase db = null;
	private DatabaseHelper dbHelper = null;

	public FavoritesTableController(Context context, String writeAndRead){
		dbHelper = DatabaseHelper.getInstance(context);
		
		if(dbHelper != null){
			db = dbHelper.open(writeAndRead);
			// Runs on every construction, so the table exists before any query, even after
			// dropFavoritesTable.
			dbHelper.createFavoritesTable(db);
		}
	}
	
	/**
	 * dbHelper stays null on this path, so close() throws NullPointerException for such an
	 * instance.
	 */
	public FavoritesTableController(SQLiteDatabase db) {
		this.db = db;
	}

	public void execSQL(String sql){
		db.execSQL(sql);
	}
	
	/** favorites에 추가 */
	public boolean insert(String[] args){
		boolean successflag = true;
		// Commits only if setTransactionSuccessful ran; on an exception, endTransaction rolls back
		// and false is returned.
		db.beginTransaction();
		try{
			// args bind in order: id, name, title, URL. FAVORITES has no unique column besides
			// _id, so the same id can be stored in several rows.
			String sql = "insert or ignore into " + DatabaseInfo.FAVORITES_TABLE + " (YOUTUBE_ID, YOUTUBE_NAME, YOUTUBE_TITLE, YOUTUBE_URL) values (?, ?, ?, ?);";
			db.execSQL(sql, args);
			db.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
			successflag = false;
		}finally{
			db.endTransaction();
		}

		return successflag;
	}
	
	/** favorites에 삭제 */
	public boolean delete(String[] args){
		boolean successflag=true;
		try{
			String sql = "delete from " + DatabaseInfo.FAVORITES_TABLE + " where YOUTUBE_ID=?;";
			// Returns true even when no row matched the id.
			db.execSQL(sql, args);
		}catch(Exception e){
			e.printStackTrace();
			successflag = false;
		}

		return successflag;
	}
	
	/**
	 * db를 close 
	 */
	public void close() {
		dbHelper.close();
	}
	
	/** favorites에 존재 유무 */
	public boolean isExistData(String[] args) throws SQLException{
		boolean flag = false;
		String sql = "select * from " + DatabaseInfo.FAVORITES_TABLE +" where YOUTUBE_ID = ?;";
		Cursor c = db.rawQuery(sql, args);

		if(c != null){
			// True when at least one row has this id.
			if(c.getCount() > 0){
				flag = true;
			}
			c.close();
		}

		return flag;
	}
	
	/** favorites에 전채 선택 */
	public ArrayList<DBData> selectAll() throws SQLException{
		ArrayList<DBData> arrayListFavorites = null;

		String sql = "select * from " + DatabaseInfo.FAVORITES_TABLE + ";";
		Cursor c = db.rawQuery(sql, null);
		// An empty table returns null, not an empty list.
		if(c != null && c.getCount() > 0){
			c.moveToFirst();
			arrayListFavorites = new ArrayList<DBData>();
			do {
				DBData favorite = new DBData();
				// Columns are read by name, so their order in the table does not matter.
				favorite.setId(c.getString(c.getColumnIndex("YOUTUBE_ID")));
				favorite.setName(c.getString(c.getColumnIndex("YOUTUBE_NAME")));
				favorite.setTitle(c.getString(c.getColumnIndex("YOUTUBE_TITLE")));
				favorite.setUrl(c.getString(c.getColumnIndex("YOUTUBE_URL")));
				arrayListFavorites.add(favorite);
			} while (c.moveToNext());
		}else{
			Log.i("DB", "Cursor is Null");
		}
		if(c != null) c.close();

		return arrayListFavorites;
	}
	
	/** favorites에 전채 삭제 */
	public int deleteAll(){
		int count = -1;
		try{
			// Run through a cursor, the delete gives no rows, so this answers 0 on success;
			// FavoritesFragment writes the list back only on 0.
			String sql = "delete from " + DatabaseInfo.FAVORITES_TABLE + ";";
			Cursor c = db.rawQuery(sql, null);
			if(c != null){
				count = c.getCount();
				c.close();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return count;
	}
	
	/** favorites에 저장된 카운트 */
	public int count() throws SQLException {
		int count = 0;

		String sql = "select * from " + DatabaseInfo.FAVORITES_TABLE + ";";
		Cursor c = db.rawQuery(sql, null);
		// select * loads every row only to count them; an empty table gives 0.
		if(c != null && c.getCount() > 0){
			count = c.getCount();
		}else{
			Log.i("DB", "Cursor is Null");
			count = 0;
		}
		if(c != null) c.close();

		return count;		
	}
}
