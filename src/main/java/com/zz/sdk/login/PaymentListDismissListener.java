/*
 * When the payment dialog is dismissed, queues PaymentListDismissRunnable on the panel to run 100
 * ms later, rather than acting inside the dismiss callback.
 */
package com.zz.sdk.login;

import android.content.DialogInterface;

class PaymentListDismissListener implements DialogInterface.OnDismissListener {

	final PayPanel owner;

	PaymentListDismissListener(PayPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner. postDelayed( new PaymentListDismissRunnable( this ) , 100);
		}
	   
}
