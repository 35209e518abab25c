// Stand-in for the ShallWeAd banner SDK (not served here), written around the SDK's three classes
// that src/main holds. There is no ad network: each try of ShallWeAdBannerDeployThread gets no view,
// so the listener hears onShowBannerResult(false) on the main thread and the banner tries again,
// until destroy().
package com.jm.co.shallwead.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class ShallWeAdBanner extends FrameLayout {
	/** The ad view of the last successful try. */
	View adView;
	/** Tries so far. */
	int tries;
	/** Shows the ad view; posted to the main thread. */
	final Runnable showAdView = () -> {
		if (adView != null && indexOfChild(adView) < 0) {
			addView(adView);
		}
	};

	private ShallWeAdBannerListener listener;
	private ShallWeAdBannerDeployThread deployThread;
	private boolean destroyed;

	public ShallWeAdBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBannerListener(ShallWeAdBannerListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		deploy();
	}

	public synchronized void destroy() {
		destroyed = true;
		if (deployThread != null) {
			deployThread.interrupt();
		}
	}

	private synchronized void deploy() {
		if (!destroyed && deployThread == null) {
			deployThread = new ShallWeAdBannerDeployThread(this);
			deployThread.start();
		}
	}

	/** Lays the new ad view out across the banner. */
	void layOutAdView() {
		adView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** A failed try: tells the listener and tries again. */
	void deployFailed() {
		MainThread.handler().post(() -> {
			report(false);
			deployEnded(this);
			deploy();
		});
	}

	private void report(boolean success) {
		if (listener != null && !destroyed) {
			listener.onShowBannerResult(success);
		}
	}

	static void log(String message) {
		Log.d("ShallWeAdBanner", message);
	}

	/** A successful try: tells the listener. */
	static void deploySucceeded(ShallWeAdBanner banner) {
		MainThread.handler().post(() -> banner.report(true));
	}

	/** The running try has ended. */
	static void deployEnded(ShallWeAdBanner banner) {
		synchronized (banner) {
			banner.deployThread = null;
		}
	}
}
