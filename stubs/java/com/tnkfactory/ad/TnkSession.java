// Stand-in for Tnk's TnkSession (Tnk's SDK is not served here). There is no ad server: the
// "more apps" dialog shows its title and two buttons with no app list (cancel answers onClose(0),
// exit onClose(2)), and the interstitial calls only log.
package com.tnkfactory.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public final class TnkSession {
	private static final String TAG = "TnkSession";

	private TnkSession() {
	}

	public static void showMoreAppsWithButtons(Activity activity, String title, String cancelText, String exitText,
			TnkAdListener listener) {
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setNegativeButton(cancelText, (dialog, which) -> listener.onClose(0))
				.setPositiveButton(exitText, (dialog, which) -> listener.onClose(2))
				.show();
	}

	public static void prepareInterstitialAd(Activity activity, String name) {
		Log.i(TAG, "prepareInterstitialAd " + name + ": no ad server");
	}

	public static void showInterstitialAd(Activity activity) {
		Log.i(TAG, "showInterstitialAd: no ad server");
	}
}
