// Stand-in for the ShallWeAd SDK's finish ad: only the listener slot and its clearing, which
// ShallWeAdFinishRunnable uses. Nothing in the app shows a finish ad.
package com.jm.co.shallwead.sdk;

public final class ShallWeAd {
	public interface FinishListener {
		void onFinish();
	}

	static FinishListener a_7;

	private ShallWeAd() {
	}

	static void access$2300() {
		a_7 = null;
	}
}
