/*
 * Holds app-wide state in static fields that screens read and write directly: paging positions,
 * page tokens for the next and previous requests, and saved list scroll positions, plus two title
 * TextViews that MainActivity.init stores. setInitApplication puts most of this paging state back
 * to its starting values. Two instance fields, an interstitial ad and a channel id, live on the
 * Application object and are reached by casting getApplicationContext(), as BaseActivity does.
 */
package com.nordeto.kmjkpop;

import android.app.Application;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

public class ApplicationClass extends Application {

	public static TextView tv_app_title = null;
	public static TextView tv_ad = null;
	public static String updated = null;
	public static int totalItems = 0;
	/**
	 * Page indexes start at 1 and their maximums at 0, the same values setInitApplication
	 * restores.
	 */
	public static int startIndex = 1;
	public static int itemsPerPage = 0;
	public static int mainPageIndex = 1;
	public static int mainMaxPageIndex = 0;
	public static int dongyoPageIndex = 1;
	public static int dongyoMaxPageIndex = 0;
	public static String currentPageToken = null;
	public static String nextPageToken = null;
	public static String prevPageToken = null;
	public static int detailListPageIndex = 1;
	public static int detailListMaxPageIndex = 0;
	public static String detailCurrentPageToken = null;
	public static String detailNextPageToken = null;
	public static String detailPrevPageToken = null;
	public static int currentTabPosition = 0;
	public static int afreecaListViewFirstVisiblePosition = 0;
	public static int dongyoListViewFirstVisiblePosition = 0;
	public static int detailListViewFirstVisiblePosition = 0;
	public static int favoriteListViewFirstVisiblePosition = 0;
	/**
	 * Kept as the text "false", not as a boolean.
	 */
	public static String dbUpdate = "false";
	public static String popup = null;	

	private InterstitialAd interstitialAd = null;
	private String bjChannelId = null;

	public InterstitialAd getInterstitialAd() {
		return interstitialAd;
	}

	public void setInterstitialAd(InterstitialAd interstitialAd) {
		this.interstitialAd = interstitialAd;
	}

	/**
	 * Leaves mainPageIndex, mainMaxPageIndex, currentTabPosition,
	 * afreecaListViewFirstVisiblePosition, dbUpdate, popup and both TextView references unchanged;
	 * only the other statics are reset.
	 */
	public static void setInitApplication(){
		
		updated = null;
		totalItems = 0;
		startIndex = 1;
		itemsPerPage = 0;
		currentPageToken = null;
		nextPageToken = null;
		prevPageToken = null;
		dongyoPageIndex = 1;
		dongyoMaxPageIndex = 0;
		detailListPageIndex = 1;
		detailListMaxPageIndex = 0;
		detailCurrentPageToken = null;
		detailNextPageToken = null;
		detailPrevPageToken = null;
		dongyoListViewFirstVisiblePosition = 0;
		detailListViewFirstVisiblePosition = 0;
		favoriteListViewFirstVisiblePosition = 0;

	}

	public String getBjChannelId() {
		return bjChannelId;
	}

	public void setBjChannelId(String bjChannelId) {
		this.bjChannelId = bjChannelId;
	}
}
