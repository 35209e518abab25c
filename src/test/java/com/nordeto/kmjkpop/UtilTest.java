package com.nordeto.kmjkpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;

import com.nordeto.kmjkpop.asynctask.GooglePlayParser;
import com.nordeto.kmjkpop.data.AfreecaData;
import com.nordeto.kmjkpop.data.DBData;
import com.nordeto.kmjkpop.data.PlaylistsData;
import com.nordeto.kmjkpop.data.PlaylistsItemsData;
import com.nordeto.kmjkpop.util.Util;

import org.jsoup.Jsoup;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void theListPostIsReadFromItsMarkerAndItsItemsAndGlobalsSet() throws Exception {
		String page = "<div id=\"post-view220295560404\">\n<p>{\"admsg\":\"hi\",\"dbupdate\":\"true\",\"items\":[{\"title\":\"t\","
				+ "\"thumbnails\":\"img/a.jpg\",\"id\":\"PL1\",\"parsing\":\"77\",\"end\":\"false\"}]}<br></p>";
		ArrayList<AfreecaData> items = Util.getAfreecaJSONParsing(Util.getAfreecaParsing(page));
		assertEquals(1, items.size());
		assertEquals("http://img/a.jpg", items.get(0).getThumbnails());
		assertEquals("77", items.get(0).getParsingUrl());
		assertEquals("false", items.get(0).getEnd());
		assertEquals("hi", ApplicationClass.popup);
		assertEquals("true", ApplicationClass.dbUpdate);

		assertNull(Util.getAfreecaParsing("<p>no marker<br>"));
		assertNull(Util.getAfreecaJSONParsing("{\"admsg\":\"\",\"items\":[]}"));
		assertEquals("", ApplicationClass.popup);
	}

	@Test
	public void aPlaylistItemsPageGivesTokensCountsAndEachThumbnail() throws Exception {
		PlaylistsData page = Util.getPlaylistsDataJSONParsing("{\"nextPageToken\":\"N\",\"pageInfo\":{\"totalResults\":30,"
				+ "\"resultsPerPage\":25},\"items\":[{\"id\":\"i1\",\"snippet\":{\"title\":\"a\",\"resourceId\":{\"videoId\":\"v1\"},"
				+ "\"thumbnails\":{\"default\":{\"url\":\"d\"},\"medium\":{\"url\":\"m\"},\"high\":{\"url\":\"h\"}}}},"
				+ "{\"id\":\"i2\",\"snippet\":{\"thumbnails\":{\"default\":{\"url\":\"d2\"}}}}]}");
		assertEquals("N", page.getNextPageToken());
		assertNull(page.getPrevPageToken());
		assertEquals(30, page.getTotalResults());
		assertEquals(25, page.getResultsPerPage());
		PlaylistsItemsData first = page.getPlaylistsItemsData().get(0);
		assertEquals("v1", first.getVideoId());
		assertEquals("d", first.getDefaultUrl());
		assertEquals("m", first.getMediumUrl());
		assertEquals("h", first.getHighUrl());
		assertEquals("d2", page.getPlaylistsItemsData().get(1).getDefaultUrl());
		assertNull(Util.getPlaylistsDataJSONParsing("{\"pageInfo\":{\"totalResults\":0,\"resultsPerPage\":25},\"items\":[]}"));
	}

	@Test
	public void aSearchPageReadsTheVideoIdFromItsIdObject() throws Exception {
		PlaylistsData page = Util.getSearchResultDataJSONParsing("{\"prevPageToken\":\"P\",\"pageInfo\":{\"totalResults\":1,"
				+ "\"resultsPerPage\":25},\"items\":[{\"id\":{\"videoId\":\"s1\"},\"snippet\":{\"thumbnails\":{\"medium\":{\"url\":\"m\"}}}}]}");
		assertEquals("P", page.getPrevPageToken());
		assertEquals("s1", page.getPlaylistsItemsData().get(0).getVideoId());
		assertEquals("m", page.getPlaylistsItemsData().get(0).getMediumUrl());
		assertNull(page.getPlaylistsItemsData().get(0).getDefaultUrl());
	}

	@Test
	public void aBlogVideoPostIsCutFromItsMarkerAndItsTitlesDecoded() throws Exception {
		String page = "<div>post-view555 <span><p>{\"items\":[{\"title\":\"Rock &amp; Roll\",\"thumbnails\":\"img/v.jpg\","
				+ "\"videoId\":\"v1\",\"mvId\":\"m1\"}]}<br/></p>";
		PlaylistsItemsData item = Util.getPlaylistsDataBlogJSONParsing(Util.getBlogParsing(page, "555")).getPlaylistsItemsData().get(0);
		assertEquals("Rock & Roll", item.getTitle());
		assertEquals("http://img/v.jpg", item.getStandardUrl());
		assertEquals("m1", item.getMvId());
		assertNull(Util.getBlogParsing(page, "556"));
		assertNull(Util.getPlaylistsDataBlogJSONParsing("{\"items\":[]}"));
	}

	@Test
	public void theOldFeedSetsItsPagingGlobals() throws Exception {
		assertEquals(1, Util.getJSONParsing("{\"data\":{\"updated\":\"u\",\"totalItems\":\"40\",\"startIndex\":\"26\","
				+ "\"itemsPerPage\":\"25\",\"items\":[{\"id\":\"x\",\"thumbnail\":{},\"content\":{}}]}}").size());
		assertEquals(40, ApplicationClass.totalItems);
		assertEquals(26, ApplicationClass.startIndex);
		assertEquals(25, ApplicationClass.itemsPerPage);
		assertNull(Util.getJSONParsing("{\"data\":{\"totalItems\":\"0\",\"startIndex\":\"1\",\"itemsPerPage\":\"25\"}}"));
	}

	@Test
	public void versionLanguageNetworkAndApiLevelChecks() {
		assertEquals("1.0.0", Util.getAppVersion(context));
		assertFalse(Util.isDeviceLanguageKor(context));
		RuntimeEnvironment.setQualifiers("ko-rKR");
		assertTrue(Util.isDeviceLanguageKor(RuntimeEnvironment.getApplication()));

		assertTrue(Util.isNetworkConnected(context));
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_WIMAX, ConnectivityManager.TYPE_MOBILE}) {
			shadowOf(connectivity).setNetworkInfo(type, null);
		}
		assertFalse(Util.isNetworkConnected(context));

		assertTrue(Util.bAPIVersion(Build.VERSION.SDK_INT + 1));
		assertFalse(Util.getAPIVersion(Build.VERSION.SDK_INT));
	}

	@Test
	public void numbersAndDurationsAreFormatted() {
		assertEquals("0", Util.makeStringComma(null));
		assertEquals("1,234,567", Util.makeStringComma("1234567"));
		assertEquals("", Util.makeStringSecondToMinute("0"));
		assertEquals("1:05", Util.makeStringSecondToMinute("65"));
		assertEquals("1:02:05", Util.makeStringSecondToMinute("3725"));
		assertEquals("25:01:01", Util.makeStringSecondToMinute("90061"));
	}

	@Test
	public void theYoutubeSearchCutsTitlesAtTheirBrackets() {
		Util.startYoutube(context, "Song (Live)", "Singer [MV]");
		Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEARCH, search.getAction());
		assertEquals("com.google.android.youtube", search.getPackage());
		assertEquals("Song  Singer ", search.getStringExtra("query"));
		assertEquals("A [B] ", Util.getYouTubeString("A [B] (C)"));
	}

	@Test
	public void deleteDirRemovesATreeOnlyWhenItsPathHoldsTheKeyword() throws Exception {
		File tree = folder.newFolder("ShallWeAd", "cache");
		new File(tree, "a.png").createNewFile();
		File other = folder.newFolder("keep");
		Util.deleteDir(other, "ShallWeAd");
		assertTrue(other.exists());
		Util.deleteDir(tree.getParentFile(), "ShallWeAd");
		assertFalse(tree.getParentFile().exists());
	}

	@Test
	public void theStoreParserReadsTheSoftwareVersion() {
		assertEquals("1.2.3", new GooglePlayParser(Jsoup.parse("<div class=\"content\">x</div><div class=\"content\">"
				+ "<span itemprop=\"softwareVersion\">1.2.3</span></div>")).parser(context));
		assertNull(new GooglePlayParser(Jsoup.parse("<div class=\"content\">1.2.3</div>")).parser(context));
	}

	@Test
	public void favouritesSurviveTheBundleThatKeepsThemAcrossRecreation() {
		DBData row = new DBData();
		row.setId("v1");
		row.setTitle("title");
		row.setSee("done");
		ArrayList<DBData> rows = new ArrayList<>();
		rows.add(row);
		Bundle out = new Bundle();
		out.putParcelableArrayList("ITEM", rows);
		Parcel parcel = Parcel.obtain();
		out.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Bundle in = Bundle.CREATOR.createFromParcel(parcel);
		in.setClassLoader(DBData.class.getClassLoader());
		DBData back = in.<DBData>getParcelableArrayList("ITEM").get(0);
		assertEquals("v1", back.getId());
		assertEquals("title", back.getTitle());
		assertEquals("done", back.getSee());
	}
}
