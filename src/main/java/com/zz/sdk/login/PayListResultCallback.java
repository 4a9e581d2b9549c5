package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.model.ApiResponse;

class PayListResultCallback implements TaskCallback {

	final PaymentListLayout owner;

	PayListResultCallback(PaymentListLayout paymentListLayout) {
		this.owner = paymentListLayout;
	}

	@Override
	public void onResult(AsyncTask task, Object argument, ApiResponse resp) {
		if (owner.isCurrentTask(task)) {  
			owner.onPayListResult(resp);
		}
	}

	 
}
