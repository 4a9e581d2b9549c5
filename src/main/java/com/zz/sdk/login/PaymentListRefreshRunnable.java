package com.zz.sdk.login;

class PaymentListRefreshRunnable implements Runnable {

	final PayPanel owner;

	PaymentListRefreshRunnable(PayPanel paymentListLayout) {
		this.owner = paymentListLayout;
	}

	@Override
	public void run() {
		owner.restoreWindow();
		owner.refreshLayout();
	}
}
