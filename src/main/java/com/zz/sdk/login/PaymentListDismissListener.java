package com.zz.sdk.login;

import android.content.DialogInterface;

class PaymentListDismissListener implements DialogInterface.OnDismissListener {

	final PaymentListLayout owner;

	PaymentListDismissListener(PaymentListLayout paymentListLayout) {
		this.owner = paymentListLayout;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner. postDelayed( new PaymentListDismissRunnable( this ) , 100);
		}
	   
}
