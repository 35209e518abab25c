/*
 * Activity codes, intro 1000 and main 1001, plus the mutable current code.
 */
package com.nordeto.kmjkpop.config;

public class ActivityInfo {

	public final static int ACT_INTRO = 1000;
	public final static int ACT_MAIN = ACT_INTRO + 1;
	
	/** current activity code */
	public static int ACT_CURRENT_CODE = ACT_INTRO;
}
