// Stand-in for the ShallWeAd SDK's handler holder: a Handler on the main thread.
package com.jm.co.shallwead.sdk;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
	private MainThread() {
	}

	public static Handler handler() {
		return new Handler(Looper.getMainLooper());
	}
}
