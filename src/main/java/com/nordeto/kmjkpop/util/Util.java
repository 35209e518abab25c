/*
 * Static helpers for device checks (language, network, API level, app version), launching a
 * YouTube search, deleting directories, formatting numbers and durations, and turning blog HTML
 * and JSON responses into data objects. The JSON parsers read every field through JSONUtil and
 * build ItemsData, AfreecaData or PlaylistsData objects. getAfreecaJSONParsing and getJSONParsing
 * also write top-level values into static fields of ApplicationClass, so code reading those fields
 * must run the matching parser first. Each list-building parser returns null, not an empty result,
 * when the response has no items.
 */
package com.nordeto.kmjkpop.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.nordeto.kmjkpop.ApplicationClass;
import com.nordeto.kmjkpop.data.AfreecaData;
import com.nordeto.kmjkpop.data.ItemsData;
import com.nordeto.kmjkpop.data.PlaylistsData;
import com.nordeto.kmjkpop.data.PlaylistsItemsData;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so the helpers share no state; every member is static and the class is used
 * without an instance.
 */
public class Util {
	
	
	/**
	 * 설정 언어가 한국어인지 여부 구하기
	 * @param mContext
	 * @return
	 */
	public static boolean isDeviceLanguageKor(Context mContext){
		String strLanguage;
		// Reads the locale from the context's resource configuration; lowercasing lets a value
		// such as "KO" still match.
		Locale locale = mContext.getResources().getConfiguration().locale;
		strLanguage = locale.getLanguage();
		strLanguage = strLanguage.toLowerCase();

		// Only the language part is compared, so a locale of ko_KR gives "ko" and returns true.
		if ((strLanguage.equals("ko"))) {
			return true;
		} else {
			return false; 
		}
	}
	
	
	/**
	 * 3G, WiFi등 네트웍에 접속이 되었는지 여부 반환
	 * @return
	 */
	public static boolean isNetworkConnected(Context mContext){

		// getNetworkInfo returns null for a network type the device lacks, so each check below
		// tests for null before reading its state.
		ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mWibro = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
		NetworkInfo mMobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Wi-Fi, then WiMAX, then mobile are checked in turn, and the first CONNECTED one wins; a
		// state such as CONNECTING counts as not connected.
		if(mWifi != null && mWifi.getState() == NetworkInfo.State.CONNECTED){
			return true;
		}else if(mWibro != null && mWibro.getState() == NetworkInfo.State.CONNECTED){
			return true;
		}else if(mMobile != null && mMobile.getState() == NetworkInfo.State.CONNECTED){
			return true;
		}else
			return false;

	}
	
	
	/**
	 * True when the running SDK level is below the argument, e.g. SDK_INT 19 with APIVersion 21
	 * returns true, while 21 with 21 returns false.
	 */
	public static boolean bAPIVersion(int APIVersion){
		if(android.os.Build.VERSION.SDK_INT < APIVersion){
			return true;
		}else{
			return false;
		}
	}
	
	
	
	
	

	
	
	/**
	 * 블로그 파싱 
	 * @param strResponse
	 * @param strTitle
	 * @return
	 * @throws JSONException
	 */
	public static String getBlogParsing(String strResponse, String strTitle) throws JSONException {
		
		try {
			
			int nIndex0 = 0;
			// The start marker is "post-view" followed by strTitle, so the caller chooses which
			// post block is read.
			String tag0 = "post-view"+strTitle;
			
			nIndex0 = strResponse.indexOf(tag0);
			
			if(nIndex0 > -1){
				// Drops everything up to the end of the marker and trims, so the next search
				// starts inside that post.
				strResponse = strResponse.substring(nIndex0 + tag0.length(), strResponse.length()).trim();
				
				int nIndex1 = 0;
				String tag1 = "<p>";
				// If no "<p>" follows, indexOf gives -1 and the cut below starts at index 2.
				nIndex1 = strResponse.indexOf(tag1);
				
				strResponse = strResponse.substring(nIndex1 + tag1.length(), strResponse.length()).trim();
				int nEndIndex = strResponse.indexOf("<br");
				
				
				// Keeps the text between the first "<p>" and the next "<br". With strTitle "12"
				// and input "x post-view12 <p>Hello<br/>", the result is "Hello". If no "<br"
				// follows, substring(0, -1) throws and the catch leads to a null return.
				strResponse = strResponse.substring(0, nEndIndex);
				
				
				return strResponse;
			}
			
        } catch (Exception e) {
            e.printStackTrace();
        }
		
		// Reached when the marker is absent or when any exception was caught above.
		return null;
	}
	
	
	
	
	/**
	 * 아프리카 블로그 파싱 
	 * @param strResponse
	 * @return
	 * @throws JSONException
	 */
	public static String getAfreecaParsing(String strResponse) throws JSONException {
		
		try {
			
			int nIndex0 = 0;
			// Uses the same extraction steps as getBlogParsing, but with this fixed marker in
			// place of one built from a title.
			String tag0 = "post-view220295560404";
			
			nIndex0 = strResponse.indexOf(tag0);
			
			if(nIndex0 > -1){
				strResponse = strResponse.substring(nIndex0 + tag0.length(), strResponse.length()).trim();
				
				int nIndex1 = 0;
				String tag1 = "<p>";
				nIndex1 = strResponse.indexOf(tag1);
				
				strResponse = strResponse.substring(nIndex1 + tag1.length(), strResponse.length()).trim();
				int nEndIndex = strResponse.indexOf("<br");
				
				
				// A missing "<br" makes this throw, and the method then returns null through the
				// catch.
				strResponse = strResponse.substring(0, nEndIndex);
				
				
				return strResponse;
			}
			
        } catch (Exception e) {
            e.printStackTrace();
        }
		
		return null;
	}
	
	
	
	
	/**
	 * 아프리카 블로그 json 데이터 처리
	 * @param strResponse
	 * @return
	 */
	public static ArrayList<AfreecaData> getAfreecaJSONParsing(String strResponse) {
		
		try {
			
			// Any exception in this block, including malformed JSON, is printed and turned into a
			// null return instead of being thrown.
			ArrayList<AfreecaData> afreecaData = new ArrayList<AfreecaData>();
			 
			JSONObject jsonObject = new JSONObject(strResponse);
			
			// These two static fields are set before the items are read, so they are updated even
			// when the method later returns null because no items were found.
			ApplicationClass.popup = JSONUtil.getSafeString(jsonObject, "admsg");
			ApplicationClass.dbUpdate = JSONUtil.getSafeString(jsonObject, "dbupdate");
			
			JSONArray jArray = JSONUtil.getSafeJSONArray(jsonObject, "items");
			
			for(int i = 0; i < jArray.length(); i++){
				JSONObject jObject = jArray.getJSONObject(i);
				AfreecaData afreecaChannelData = new AfreecaData();
				
				
				afreecaChannelData.setTitle(JSONUtil.getSafeString(jObject, "title")); 
				afreecaChannelData.setThumbnails("http://"+JSONUtil.getSafeString(jObject, "thumbnails"));
				afreecaChannelData.setChannelId((JSONUtil.getSafeString(jObject, "channelid"))); 
				afreecaChannelData.setId(JSONUtil.getSafeString(jObject, "id")); 
				afreecaChannelData.setItemCount(JSONUtil.getSafeString(jObject, "itemcount")); 
				afreecaChannelData.setPublishedAt(JSONUtil.getSafeString(jObject, "publishedAt")); 
				afreecaChannelData.setParsingUrl(JSONUtil.getSafeString(jObject, "parsing")); 
				afreecaChannelData.setType(JSONUtil.getSafeString(jObject, "type")); 
				afreecaChannelData.setEnd(JSONUtil.getSafeString(jObject, "end")); 

				afreecaData.add(afreecaChannelData);
				
			}

			// An empty items array gives null, so callers must check for null rather than for an
			// empty list.
			if(afreecaData.size() > 0){
				return afreecaData;
			}else{
				return null;
			}
			

        } catch (Exception e) {
            e.printStackTrace();
        }
		
		return null;
	}
	
	
	
	
	
	/**
	 * Same test as bAPIVersion: true only when SDK_INT is below the given level.
	 */
	public static boolean getAPIVersion(int APIVersion){
		if(Build.VERSION.SDK_INT < APIVersion){
			return true;
		}else{
			return false;
		}
	}
	
	
	
	
	/**
	 * 어플 버전 정보 가져오기
	 * @param context
	 * @return
	 */
	public static String getAppVersion(Context context) {   
		 // Stays null if the package manager cannot find this app's own package name.
		 String versionInfo = null; 
		 
		 try {   
			versionInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		 } catch (PackageManager.NameNotFoundException e) {  
			 e.printStackTrace();   
		 }   
		 
		return versionInfo;   
	}
	
	
	
	
	
	/**
	 * 유튜브 실행
	 * @param mContext
	 * @param title
	 * @param artist
	 */
	public static void startYoutube(Context mContext, String title, String artist){
         
		 // ACTION_SEARCH is limited to the YouTube package, so no other app is offered as a
		 // chooser.
		 Intent vdo_intent = new Intent(Intent.ACTION_SEARCH);
		 vdo_intent.setPackage("com.google.android.youtube");

		 if(title != null && title.length() > 0){
			 // Both parts are cut at "(" or "[" first. Title "Song (Live)" with artist "Band"
			 // gives the query "Song  Band", keeping the space that stood before "(".
			 vdo_intent.putExtra("query", getYouTubeString(title)+" "+getYouTubeString(artist));
		 }else{
			 // Used when the title is null or empty; artist must not be null here, because
			 // getYouTubeString calls indexOf on it.
			 vdo_intent.putExtra("query", getYouTubeString(artist));
		 }
		  
		 // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, such as the
		 // application context.
		 vdo_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 
		 try{
			 // If YouTube is not installed, the exception is caught and printed and nothing is
			 // opened.
			 mContext.startActivity(vdo_intent);
		 }catch(ActivityNotFoundException e){
			 e.printStackTrace();
		 }
	}
	
	
	
	
	
	
	/**
	 * 유튜브 검색 스트링 처리
	 *  - ( 또는 [ 이후의 문자열은 잘라냄
	 * @param artistName
	 * @return
	 */
	public static String getYouTubeString(String artistName) {

		String strArtistName = null;

		// "(" is checked before "[" regardless of which comes first, so "A [x] (y)" is cut at
		// index 6 and gives "A [x] ". A null argument throws NullPointerException.
		if (artistName.indexOf("(") != -1) {
			strArtistName = artistName.substring(0, artistName.indexOf("("));
		} else if (artistName.indexOf("[") != -1) {
			strArtistName = artistName.substring(0, artistName.indexOf("["));
		} else {
			strArtistName = artistName;
		}

		return strArtistName;
	}
	
	
	
	
	
	
	
	
	
	
	/**
     * 디렉토리 삭제
     * 
     * @param dir
     * @return
     */
    public static boolean deleteDir(File dir) {
        // Children are deleted first, depth first, because File.delete fails on a directory that
        // is not empty.
        if (dir != null) {
            // list() returns null for a plain file, so a file skips the loop and is deleted
            // directly.
            String[] children = dir.list();
            if(children != null){
            	for (int i = 0; i < children.length; i++) {
                	boolean success = deleteDir(new File(dir, children[i]));
                	// Stops at the first child that cannot be deleted, leaving that child and any
                	// later entries in place, and reports false.
                	if (!success) {
                		return false;
                	}
                }
            }
            return dir.delete(); 
        }

        // A null directory counts as a failed deletion.
        return false;
    }
    
    
    /**
     * 디렉토리 삭제
     * 
     * @param file
     * @param path
     */
    public static void deleteDir(File file, String path) {
        // Deletes only when the path string contains the given text, e.g. "/data/cache/img" with
        // path "cache"; a non-matching file is left alone and nothing is returned.
        if (file != null && file.getPath().contains(path)) {
        	deleteDir(file);
        }  
    }
	
    
    
    
    /**
	 * 3자리마다 , 넣기
	 * 
	 * @return
	 */
	public static String makeStringComma(String str) {
		String returnStr = "";
		// Null or empty input is shown as "0" instead of being parsed.
		if(str == null || str.length() == 0){
			returnStr = "0";
		}else{
			// parseLong throws NumberFormatException on text such as "1,234" or "12a", and this
			// method does not catch it.
			long data = Long.parseLong(str);
			// Groups digits by thousands with the default locale's symbols, e.g. "1234567" gives
			// "1,234,567" in an English locale.
			DecimalFormat df = new DecimalFormat("###,###");
			
			returnStr = df.format(data);
		}
		return returnStr;
	}
	
	
	
	/**
	 * 재생시간( 초 - > 분, 시간) 처리
	 * @param stime
	 * @return
	 */
	public static String makeStringSecondToMinute(String stime){
		

		String returnString = null;
		int day, hour, minute, second;

		// parseInt throws on null or non-numeric text; callers must pass a whole number of
		// seconds.
		int time = Integer.parseInt(stime);
		// Zero seconds gives an empty string rather than "0:00".
		if(time == 0){
			returnString = "";
		}else{
			// Days are taken out before hours and printed as 24 hours each. 3725 gives "1:02:05",
			// since minutes and seconds are zero-padded after an hour; 90061 gives "25:01:01".
			day = time / (60* 60 * 24);
			hour = (time - (day*60*60*24)) / 3600;
			minute = ((time - (day*60*60*24)) - hour*3600) / 60;
			// Taking the remainder of the whole total by 60 gives the same seconds as the
			// remainder left after days, hours and minutes.
			second = time % 60;

			if(day > 0 || hour > 0){
				returnString = (day*24 + hour)+":"+ (minute >= 10 ? minute : "0"+minute)+":"+ (second >= 10 ? second : "0"+second);
			}else{
				// Under an hour the minutes are not padded, so 65 gives "1:05".
				returnString = minute+":"+ (second >= 10 ? second : "0"+second);
			}
		}

		return returnString;
	}
    
	
	
	
	
	/**
	 * search 데이터 파싱
	 * 
	 * @param jsonData
	 * @return
	 * @throws JSONException
	 */
	public static ArrayList<ItemsData> getJSONParsing(String jsonData)
			throws JSONException {

		// Unlike the Afreeca parsers, this method catches nothing: JSONException and
		// NumberFormatException reach the caller.
		ArrayList<ItemsData> listVideoInfo = new ArrayList<ItemsData>();
		JSONObject jsonObject = new JSONObject(jsonData);
		JSONObject jObject = JSONUtil.getSafeJSONObject(jsonObject, "data");
 
		// Paging values are stored in ApplicationClass static fields, not in the returned list,
		// and they are written before any item is read.
		ApplicationClass.updated = JSONUtil.getSafeString(jObject, "updated");
		// parseInt throws NumberFormatException if the value is not numeric, which ends parsing
		// before any item is built.
		ApplicationClass.totalItems = Integer.parseInt(JSONUtil.getSafeString(jObject,"totalItems"));  
		ApplicationClass.startIndex = Integer.parseInt(JSONUtil.getSafeString(jObject,"startIndex")); 
		ApplicationClass.itemsPerPage = Integer.parseInt(JSONUtil.getSafeString(jObject,"itemsPerPage"));
		
		
		JSONArray jArray = JSONUtil.getSafeJSONArray(jObject, "items");

		for (int i = 0; i < jArray.length(); i++) {
			JSONObject j = jArray.getJSONObject(i);
			ItemsData itemsData = new ItemsData();

			itemsData.setId(JSONUtil.getSafeString(j, "id"));
			itemsData.setUploaded(JSONUtil.getSafeString(j, "uploaded"));
			itemsData.setUpdated(JSONUtil.getSafeString(j, "updated"));
			itemsData.setUploader(JSONUtil.getSafeString(j, "uploader"));
			itemsData.setCategory(JSONUtil.getSafeString(j, "category"));
			itemsData.setTitle(JSONUtil.getSafeString(j, "title"));
			itemsData.setDescription(JSONUtil.getSafeString(j, "description"));
			itemsData.setDuration(JSONUtil.getSafeString(j, "duration"));
			itemsData.setViewCount(JSONUtil.getSafeString(j, "viewCount"));

			// The two thumbnail URLs come from the nested "thumbnail" object of each item.
			JSONObject jobject = JSONUtil.getSafeJSONObject(j, "thumbnail");

			itemsData.setSqDefault(JSONUtil.getSafeString(jobject, "sqDefault"));
			itemsData.setHqDefault(JSONUtil.getSafeString(jobject, "hqDefault")); 

			jobject = JSONUtil.getSafeJSONObject(j, "content");
			itemsData.setContent(JSONUtil.getSafeString(jobject, "5"));
			
			listVideoInfo.add(itemsData);

		}

		// An empty page returns null even though the ApplicationClass paging fields were already
		// updated.
		if(listVideoInfo.size() > 0){
			return listVideoInfo;
		}else{
			return null;
		}

	}
	

	
	
	
	/**
	 * search를 제외한 데이터 파싱
	 * 
	 * @param jsonData
	 * @return
	 * @throws JSONException
	 */
	public static PlaylistsData getPlaylistsDataJSONParsing(String jsonData)
			throws JSONException {

		PlaylistsData playlistsData = new PlaylistsData();
		JSONObject jsonObject = new JSONObject(jsonData);
		
		// Each token is set only when the value is not null, so a missing token leaves whatever
		// value PlaylistsData starts with.
		String nextPageToken = JSONUtil.getSafeString(jsonObject, "nextPageToken");
		String prevPageToken = JSONUtil.getSafeString(jsonObject, "prevPageToken");
		
		if(nextPageToken != null)
			playlistsData.setNextPageToken(nextPageToken);
		
		if(prevPageToken != null)
			playlistsData.setPrevPageToken(prevPageToken);
		
		
		JSONObject jObject = JSONUtil.getSafeJSONObject(jsonObject, "pageInfo");
 
		// Page totals are stored on the returned object; parseInt throws on a non-numeric value.
		playlistsData.setTotalResults(Integer.parseInt(JSONUtil.getSafeString(jObject,"totalResults")));  
		playlistsData.setResultsPerPage(Integer.parseInt(JSONUtil.getSafeString(jObject,"resultsPerPage"))); 
		
		JSONArray jArray = JSONUtil.getSafeJSONArray(jsonObject, "items");

		for (int i = 0; i < jArray.length(); i++) {
			JSONObject j = jArray.getJSONObject(i);
			PlaylistsItemsData itemsData = new PlaylistsItemsData();

			itemsData.setId(JSONUtil.getSafeString(j, "id")); 
			// The item count is nested under contentDetails, while title, dates and channel data
			// come from snippet.
			JSONObject contentDetailsObject = JSONUtil.getSafeJSONObject(j, "contentDetails");    
			itemsData.setItemCount(JSONUtil.getSafeString(contentDetailsObject, "itemCount"));
			
			JSONObject snippetObject = JSONUtil.getSafeJSONObject(j, "snippet");
			itemsData.setPublishedAt(JSONUtil.getSafeString(snippetObject, "publishedAt"));
			itemsData.setChannelId(JSONUtil.getSafeString(snippetObject, "channelId"));
			itemsData.setTitle(JSONUtil.getSafeString(snippetObject, "title"));
			itemsData.setDescription(JSONUtil.getSafeString(snippetObject, "description"));
			itemsData.setChannelTitle(JSONUtil.getSafeString(snippetObject, "channelTitle"));  
			
			// The video id sits one level deeper, under snippet.resourceId.
			JSONObject resourceIdObject = JSONUtil.getSafeJSONObject(snippetObject, "resourceId");
			itemsData.setVideoId(JSONUtil.getSafeString(resourceIdObject, "videoId"));
			
	
			JSONObject thumbnailsObject = JSONUtil.getSafeJSONObject(snippetObject, "thumbnails");
			
			// Each of the five thumbnail sizes is looked up on its own object and stores its url
			// field.
			JSONObject defaultObject = JSONUtil.getSafeJSONObject(thumbnailsObject, "default");
			itemsData.setDefaultUrl(JSONUtil.getSafeString(defaultObject, "url"));
			JSONObject mediumObject = JSONUtil.getSafeJSONObject(thumbnailsObject, "medium");
			itemsData.setMediumUrl(JSONUtil.getSafeString(mediumObject, "url"));
			JSONObject highObject = JSONUtil.getSafeJSONObject(thumbnailsObject, "high");
			itemsData.setHighUrl(JSONUtil.getSafeString(highObject, "url"));
			JSONObject standardObject = JSONUtil.getSafeJSONObject(thumbnailsObject, "standard");
			itemsData.setStandardUrl(JSONUtil.getSafeString(standardObject, "url"));
			JSONObject maxresObject = JSONUtil.getSafeJSONObject(thumbnailsObject, "maxres");
			itemsData.setMaxresUrl(JSONUtil.getSafeString(maxresObject, "url"));
			
			playlistsData.getPlaylistsItemsData().add(itemsData);
		}

		// Returns null when items is empty, discarding the tokens and totals read above.
		if(playlistsData.getPlaylistsItemsData().size() > 0){
			return playlistsData;
		}else{
			return null;
		}

	}
	
	
	
	// 음원 블로그 정보 id, 제목, 썸네일, 업로더, videoId, mvId 데이터 파싱하기
	public static PlaylistsData getPlaylistsDataBlogJSONParsing(String jsonData) throws JSONException {
		
		PlaylistsData playlistsData = new PlaylistsData();
		JSONObject jsonObject = new JSONObject(jsonData);

		
		// Blog items are flat objects with no paging block, so no tokens or totals are set.
		JSONArray jArray = JSONUtil.getSafeJSONArray(jsonObject, "items");

		for (int i = 0; i < jArray.length(); i++) {
			JSONObject j = jArray.getJSONObject(i);
			PlaylistsItemsData itemsData = new PlaylistsItemsData();

			itemsData.setId(JSONUtil.getSafeString(j, "id")); 
			itemsData.setPublishedAt(JSONUtil.getSafeString(j, "publishedAt"));
			itemsData.setChannelId(JSONUtil.getSafeString(j, "channelId"));
			// Only "&amp;" is decoded. Other HTML entities stay as they are.
			itemsData.setTitle(JSONUtil.getSafeString(j, "title").replaceAll("&amp;","&"));
			itemsData.setStandardUrl("http://" + JSONUtil.getSafeString(j, "thumbnails"));
			itemsData.setChannelTitle(JSONUtil.getSafeString(j, "channelTitle"));  
			itemsData.setVideoId(JSONUtil.getSafeString(j, "videoId"));
			itemsData.setMvId(JSONUtil.getSafeString(j, "mvId"));
			
			playlistsData.getPlaylistsItemsData().add(itemsData);
		}

		// No items gives null, as in the other parsers.
		if(playlistsData.getPlaylistsItemsData().size() > 0){
			return playlistsData;
		}else{
			return null;
		}

		
	}
	
	
	
	/**
	 * search 데이터 파싱
	 * 
	 * @param jsonData
	 * @return
	 * @throws JSONException
	 */
	public static PlaylistsData getSearchResultDataJSONParsing(String jsonData) throws JSONException {
		
		PlaylistsData searchResultData = new PlaylistsData();
		JSONObject jsonObject = new JSONObject(jsonData);
		
		// Paging and totals are read the same way as in getPlaylistsDataJSONParsing.
		String nextPageToken = JSONUtil.getSafeString(jsonObject, "nextPageToken");
		String prevPageToken = JSONUtil.getSafeString(jsonObject, "prevPageToken");
		
		if(nextPageToken != null)
			searchResultData.setNextPageToken(nextPageToken);
		
		if(prevPageToken != null)
			searchResultData.setPrevPageToken(prevPageToken);
		
		
		JSONObject jObject = JSONUtil.getSafeJSONObject(jsonObject, "pageInfo");
 
		searchResultData.setTotalResults(Integer.parseInt(JSONUtil.getSafeString(jObject,"totalResults")));  
		searchResultData.setResultsPerPage(Integer.parseInt(JSONUtil.getSafeString(jObject,"resultsPerPage"))); 
		
		JSONArray jArray = JSONUtil.getSafeJSONArray(jsonObject, "items");

		for (int i = 0; i < jArray.length(); i++) {
			JSONObject j = jArray.getJSONObject(i);
			PlaylistsItemsData itemsData = new PlaylistsItemsData();
			
			// In search results "id" is an object holding videoId, not a plain string, so setId is
			// never called and the item id stays unset.
			JSONObject jobject = JSONUtil.getSafeJSONObject(j, "id");
			itemsData.setVideoId(JSONUtil.getSafeString(jobject, "videoId"));

			JSONObject snippetObject = JSONUtil.getSafeJSONObject(j, "snippet");
			itemsData.setPublishedAt(JSONUtil.getSafeString(snippetObject, "publishedAt"));
			itemsData.setChannelId(JSONUtil.getSafeString(snippetObject, "channelId"));
			itemsData.setTitle(JSONUtil.getSafeString(snippetObject, "title"));
			itemsData.setDescription(JSONUtil.getSafeString(snippetObject, "description"));
			itemsData.setChannelTitle(JSONUtil.getSafeString(snippetObject, "channelTitle"));  

			JSONObject thumbnailsObject = JSONUtil.getSafeJSONObject(snippetObject, "thumbnails");
			
			JSONObject defaultObject = JSONUtil.getSafeJSONObject(thumbnailsObject, "default");
			itemsData.setDefaultUrl(JSONUtil.getSafeString(defaultObject, "url"));
			JSONObject mediumObject = JSONUtil.getSafeJSONObject(thumbnailsObject, "medium");
			itemsData.setMediumUrl(JSONUtil.getSafeString(mediumObject, "url"));
			JSONObject highObject = JSONUtil.getSafeJSONObject(thumbnailsObject, "high");
			itemsData.setHighUrl(JSONUtil.getSafeString(highObject, "url"));
			JSONObject standardObject = JSONUtil.getSafeJSONObject(thumbnailsObject, "standard");
			itemsData.setStandardUrl(JSONUtil.getSafeString(standardObject, "url"));
			JSONObject maxresObject = JSONUtil.getSafeJSONObject(thumbnailsObject, "maxres");
			itemsData.setMaxresUrl(JSONUtil.getSafeString(maxresObject, "url")); 
			
			searchResultData.getPlaylistsItemsData().add(itemsData);
		}

		// An empty result page returns null instead of an object with no items.
		if(searchResultData.getPlaylistsItemsData().size() > 0){
			return searchResultData;
		}else{
			return null;
		}

	}
	
	
}
