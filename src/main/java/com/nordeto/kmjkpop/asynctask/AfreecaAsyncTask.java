/*
 * Downloads one page as text on a background thread and hands it to a Received callback on the UI
 * thread. doInBackground checks for cancellation and for a network connection through Util, then
 * calls the static getHTML, which can also be used on its own. onPostExecute sends a null result
 * to onError and any text to onReceived, together with the identifier given at construction.
 */
package com.nordeto.kmjkpop.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.nordeto.kmjkpop.engine.Received;
import com.nordeto.kmjkpop.util.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class AfreecaAsyncTask extends AsyncTask<String, Void, String> {
	private Context context = null;
	private Received received = null;
	private String errorMsg = null;
	private String identifier = null;

	public AfreecaAsyncTask(Context context, Received received, String identifier) {
		this.context = context;
		this.received = received;
		this.identifier = identifier;
	}

	@Override
	protected String doInBackground(String... params) {
		if(!isCancelled()) {
			try {
				if(!isCancelled() && Util.isNetworkConnected(context)) {
					// Only params[0] is fetched; calling execute with no arguments throws inside
					// the try, and the task then yields null.
					return getHTML(params[0]);
				}				
			} catch ( Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Null means cancelled, offline, a non-200 response or a failed read.
		if(result == null) {
			received.onError(errorMsg);
		} else {
			received.onReceived(result, identifier);
		}				
	}

	/** 페이지를 MS949로 읽어 반환, 실패 시 null */
	public static String getHTML(String address) {
		URL url;
		HttpURLConnection httpConnection = null;
		InputStreamReader reader = null;
		try {
			url = new URL(address);
			httpConnection = (HttpURLConnection)url.openConnection();
			httpConnection.setRequestProperty("User-Agent", "DeskTop");

			// Only the connect phase is bounded, to 30 seconds; no read timeout is set here.
			httpConnection.setConnectTimeout(30000);
			httpConnection.setUseCaches(false);

			if(httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// The body is decoded as MS949, the Windows Korean code page.
				reader = new InputStreamReader(httpConnection.getInputStream(), "MS949");

				BufferedReader br = new BufferedReader(reader);
				StringBuilder sb = new StringBuilder();
				String line;

				while ((line = br.readLine()) != null) {
					// readLine drops line endings, so every line, the last one included, is
					// rejoined with a single \n.
					sb.append(line + "\n");
				}

				return sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(httpConnection != null) {
				httpConnection.disconnect();
			}
			if(reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}	
}
