/*
 * Selects the pay channel at the index fixed when this task was created, then refreshes the
 * channel display.
 */
package com.zz.sdk.login;

class PaymentListSelectRunnable implements Runnable {

	final PayPanel owner;
	final int index;

	PaymentListSelectRunnable(PayPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void run() {
		owner.selectPayChannel(index);
		owner.refreshPayChannel();
	} 
}
