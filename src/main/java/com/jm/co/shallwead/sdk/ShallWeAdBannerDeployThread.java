package com.jm.co.shallwead.sdk;

final class ShallWeAdBannerDeployThread extends Thread {
	final ShallWeAdBanner banner;
	ShallWeAdBannerDeployThread(ShallWeAdBanner banner) {
		super();
		this.banner = banner;
	}
	
	@Override
	public final void run() {
		try {
		    //미디어원격 광고와 Assets 광고가 공유하는 이미지를 미리 로딩함.
            Manager_Image.acquire_AssetDrawable(banner, "assets/adlivo/btn_banner_n.png");
            Manager_Image.acquire_AssetDrawable(banner, "assets/adlivo/bg_defaultad.png");            
            ShallWeAdBanner.log("tryDeployExSDKBanner StartAA " + banner.tries);
            // Every attempt after the first waits 3 seconds; banner.tries counts attempts and is
            // incremented just below.
            if (banner.tries > 0) {
                sleep(3000); //딜레이 타임을 주는 코딩이 되어 있음.
            }
            ++banner.tries;
            ShallWeAdBanner.log("tryDeployExSDKBanner Start");
            boolean deployed = false;
            try {
                // The previous view is removed before a new one is requested, so it is not left
                // attached.
                if (banner.adView != null)
                    if (banner.indexOfChild(banner.adView) >= 0)
                        banner.removeView(banner.adView);

                banner.adView = ExSDKManager.requestAdView(banner.getContext(), banner);
                
                if (banner.adView != null) {
    				banner.layOutAdView();
    				deployed = true;
    				MainThread.handler().post(banner.showAdView);
    			}
                
            } catch (Throwable t) {
                // Any failure while deploying is logged and treated as no banner, so deployed stays
                // false.
                ErrorLog.write(t);
            }
            ShallWeAdBanner.log("tryDeployExSDKBanner End " + deployed);

            if (deployed) {
                ShallWeAdBanner.deploySucceeded(banner);
                ShallWeAdBanner.deployEnded(banner);
            } else {
                banner.deployFailed();
            }            
		} catch (InterruptedException e) {
            ShallWeAdBanner.deployEnded(banner);
        }
	}
}
