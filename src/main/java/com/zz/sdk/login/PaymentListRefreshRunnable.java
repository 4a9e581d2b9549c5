package com.zz.sdk.login;

class PaymentListRefreshRunnable implements Runnable {

	final PaymentListLayout owner;

	PaymentListRefreshRunnable(PaymentListLayout paymentListLayout) {
		this.owner = paymentListLayout;
	}

	@Override
	public void run() {
		owner.restoreWindow();
		owner.refreshLayout();
	}
}
