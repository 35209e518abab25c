// Stand-in for the ShallWeAd SDK's image manager: loads a drawable that the SDK's jar would ship
// under assets/. This build ships none, so it gives null.
package com.jm.co.shallwead.sdk;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.InputStream;

final class Manager_Image {
	private Manager_Image() {
	}

	static Drawable acquire_AssetDrawable(View view, String path) {
		InputStream in = ShallWeAdBanner.class.getClassLoader().getResourceAsStream(path);
		return in == null ? null : Drawable.createFromStream(in, path);
	}
}
