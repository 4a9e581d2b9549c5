/*
 * Returns PayPanel to its idle state after the payment dialog closes: the pay state is reset, then
 * the window is restored and the layout refreshed.
 */
package com.zz.sdk.login;

class PaymentListDismissRunnable implements Runnable {

	final PaymentListDismissListener owner;

	PaymentListDismissRunnable(PaymentListDismissListener paymentListDismissListener) {
		this.owner = paymentListDismissListener;
	}

	@Override
	public void run() {
		owner.owner.resetPayState();
		owner.owner.restoreWindow();
		owner.owner.refreshLayout();
	}

}
