/*
 * Opens youtubeFavorite.db through a process-wide SQLiteOpenHelper and creates the FAVORITES and
 * SEE tables when the file is first made. The table controllers get the singleton and call open
 * with "write", or another string for read access. They then run their SQL and call close, which
 * closes whichever database open last stored in the shared db field. onUpgrade only logs, so
 * raising DATABASE_VERSION leaves existing tables as they are.
 */
package com.nordeto.kmjkpop.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.nordeto.kmjkpop.config.DatabaseInfo;

public class DatabaseHelper extends SQLiteOpenHelper {
	public final static String TAG = "DatabaseHelper";
	public static String DATABASE_NAME = "youtubeFavorite.db";
	public static int DATABASE_VERSION = 1;
	
	/** singleton pattern을 사용 */
	private static DatabaseHelper instance;
	private boolean count = true;
	private SQLiteDatabase db;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public static DatabaseHelper getInstance(Context context) {
		// Double-checked locking: the unsynchronized test skips the lock once the instance exists.
		if (instance == null) {
			synchronized (DatabaseHelper.class) {
				if (instance == null) {
					instance = new DatabaseHelper(context);
					Log.i(TAG, "getInstance");
				}
			}
		}
		return instance;
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i(TAG, "onCreate");
		createFavoritesTable(db);
		createSeeTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		println("Upgrading database from version " + oldVersion + " to " + newVersion + ".");
	}

	/**
	 *  db를 open하고 주소를 반환 
	 */
	public SQLiteDatabase open(String writeAndRead){
		// Any value other than "write" opens read access; a null argument throws
		// NullPointerException.
		if(writeAndRead.equals("write")){
			// Goes through the singleton rather than through this helper.
			db = instance.getWritableDatabase();
		}else{
			db = instance.getReadableDatabase();
		}

		if(db == null){
			Log.i(TAG, "db is null");
		}		
		return db;
	}	
	
	/**
	 *  db를 close 
	 */
	@Override
	public void close() {
		// open must have run first, or db is null here.
		db.close();
	}
	
	/**
	 * Favorites Table 생성
	 */
	public void createFavoritesTable(SQLiteDatabase db ) {
		// "if not exists" lets each controller call this on every open without error.
		final String CREATE_SQL = "create table if not exists " + DatabaseInfo.FAVORITES_TABLE + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
									"YOUTUBE_ID TEXT NOT NULL, " +
									"YOUTUBE_NAME TEXT NOT NULL, " +
									"YOUTUBE_TITLE TEXT NOT NULL, " +
									"YOUTUBE_URL TEXT NOT NULL )";
		try {
			db.execSQL(CREATE_SQL);
		} catch(Exception ex) {
			Log.e(TAG, "Exception in CreateFavoritesTable CREATE_SQL", ex);
		}
	}

	/**
	 * See Table 생성
	 */
	public void createSeeTable(SQLiteDatabase db ) {
		final String CREATE_SQL = "create table if not exists " + DatabaseInfo.SEE_TABLE + "(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
									"YOUTUBE_ID TEXT NOT NULL, " +
									"YOUTUBE_ING TEXT NOT NULL )";
		try {
			db.execSQL(CREATE_SQL);
		} catch(Exception ex) {
			Log.e(TAG, "Exception in CreateFavoritesTable CREATE_SQL", ex);
		}
	}
	
	/**
	 * Favorites Table 삭제
	 */
	public void dropFavoritesTable(SQLiteDatabase db ) {
		// Removes only FAVORITES; nothing here recreates it until createFavoritesTable runs again.
		final String DROP_SQL = "drop table if exists " + DatabaseInfo.FAVORITES_TABLE;
		try {
			db.execSQL(DROP_SQL);
		} catch(Exception ex) {
			Log.e(TAG, "Exception in DropDatabase DROP_SQL", ex);
		}
	}

	private void println(String msg) {
		Log.d(TAG, msg);
	}
}
