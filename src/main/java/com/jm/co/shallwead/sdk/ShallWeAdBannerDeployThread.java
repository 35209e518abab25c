package com.jm.co.shallwead.sdk;

import com.jm.co.shallwead.sdk.e.e;
import com.jm.co.shallwead.sdk.g.c;

final class ShallWeAdBannerDeployThread extends Thread {
	final ShallWeAdBanner banner;
	ShallWeAdBannerDeployThread(ShallWeAdBanner b) {
		super();
		this.banner = b;
	}
	
	@Override
	public final void run() {
		try {
		    //미디어원격 광고와 Assets 광고가 공유하는 이미지를 미리 로딩함.
            Manager_Image.acquire_AssetDrawable(banner, "assets/adlivo/btn_banner_n.png");
            Manager_Image.acquire_AssetDrawable(banner, "assets/adlivo/bg_defaultad.png");            
            ShallWeAdBanner.b("tryDeployExSDKBanner StartAA " + banner.a_5);
            // Every attempt after the first waits 3 seconds; banner.a_5 counts attempts and is
            // incremented just below.
            if (banner.a_5 > 0) {
                sleep(3000); //딜레이 타임을 주는 코딩이 되어 있음.
            }
            ++banner.a_5;
            ShallWeAdBanner.b("tryDeployExSDKBanner Start");
            boolean b = false;
            try {
                // The previous view is removed before a new one is requested, so it is not left
                // attached.
                if (banner.a != null)
                    if (banner.indexOfChild(banner.a) >= 0)
                        banner.removeView(banner.a);

                banner.a = ExSDKManager.a(banner.getContext(), banner);
                
                if (banner.a != null) {
    				banner.c();
    				b = true;
    				e.a_7().post(banner.a_6);
    			}
                
            } catch (Throwable t) {
                // Any failure while deploying is logged and treated as no banner, so b stays
                // false.
                c.a(t);
            }
            ShallWeAdBanner.b("tryDeployExSDKBanner End " + b);

            if (b) {
                ShallWeAdBanner.access$2800(banner);
                ShallWeAdBanner.access$3000(banner);
            } else {
                banner.b();
            }            
		} catch (InterruptedException ee) {
            ShallWeAdBanner.access$3000(banner);
        }
	}
}
