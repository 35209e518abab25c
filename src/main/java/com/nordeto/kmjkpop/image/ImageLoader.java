/*
 * Loads images for list rows without blocking the UI thread. DisplayImage records the URL a view
 * now wants, then shows the cached bitmap or clears the view. Otherwise it downloads on a shared
 * pool of three threads. The result is cached and posted to the main thread, where it is applied
 * only if the view still wants that URL.
 */
package com.nordeto.kmjkpop.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 썸네일을 백그라운드에서 받아 URL별로 메모리에 두고, 뷰가 아직 그 URL을 원할 때만 붙인다.
 * 리스트 행은 재사용되므로 뷰마다 마지막으로 요청한 URL을 기억한다.
 */
public class ImageLoader {
	/**
	 * Static, so every loader shares this cache and the thread pool below.
	 */
	private static final Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private static final ExecutorService executorService = Executors.newFixedThreadPool(3);

	/**
	 * Weak keys let views that are gone drop out of the map.
	 */
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		imageViews.put(imageView, url);
		Bitmap bitmap = (url == null) ? null : memoryCache.get(url);
		imageView.setImageBitmap(bitmap);
		if (url == null || bitmap != null) {
			return;
		}
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = ImageDownload.getImageFromURL(url);
				// A failed download caches nothing, so the next request for that URL tries again.
				if (loaded == null) {
					return;
				}
				memoryCache.put(url, loaded);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A reused row may have asked for another URL meanwhile. For example, a
						// row that asked for A and then B ignores A's late bitmap, though A stays
						// cached.
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}
}
