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

import com.jm.co.shallwead.sdk.e.e;

public class ShallWeAdBanner extends FrameLayout {
	/** The ad view of the last successful try. */
	View a;
	/** Tries so far. */
	int a_5;
	/** Shows the ad view; posted to the main thread. */
	final Runnable a_6 = () -> {
		if (a != null && indexOfChild(a) < 0) {
			addView(a);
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
	void c() {
		a.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** A failed try: tells the listener and tries again. */
	void b() {
		e.a_7().post(() -> {
			report(false);
			access$3000(this);
			deploy();
		});
	}

	private void report(boolean success) {
		if (listener != null && !destroyed) {
			listener.onShowBannerResult(success);
		}
	}

	static void b(String message) {
		Log.d("ShallWeAdBanner", message);
	}

	/** A successful try: tells the listener. */
	static void access$2800(ShallWeAdBanner banner) {
		e.a_7().post(() -> banner.report(true));
	}

	/** The running try has ended. */
	static void access$3000(ShallWeAdBanner banner) {
		synchronized (banner) {
			banner.deployThread = null;
		}
	}
}
