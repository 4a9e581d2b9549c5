/*
 * Sets the owning dialog's paySuccess when a message arrives with what 2102033, arg1 1 and arg2 0.
 * Any other message leaves the flag as it was.
 */
package com.zz.sdk.login;

import android.os.Handler;
import android.os.Message;

class PurchaseResultHandler extends Handler {
	final PurchaseDialog owner;

	PurchaseResultHandler(PurchaseDialog purchaseDialog) {
		owner = purchaseDialog;
	}

	public void handleMessage(Message message) {
		if (message.what == 2102033 && message.arg1 == 1 && message.arg2 == 0)
			owner.paySuccess = true;
		super.handleMessage(message);
	}
}
