// Stand-in for the ShallWeAd SDK's finish ad: only the listener slot and its clearing, which
// ShallWeAdFinishRunnable uses. Nothing in the app shows a finish ad.
package com.jm.co.shallwead.sdk;

public final class ShallWeAd {
	public interface FinishListener {
		void onFinish();
	}

	static FinishListener finishListener;

	private ShallWeAd() {
	}

	static void clearFinishListener() {
		finishListener = null;
	}
}
