// Stand-in for the ShallWeAd SDK's error log.
package com.jm.co.shallwead.sdk;

import android.util.Log;

public final class ErrorLog {
	private ErrorLog() {
	}

	public static void write(Throwable t) {
		Log.w("ShallWeAd", t);
	}
}
