/*
 * Runs the SQL for the SEE table, which pairs a YOUTUBE_ID with a YOUTUBE_ING text. The Context
 * constructor opens the database from the DatabaseHelper singleton and creates the table if it is
 * missing. close() releases the database through that helper, so an instance made from a bare
 * SQLiteDatabase has no helper to close. Writes catch any exception and report it as false, or -1
 * from deleteAll, while reads declare SQLException.
 */
package com.nordeto.kmjkpop.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.nordeto.kmjkpop.config.DatabaseInfo;
import com.nordeto.kmjkpop.data.AfreecaData;

import java.util.ArrayList;

public class SeeTableController {
	private SQLiteDatabase db = null;
	private DatabaseHelper dbHelper = null;

	public SeeTableController(Context context, String writeAndRead){
		dbHelper = DatabaseHelper.getInstance(context);
		
		if(dbHelper != null){
			db = dbHelper.open(writeAndRead);
			// Runs on each construction, so the SEE table is in place before the first query.
			dbHelper.createSeeTable(db);
		}
	}
	
	public SeeTableController(SQLiteDatabase db) {
		this.db = db;
	}

	public void execSQL(String sql){
		db.execSQL(sql);
	}
	
	/** 시청중인 영상 추가 */
	public boolean insert(String[] args){
		boolean successflag = true;
		// One statement per transaction: it commits only after setTransactionSuccessful, and an
		// exception rolls back and returns false.
		db.beginTransaction();
		try{
			// With no unique column besides _id, a second insert for the same id adds another row
			// instead of being ignored.
			String sql = "insert or ignore into " + DatabaseInfo.SEE_TABLE + " (YOUTUBE_ID, YOUTUBE_ING) values (?, ?);";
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
	
	/** 시청중인 영상 변경 (args: YOUTUBE_ID, YOUTUBE_ING) */
	public boolean update(String[] args){
		boolean successflag = true;
		db.beginTransaction();
		try{
			String sql = "update " + DatabaseInfo.SEE_TABLE + " set YOUTUBE_ING = ? where YOUTUBE_ID = ?;";
			// The SQL binds YOUTUBE_ING first, so the pair is swapped: {"abc", "42"} sets
			// YOUTUBE_ING to "42" where YOUTUBE_ID is "abc".
			db.execSQL(sql, new String[]{args[1], args[0]});
			db.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
			successflag = false;
		}finally{
			db.endTransaction();
		}

		return successflag;
	}
	
	/** BJ 정보 삭제 */
	public boolean delete(String[] args){
		boolean successflag=true;
		try{
			// Targets the BJ table and its BJ_FORUSERNAME column, which DatabaseHelper does not
			// create; if the table is absent, execSQL throws and false is returned.
			String sql = "delete from " + DatabaseInfo.BJ_TABLE + " where BJ_FORUSERNAME = ?;";
			db.execSQL(sql, args);
		}catch(Exception e){
			e.printStackTrace();
			successflag = false;
		}

		return successflag;
	}
	
	/** 시청중인 영상 삭제 */
	public boolean remove(String[] args){
		boolean successflag=true;
		try{
			String sql = "delete from " + DatabaseInfo.SEE_TABLE + " where YOUTUBE_ID = ?;";
			// No transaction here; a missing id still returns true.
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
	
	/** 시청중인 영상 존재 유무 */
	public boolean isExistData(String[] args) throws SQLException{
		boolean flag = false;
		String sql = "select * from " + DatabaseInfo.SEE_TABLE +" where YOUTUBE_ID = ?;";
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
	
	/** 항상 null 반환 */
	public ArrayList<AfreecaData> selectAll() throws SQLException {
		ArrayList<AfreecaData> arrayListBj = null;
		Log.i("DB", "Cursor is Null");
		return arrayListBj;
	}
	
	/** 시청중인 영상 선택 */
	public String select(String[] args) throws SQLException{
		String ing = null;
		String sql = "select * from " + DatabaseInfo.SEE_TABLE + " where YOUTUBE_ID = ?;";
		Cursor c = db.rawQuery(sql, args);
		
		if(c != null && c.getCount() > 0){
			c.moveToFirst();
			do {
				// Each matching row overwrites ing, so the value from the last row read is kept.
				ing = c.getString(c.getColumnIndex("YOUTUBE_ING"));
			} while (c.moveToNext());
		}else{
			Log.i("DB", "Cursor is Null");
		}
		if(c != null) c.close();

		return ing;
	}
	
	/** 시청중인 영상 전채 삭제 */
	public int deleteAll(){
		int count = -1;
		try{
			// Runs as a statement, so the count is the number of rows deleted.
			String sql = "delete from " + DatabaseInfo.SEE_TABLE + ";";
			// An empty table gives 0; any failure leaves the -1 default.
			SQLiteStatement statement = db.compileStatement(sql);
			count = statement.executeUpdateDelete();
			statement.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return count;
	}
	
	/** 시청중인 영상 카운트 */
	public int count() throws SQLException {
		int count = 0;

		String sql = "select * from " + DatabaseInfo.SEE_TABLE + ";";
		Cursor c = db.rawQuery(sql, null);
		// Every row is loaded only to count them; an empty table gives 0.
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
