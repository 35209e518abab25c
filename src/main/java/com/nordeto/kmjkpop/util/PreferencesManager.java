package com.nordeto.kmjkpop.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {

	private static SharedPreferences pref = null;  
	private static SharedPreferences.Editor editor = null;  
	
	
	
	/**
	 * 유튜브 클릭수 저장
	 * @param mContext
	 * @param clickcount
	 */
	public static void setClickCount(Context mContext, int clickcount) {
		// The file name and key must match the ones read in getClickCount.
		pref = mContext.getSharedPreferences("YOUTUBE_CHANNEL_INFO", Context.MODE_PRIVATE); 
		editor = pref.edit();   
        editor.putInt("clickCount", clickcount);   
        editor.commit();  
	}
	
	
	/**
	 * 유튜브 클릭수 가져오기
	 * @return
	 */
	public static int getClickCount(Context mContext) { 
		pref = mContext.getSharedPreferences("YOUTUBE_CHANNEL_INFO", Context.MODE_PRIVATE);
		// Returns 0 until a count has been stored.
		return pref.getInt("clickCount", 0);   
	}
	
	
}
