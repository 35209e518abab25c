/*
 * Modal loading indicator. show builds the dialog, applies cancelable and shows it, then returns
 * it so the caller can dismiss it later.
 */
package com.nordeto.kmjkpop.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 투명한 배경 위에 도는 ProgressBar 하나만 보이는 로딩 다이얼로그
 */
public class TransparentProgressDialog extends Dialog {

	public TransparentProgressDialog(Context context) {
		super(context);
		// The title feature has to be removed before setContentView, which is why this step comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The transparent background removes the dialog's frame, so only the spinner is seen.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(new ProgressBar(context));
	}

	/** obj, title, message는 화면에 쓰지 않는다. */
	public static TransparentProgressDialog show(Context context, Object obj, CharSequence title, CharSequence message, boolean cancelable) {
		return show(context, cancelable);
	}

	public static TransparentProgressDialog show(Context context, boolean cancelable) {
		TransparentProgressDialog dialog = new TransparentProgressDialog(context);
		dialog.setCancelable(cancelable);
		dialog.show();
		return dialog;
	}
}
