package com.zz.sdk.login;

import com.zz.sdk.common.ErrorCode;

class ConnectFailedCallback extends BaseCallback {

	final PaymentListLayout owner;

	ConnectFailedCallback(PaymentListLayout paymentListLayout) {
		this.owner = paymentListLayout;
	}

	 

	 

	@Override
	public void onConnectFailed() {
		owner.hideWaitPopup();
		owner.showError(ErrorCode.CC_TRY_CONNECT_SERVER_FAILED);
	}

	 
}
