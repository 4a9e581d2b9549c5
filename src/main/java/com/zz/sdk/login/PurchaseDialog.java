package com.zz.sdk.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

/**
 * The dialog shown while a purchase runs. The purchase's outcome arrives as a message to its
 * handler; only the success message (see PurchaseResultHandler) marks it paid.
 */
class PurchaseDialog extends Dialog {
	boolean paySuccess;
	/**
	 * Built with this dialog as its owner, so results reach this instance.
	 */
	final Handler handler = new PurchaseResultHandler(this);

	PurchaseDialog(Context context) {
		super(context);
		// Must come before setContentView. Android rejects window features requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		TextView message = new TextView(context);
		message.setText("正在购买……");
		setContentView(message);
	}
}
