package com.jm.co.shallwead.sdk;

final class ShallWeAdFinishRunnable implements Runnable {
	@Override
	public final void run() {
		// Does nothing when no listener is set in ShallWeAd.a_7.
		if (ShallWeAd.a_7 != null) {
			ShallWeAd.a_7.onFinish();
			ShallWeAd.access$2300();
		}
	}
}
