/*
 * Seven channel keys, "01" to "07"; because they are strings, they keep their leading zero.
 */
package com.nordeto.kmjkpop.config;

public class YoutubeInfo {
	
	public final static String YOUTUBE_CANNNEL_01 = "01";
	public final static String YOUTUBE_CANNNEL_02 = "02";
	public final static String YOUTUBE_CANNNEL_03 = "03";
	public final static String YOUTUBE_CANNNEL_04 = "04";
	public final static String YOUTUBE_CANNNEL_05 = "05";
	public final static String YOUTUBE_CANNNEL_06 = "06";
	public final static String YOUTUBE_CANNNEL_07 = "07";
}
