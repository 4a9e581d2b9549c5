package com.zz.sdk.login;

class PaymentListSelectRunnable implements Runnable {

	final PaymentListLayout owner;
	final int index;

	PaymentListSelectRunnable(PaymentListLayout paymentListLayout, int index) {
		this.owner = paymentListLayout;
		this.index = index;
	}

	@Override
	public void run() {
		owner.selectPayChannel(index);
		owner.refreshPayChannel();
	} 
}
