package com.jm.co.shallwead.sdk;

final class ShallWeAdFinishRunnable implements Runnable {
	@Override
	public final void run() {
		// Does nothing when no listener is set in ShallWeAd.finishListener.
		if (ShallWeAd.finishListener != null) {
			ShallWeAd.finishListener.onFinish();
			ShallWeAd.clearFinishListener();
		}
	}
}
