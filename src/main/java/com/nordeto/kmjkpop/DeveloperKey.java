package com.nordeto.kmjkpop;

/**
 * Constant holding the Developer Key 
 */
public class DeveloperKey {

	public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";

}
