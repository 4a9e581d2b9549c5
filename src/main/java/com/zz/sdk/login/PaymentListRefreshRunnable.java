/*
 * Restores PayPanel's window, then refreshes its layout.
 */
package com.zz.sdk.login;

class PaymentListRefreshRunnable implements Runnable {

	final PayPanel owner;

	PaymentListRefreshRunnable(PayPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.restoreWindow();
		owner.refreshLayout();
	}
}
