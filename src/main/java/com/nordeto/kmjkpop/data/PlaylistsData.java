/*
 * One page of playlist results: the tokens for the neighbouring pages, the total and per-page
 * counts, and this page's items. DetailFragment moves between pages with the tokens and derives
 * the page count from the two counts.
 */
package com.nordeto.kmjkpop.data;

import java.util.ArrayList;

/**
 * 재생목록 한 페이지: 페이지 토큰, 개수와 항목 목록
 */
public class PlaylistsData {
	private String nextPageToken = null;
	private String prevPageToken = null;
	private int totalResults = 0;
	private int resultsPerPage = 0;
	/**
	 * Created empty and returned by reference with no setter. Items are therefore added through
	 * the getter, and whoever keeps the list sees later changes.
	 */
	private ArrayList<PlaylistsItemsData> playlistsItemsData = new ArrayList<PlaylistsItemsData>();

	public String getNextPageToken() {
		return nextPageToken;
	}

	public void setNextPageToken(String nextPageToken) {
		this.nextPageToken = nextPageToken;
	}

	public String getPrevPageToken() {
		return prevPageToken;
	}

	public void setPrevPageToken(String prevPageToken) {
		this.prevPageToken = prevPageToken;
	}

	public int getTotalResults() {
		return totalResults;
	}

	public void setTotalResults(int totalResults) {
		this.totalResults = totalResults;
	}

	public int getResultsPerPage() {
		return resultsPerPage;
	}

	public void setResultsPerPage(int resultsPerPage) {
		this.resultsPerPage = resultsPerPage;
	}

	public ArrayList<PlaylistsItemsData> getPlaylistsItemsData() {
		return playlistsItemsData;
	}
}
