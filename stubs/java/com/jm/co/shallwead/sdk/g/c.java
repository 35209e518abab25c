// Stand-in for the ShallWeAd SDK's error log.
package com.jm.co.shallwead.sdk.g;

import android.util.Log;

public final class c {
	private c() {
	}

	public static void a(Throwable t) {
		Log.w("ShallWeAd", t);
	}
}
