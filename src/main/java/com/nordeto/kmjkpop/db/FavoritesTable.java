/*
 * Static entry points for the FAVORITES table. Each call builds its own FavoritesTableController
 * in "write" or "read" mode, runs one operation and closes the database in finally, even when the
 * operation throws. A caught SQLException leaves the method's default in place: false, 0, -1, or
 * null from selectAll.
 */
package com.nordeto.kmjkpop.db;

import android.content.Context;
import android.database.SQLException;

import com.nordeto.kmjkpop.data.DBData;

import java.util.ArrayList;

public class FavoritesTable {
	
	/** favorites에 추가 */
	public static boolean insert(Context context, DBData item) {
		boolean flag = false;
		FavoritesTableController tableController = new FavoritesTableController(context,"write");
		try{
			// Every field is trimmed, so a null field throws NullPointerException, which is not
			// caught here.
			flag = tableController.insert(new String[]{item.getId().trim(), item.getName().trim(), item.getTitle().trim(), item.getUrl().trim()});
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			tableController.close();
		}
		return flag;
	}
	
	/** favorites에 목록 전체 추가 */
	public static void insertAll(Context context, ArrayList<DBData> arrayListFavorites) {
		FavoritesTableController tableController = new FavoritesTableController(context,"write");
		try{
			// All rows go through one controller, each insert in its own transaction; fields are
			// not trimmed, and a failed row's false result is ignored.
			for(int i = 0; i < arrayListFavorites.size(); i++) {
				tableController.insert(new String[]{arrayListFavorites.get(i).getId(), arrayListFavorites.get(i).getName(), arrayListFavorites.get(i).getTitle(), arrayListFavorites.get(i).getUrl()});
			}
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			tableController.close();
		}
	}
	
	/** favorites에서 삭제 */
	public static boolean delete(Context context, String youtubeId) {
		boolean flag = false;
		FavoritesTableController tableController = new FavoritesTableController(context,"write");
		try{
			// The id is matched as given, without the trim that insert and isExistData apply.
			flag = tableController.delete(new String[]{youtubeId});
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			tableController.close();
		}
		return flag;
	}
	
	/** favorites에서 존재 유무 */
	public static boolean isExistData(Context context, String youtubeId) {
		boolean flag = false;
		FavoritesTableController tableController = new FavoritesTableController(context,"read");
		try{
			flag = tableController.isExistData(new String[]{youtubeId.trim()});
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			tableController.close();
		}
		return flag;
	}
	
	/** favorites에서 카운트 */
	public static int count(Context context) {
		int count = 0;
		FavoritesTableController tableController = new FavoritesTableController(context,"read");
		try{
			count = tableController.count();
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			tableController.close();
		}
		return count;
	}
	
	/** favorites에서 전채 삭제 */
	public static int deleteAll(Context context) {
		// -1 comes back when the controller fails; a completed delete gives 0.
		int count = -1;
		FavoritesTableController tableController = new FavoritesTableController(context,"write");
		try{
			count = tableController.deleteAll();
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			tableController.close();
		}
		return count;
	}
	
	/** favorites에서 전채 선택 */
	public static ArrayList<DBData> selectAll(Context context) {
		ArrayList<DBData> listItem = new ArrayList<DBData>();
		FavoritesTableController tableController = new FavoritesTableController(context,"read");
		try{
			// The empty list above is replaced by the controller's result, which is null when the
			// table has no rows, so callers get null for an empty table as well as on failure.
			listItem = tableController.selectAll();
		}catch(SQLException e){
			e.printStackTrace();
			return null;
		}finally{
			tableController.close();
		}
		return listItem;
	}

	
	
}
