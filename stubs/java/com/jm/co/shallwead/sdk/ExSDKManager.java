// Stand-in for the ShallWeAd SDK's manager thread, which asks the ad networks for a banner view.
// There is no ad network here, so it makes none. requestAdView() runs it under an
// ExSDKWatchdogTask time-out.
package com.jm.co.shallwead.sdk;

import android.content.Context;
import android.view.View;

import java.util.Timer;

public class ExSDKManager extends Thread {
	private static final long TIMEOUT_MILLIS = 10000;

	/** The manager whose try is running. */
	static ExSDKManager running;

	private View view;
	private volatile boolean timedOut;

	static View requestAdView(Context context, ShallWeAdBanner banner) throws InterruptedException {
		ExSDKManager manager = new ExSDKManager();
		running = manager;
		Timer timer = new Timer(true);
		timer.schedule(new ExSDKWatchdogTask(manager), TIMEOUT_MILLIS);
		manager.start();
		try {
			manager.join();
		} finally {
			timer.cancel();
		}
		if (running == manager) {
			clearRunning();
		}
		return manager.timedOut ? null : manager.view;
	}

	@Override
	public void run() {
		ShallWeAdBanner.log("ExSDKManager: no ad network answers");
	}

	/** The watchdog stopped this manager: its view no longer counts. */
	static void timeOut(ExSDKManager manager) {
		manager.timedOut = true;
	}

	static void clearRunning() {
		running = null;
	}
}
