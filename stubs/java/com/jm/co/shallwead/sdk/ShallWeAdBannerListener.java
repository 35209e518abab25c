// Stand-in for the ShallWeAd banner SDK's listener (not served here).
package com.jm.co.shallwead.sdk;

public interface ShallWeAdBannerListener {
	void onShowBannerResult(boolean success);
}
