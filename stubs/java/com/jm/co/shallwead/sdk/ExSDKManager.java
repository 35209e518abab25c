// Stand-in for the ShallWeAd SDK's manager thread, which asks the ad networks for a banner view.
// There is no ad network here, so it makes none. a() runs it under an ExSDKWatchdogTask time-out.
package com.jm.co.shallwead.sdk;

import android.content.Context;
import android.view.View;

import java.util.Timer;

public class ExSDKManager extends Thread {
	private static final long TIMEOUT_MILLIS = 10000;

	/** The manager whose try is running. */
	static ExSDKManager a_4;

	private View view;
	private volatile boolean timedOut;

	static View a(Context context, ShallWeAdBanner banner) throws InterruptedException {
		ExSDKManager manager = new ExSDKManager();
		a_4 = manager;
		Timer timer = new Timer(true);
		timer.schedule(new ExSDKWatchdogTask(manager), TIMEOUT_MILLIS);
		manager.start();
		try {
			manager.join();
		} finally {
			timer.cancel();
		}
		if (a_4 == manager) {
			access$2300();
		}
		return manager.timedOut ? null : manager.view;
	}

	@Override
	public void run() {
		ShallWeAdBanner.b("ExSDKManager: no ad network answers");
	}

	/** The watchdog stopped this manager: its view no longer counts. */
	static void access$2400(ExSDKManager manager) {
		manager.timedOut = true;
	}

	static void access$2300() {
		a_4 = null;
	}
}
