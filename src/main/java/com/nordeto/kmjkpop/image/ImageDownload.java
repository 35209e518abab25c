/*
 * Downloads an image over HTTP and decodes it into a Bitmap, returning null when the request, the
 * read or the decoding fails.
 */
package com.nordeto.kmjkpop.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownload {

	public static Bitmap getImageFromURL(String imageURL) {
		
		Bitmap imgBitmap = null;
		HttpURLConnection conn = null;
		BufferedInputStream bis = null;
		
		try {
			URL url = new URL(imageURL);
			conn = (HttpURLConnection) url.openConnection();	
			conn.connect();
			int nSize = conn.getContentLength();
			// content length is -1 when the server does not send it
			bis = nSize > 0 ? new BufferedInputStream(conn.getInputStream(), nSize) : new BufferedInputStream(conn.getInputStream());
			imgBitmap = BitmapFactory.decodeStream(bis);
		} catch (Exception e) {
			// Any failure is only printed, and the null bitmap is returned.
			e.printStackTrace();
		} finally {
			// The stream is closed before the connection is released, and a failing close is
			// ignored.
			if (bis != null)
				try { bis.close(); } catch (IOException e) {}
			if (conn != null)
				conn.disconnect();
		}
		return imgBitmap;
	}
}
