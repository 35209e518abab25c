/*
 * Base for the app's activities: it keeps the ApplicationClass instance, shows and hides one
 * progress dialog for network work through the Client callbacks, and changes back and lifecycle
 * behaviour through two flags that subclasses set. A master activity opens a recommended-apps
 * dialog on back instead of leaving. A final activity finishes when it gets a new intent and ends
 * the whole process when it is destroyed. Dialog work is posted through a Handler made with the
 * activity, so it runs on the main thread whichever thread calls the callbacks.
 */
package com.nordeto.kmjkpop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.nordeto.kmjkpop.config.ActivityInfo;
import com.nordeto.kmjkpop.engine.Client;
import com.nordeto.kmjkpop.widget.TransparentProgressDialog;
import com.tnkfactory.ad.TnkAdListener;
import com.tnkfactory.ad.TnkSession;

public class BaseActivity extends MoveActivity implements Client {

	private final static int BACK_KEY_TIMEOUT = 2000; // 2 sec
	private final static int MSG_TIMER_EXPIRED = 7777;

	protected ApplicationClass applicationClass = null;
	private boolean isMasterActivity = false;
	private boolean isFinalActivity = false;
	private boolean isBackKeyPressed = false;

	private long currentTimeInMillis = 0;

	protected final Handler handler = new Handler();
	
	private TransparentProgressDialog networkProgressDialog = null;

	/**
	 * Clears isBackKeyPressed when the message sent by startTimer arrives, BACK_KEY_TIMEOUT (2000
	 * ms) after it was sent.
	 */
	private Handler timerHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TIMER_EXPIRED:
				isBackKeyPressed = false;
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// The cast throws ClassCastException if the application object is not an ApplicationClass.
		applicationClass = (ApplicationClass)getApplicationContext();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (isFinalActivity)
			finish();
	}

	@Override
	public void onBackPressed() {
		// The master activity shows a recommended-apps dialog instead of going back; only onClose
		// type 2 leads on to processGoActivity(ActivityInfo.ACT_INTRO).
		if (isMasterActivity) {
			TnkSession.showMoreAppsWithButtons(this, "오늘의 추천앱", "취소", "종료",
					new TnkAdListener() {

						@Override
						public void onClose(int type) {
							if (type == 2) {
								processGoActivity(ActivityInfo.ACT_INTRO);
							}
						}

						@Override
						public void onShow() {}

						@Override
						public void onLoad() {}

						@Override
						public void onFailure(int errCode) {}
					});
		} else {
			super.onBackPressed();
			overridePendingTransition(0, 0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isFinalActivity) {
			// Ends the whole process, not just this activity, so static state such as the
			// ApplicationClass fields is lost.
			System.exit(0);
		}
	}

	protected void setMasterActivity(boolean isMasterActivity) {
		this.isMasterActivity = isMasterActivity;
	}

	protected void setFinalActivity(boolean isFinalActivity) {
		this.isFinalActivity = isFinalActivity;
	}

	@Override
	public void onTransactionStart(final Object obj) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Only one dialog exists at a time: a start while one is showing does nothing, and
				// a single onTransactionEnd dismisses it however many starts came before.
				if (networkProgressDialog == null) {
					try {
						networkProgressDialog = TransparentProgressDialog.show(BaseActivity.this, obj, null, null, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	public void onTransactionStart() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (networkProgressDialog == null) {
					try {
						networkProgressDialog = TransparentProgressDialog.show(BaseActivity.this, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	public void onTransactionEnd() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (networkProgressDialog != null) {
					try {
						networkProgressDialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Cleared even if dismiss threw, so the next start can show a new dialog.
					networkProgressDialog = null;
				}
			}
		});
	}

	@Override
	public void onReceived() {
	}
	
	private DialogInterface.OnClickListener appExitListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			processGoActivity(ActivityInfo.ACT_INTRO);
		}
	};

	private void startTimer() {
		timerHander.sendEmptyMessageDelayed(MSG_TIMER_EXPIRED, BACK_KEY_TIMEOUT);
	}
}
