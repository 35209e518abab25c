/*
 * Shows an OK and Cancel alert with the given title, message and listeners in one call.
 */
package com.nordeto.kmjkpop.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogManager {

	/**
	 * 확인/취소 다이얼로그. 취소 리스너가 null이면 취소는 닫기만 한다.
	 */
	public static void openDialog(Activity activity, String title, String message, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener, boolean cancelable) {
		// A null OK listener also just closes the dialog. With cancelable false, neither the back
		// key nor an outside touch can close it.
		new AlertDialog.Builder(activity)
			.setTitle(title)
			.setMessage(message)
			.setCancelable(cancelable)
			.setPositiveButton(android.R.string.ok, positiveListener)
			.setNegativeButton(android.R.string.cancel, negativeListener)
			.show();
	}
}
