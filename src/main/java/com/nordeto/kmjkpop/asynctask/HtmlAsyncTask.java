/*
 * Downloads and parses a page with jsoup off the UI thread, then reports on the UI thread. A
 * Document goes to onReceived and a null result to onError, both with the constructor's
 * identifier.
 */
package com.nordeto.kmjkpop.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.nordeto.kmjkpop.engine.Received;
import com.nordeto.kmjkpop.util.Util;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 페이지를 jsoup Document로 읽어 UI 스레드에서 Received에 넘긴다. 오프라인이나 실패는 onError.
 */
public class HtmlAsyncTask extends AsyncTask<String, Void, Document> {
	private Context context = null;
	private Received received = null;
	private String identifier = null;

	public HtmlAsyncTask(Context context, Received received, String identifier) {
		this.context = context;
		this.received = received;
		this.identifier = identifier;
	}

	@Override
	protected Document doInBackground(String... params) {
		try {
			// A cancelled task or an offline device returns null without connecting. Any exception
			// from the fetch or the parse does the same after printing its trace.
			if (!isCancelled() && Util.isNetworkConnected(context)) {
				return Jsoup.connect(params[0]).get();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Document result) {
		super.onPostExecute(result);
		if (result == null) {
			received.onError(identifier);
		} else {
			received.onReceived(result, identifier);
		}
	}
}
