// Stand-in for the ShallWeAd SDK's handler holder: a Handler on the main thread.
package com.jm.co.shallwead.sdk.e;

import android.os.Handler;
import android.os.Looper;

public final class e {
	private e() {
	}

	public static Handler a_7() {
		return new Handler(Looper.getMainLooper());
	}
}
