/*
 * Fetches a URL on a background thread and hands the decoded text to a Received callback on the UI
 * thread. doInBackground returns the body or null. onPostExecute turns null into onError and text
 * into onReceived, each tagged with the identifier given at construction, so one callback can tell
 * several requests apart.
 */
package com.nordeto.kmjkpop.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.nordeto.kmjkpop.engine.Received;
import com.nordeto.kmjkpop.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET 요청의 본문(UTF-8, 유튜브 Data API의 JSON)을 UI 스레드에서 Received에 넘긴다.
 * 오프라인, 200이 아닌 응답, 예외는 모두 onError.
 */
public class GetAsynctask extends AsyncTask<String, Void, String> {
	private Context context = null;
	private Received received = null;
	private String identifier = null;

	public GetAsynctask(Context context, Received received, String identifier) {
		this.context = context;
		this.received = received;
		this.identifier = identifier;
	}

	@Override
	protected String doInBackground(String... params) {
		HttpURLConnection connection = null;
		try {
			// A cancelled task or no network skips the request entirely and falls through to the
			// null result.
			if (!isCancelled() && Util.isNetworkConnected(context)) {
				connection = (HttpURLConnection) new URL(params[0]).openConnection();
				connection.setConnectTimeout(30000);
				// Any status other than 200 leaves the body unread and yields null, just like an
				// exception does.
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) != -1; ) {
						body.write(buffer, 0, n);
					}
					in.close();
					// The bytes are decoded as UTF-8 only after the whole body is read, so a
					// multi-byte character split across two 4096-byte chunks stays intact.
					return body.toString("UTF-8");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result == null) {
			received.onError(identifier);
		} else {
			received.onReceived(result, identifier);
		}
	}
}
