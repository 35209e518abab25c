/*
 * Startup screen that checks the network and then reads this app's Play Store page in the
 * background to learn the published version. If the installed version is older, a dialog offers
 * the store page or continuing. Otherwise, or when the page can't be read or parsed, the app moves
 * on to the main screen one second later. With no network it only offers to exit the process. As
 * both master and final activity, back shows the recommended-apps dialog and destroying it ends
 * the process.
 */
package com.nordeto.kmjkpop;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;

import com.nordeto.kmjkpop.asynctask.GooglePlayParser;
import com.nordeto.kmjkpop.asynctask.HtmlAsyncTask;
import com.nordeto.kmjkpop.config.ActivityInfo;
import com.nordeto.kmjkpop.engine.Received;
import com.nordeto.kmjkpop.util.Util;

import org.jsoup.nodes.Document;

public class IntroActivity extends BaseActivity {

	/**
	 * Hides the handler inherited from BaseActivity; it is created in onCreate, before onResume
	 * posts anything.
	 */
	private Handler handler = null;
	private HtmlAsyncTask htmlAsyncTask = null;
	
	protected AlertDialog.Builder updateAlertDialog = null;

	/**
	 * Create Activity
	 */
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		
		setMasterActivity(true);
		setFinalActivity(true);
		
		handler = new Handler();
	}

	/**
	 * when on resume Activity
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, so coming back from the store page starts the check again.
		if (Util.isNetworkConnected(this)) {
			/*
			 * API Version Check Play Store Application Update Check If Update
			 * Check fail, next step progress
			 */
			htmlAsyncTask = new HtmlAsyncTask(this, received, null);

			/*
			 * True : execute Flase : executeOnExecutor
			 */
			if (Util.getAPIVersion(Build.VERSION_CODES.HONEYCOMB)) {
				// The store page URL is built from this app's package name.
				htmlAsyncTask.execute(new String[] { "https://play.google.com/store/apps/details?id=" + getPackageName() });
			} else {
				htmlAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						new String[] { "https://play.google.com/store/apps/details?id=" + getPackageName() });
			}
		} else {
			/*
			 * When No Network Connected Show Exit Dialog
			 */
			new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Dialog))
				.setCancelable(false)
				.setMessage(getString(R.string.msg_network_error))
				.setPositiveButton("종료", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						System.exit(0);
					}
				}).show();
		}
	}

	private Received received = new Received() {
		@Override
		public void onReceived(Object obj, String message) {
			Document document = (Document) obj;
			GooglePlayParser googlePlayParser = new GooglePlayParser(document);
			String googleStore = googlePlayParser.parser(IntroActivity.this);
			// A null version from the parser skips the comparison and just moves on after the
			// delay.
			if(googleStore != null) {
				// Versions are compared number by number between the dots, so "1.2.10" is below
				// "1.3.0"; a missing number counts as 0. parseInt throws NumberFormatException if a
				// number holds non-digits.
				String[] appVersion = Util.getAppVersion(IntroActivity.this).split("\\.");
				String[] storeVersion = googleStore.split("\\.");
				int compare = 0;
				for (int i = 0; compare == 0 && i < Math.max(appVersion.length, storeVersion.length); i++) {
					compare = (i < appVersion.length ? Integer.parseInt(appVersion[i]) : 0) - (i < storeVersion.length ? Integer.parseInt(storeVersion[i]) : 0);
				}
				// A negative result means the installed version is older: for example, app "1.2"
				// against store "1.2.1" gives 0, then 0, then 0 - 1 = -1 at the third number.
				if (compare < 0) {
					new AlertDialog.Builder(new ContextThemeWrapper(IntroActivity.this, android.R.style.Theme_Holo_Dialog))
						.setCancelable(false)
						.setMessage(getString(R.string.update_msg))
						.setPositiveButton(getString(R.string.update_go), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								final Intent intent = new Intent(Intent.ACTION_VIEW);
								// Opens the store app's page for this package.
								intent.setData(Uri.parse("market://details?id=" + getPackageName()));
								startActivity(intent);
							}
						})
						.setNegativeButton(getString(R.string.update_cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								handler.postDelayed(runnable, 1000);
							}
						}).show();
				} else {
					handler.postDelayed(runnable, 1000);
				} 
			}else {
				handler.postDelayed(runnable, 1000);
			}
		}

		@Override
		public void onError(String message) {
			// A failed page request is handled like having no newer version.
			handler.postDelayed(runnable, 1000);
		}
	};
	
	/**
	 * Shared by every path that continues, always after a 1000 ms delay on this activity's
	 * handler.
	 */
	private Runnable runnable = new Runnable() {
		public void run() {
			processGoActivity(ActivityInfo.ACT_MAIN);
		}

	};

}
