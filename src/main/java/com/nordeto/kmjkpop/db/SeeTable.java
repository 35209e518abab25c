/*
 * Static entry points for the SEE table, which keeps one YOUTUBE_ING text per video id. Each call
 * opens its own SeeTableController, runs one operation and closes the database in finally. insert
 * and update do not check for an existing row, so isExistData is the way to choose between them.
 */
package com.nordeto.kmjkpop.db;

import android.content.Context;
import android.database.SQLException;

public class SeeTable {
	
	/** 시청중인 영상 추가 */
	public static boolean insert(Context context, String youtubeId, String ing) {
		boolean flag = false;
		SeeTableController tableController = new SeeTableController(context,"write");
		try{
			// Arguments go in the order id, value; neither is trimmed.
			flag = tableController.insert(new String[]{youtubeId, ing});
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			tableController.close();
		}
		return flag;
	}
	
	/** 시청중인 영상 존재 유무 */
	public static boolean isExistData(Context context, String youtubeId) {
		boolean flag = false;
		SeeTableController tableController = new SeeTableController(context,"read");
		try{
			flag = tableController.isExistData(new String[]{youtubeId});
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			tableController.close();
		}
		return flag;
	}
	
	/** 시청중인 영상 선택 */
	public static String select(Context context, String youtubeId) {
		String item = null;
		SeeTableController tableController = new SeeTableController(context,"read");
		try{
			// Yields null both when no row has the id and after a SQLException; with several
			// matching rows, the last one read wins.
			item = tableController.select(new String[]{youtubeId});
		}catch(SQLException e){
			e.printStackTrace();
			return null;
		}finally{
			tableController.close();
		}
		return item;
	}
	
	/** 시청중인 영상 카운트 */
	public static int count(Context context) {
		int count = 0;
		SeeTableController tableController = new SeeTableController(context,"read");
		try{
			count = tableController.count();
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			tableController.close();
		}
		return count;
	}

	/** 시청중인 영상 변경 */
	public static boolean update(Context context, String youtubeId, String ing) {
		boolean flag = false;
		SeeTableController tableController = new SeeTableController(context,"write");
		try{
			// Passed as {id, value}; the controller swaps them to fit its SQL.
			flag = tableController.update(new String[]{youtubeId, ing});
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			tableController.close();
		}
		return flag;
	}
	
	/** 시청중인 영상 삭제 */
	public static boolean remove(Context context, String youtubeId) {
		boolean flag = false;
		SeeTableController tableController = new SeeTableController(context,"write");
		try{
			// True even if no row had this id.
			flag = tableController.remove(new String[]{youtubeId});
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			tableController.close();
		}
		return flag;
	}
	
	/** 시청중인 영상 전채 삭제 */
	public static int deleteAll(Context context) {
		int count = -1;
		SeeTableController tableController = new SeeTableController(context,"write");
		try{
			// The number of rows deleted, or -1 if the controller fails; an empty table gives 0.
			count = tableController.deleteAll();
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			tableController.close();
		}
		return count;
	}

	
}
