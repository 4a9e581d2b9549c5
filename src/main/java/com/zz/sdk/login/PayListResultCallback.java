/*
 * Passes a payment-list response to PayPanel.onPayListResult, ignoring results from tasks the
 * panel no longer treats as current.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.model.ApiResponse;

class PayListResultCallback implements TaskCallback {

	final PayPanel owner;

	PayListResultCallback(PayPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onTaskResult(AsyncTask task, Object argument, ApiResponse resp) {
		if (owner.isCurrentTask(task)) {  
			owner.onPayListResult(resp);
		}
	}

	 
}
