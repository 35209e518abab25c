/*
 * URL templates for the blog posts and for the YouTube Data API requests.
 */
package com.nordeto.kmjkpop.config;

public class UrlInfo {
	
	public static String DONG_YO_URL = "http://blog.example/PostView.nhn?blogId=sample_user&logNo=220290593341&redirect=Dlog&widgetTypeCall=true";
	public static String AFREECA_URL = "http://blog.example/PostView.nhn?blogId=sample_user&logNo=220295560404&redirect=Dlog&widgetTypeCall=true";
	/**
	 * The user name goes between the two parts, and the start index goes after the second.
	 */
	public static String[] MAIN_URL = {"http://gdata.youtube.com/feeds/api/users/", "/uploads?v=2&alt=jsonc&start-index="};
	/**
	 * A blog post by its number: BLOG_POST_URL[0] + logNo + BLOG_POST_URL[1]. The list tab's
	 * sub-lists and the video lists read their posts here.
	 */
	public static String[] BLOG_POST_URL = {"http://blog.naver.com/PostView.nhn?blogId=exampleuser&logNo=", "&redirect=Dlog&widgetTypeCall=true"};
	/**
	 * Joined as parts[0] + channelId + parts[1] + pageToken + parts[2] + API key.
	 */
	public static String[] MOVIE_LIST_URL = {"https://www.googleapis.com/youtube/v3/playlists?part=snippet,contentDetails&maxResults=25&channelId=", "&pageToken=", "&key="};
	/**
	 * The playlist id is appended directly.
	 */
	public static String PLAY_LIST_ITEMS_URL = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=25&playlistId=";
	
	/**
	 * Joined as parts[0] + channelId + parts[1] + API key + parts[2] + search text.
	 */
	public static String[] SEARCH_URL = {"https://www.googleapis.com/youtube/v3/search?order=date&part=snippet&type=video&maxResults=25&channelId=", "&key=", "&q="};

}
