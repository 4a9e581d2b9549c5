/*
 * Passes a payment-status response to PayPanel.onPayStatusResult, but only when the finishing task
 * is still the panel's current one.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.model.ApiResponse;

class PayStatusResultCallback implements TaskCallback {

	final PayPanel owner;

	PayStatusResultCallback(PayPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onTaskResult(AsyncTask task, Object argument, ApiResponse resp) {
		if (owner.isCurrentTask(task)) {
			owner.onPayStatusResult(resp);
		}
	} 
}
