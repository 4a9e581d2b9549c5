package com.zz.sdk.login;

class PaymentListSelectRunnable implements Runnable {

	final PayPanel owner;
	final int index;

	PaymentListSelectRunnable(PayPanel paymentListLayout, int index) {
		this.owner = paymentListLayout;
		this.index = index;
	}

	@Override
	public void run() {
		owner.selectPayChannel(index);
		owner.refreshPayChannel();
	} 
}
