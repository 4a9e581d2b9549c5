/*
 * Passes an API response to ExchangePanel.handleResult only when the finished task is the panel's
 * current one. Results from any other task are dropped.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;
import com.zz.sdk.model.ApiResponse;

class TaskResultCallback implements TaskCallback {
	final ExchangePanel owner;

	TaskResultCallback(ExchangePanel panel) {
		owner = panel;
	}

	public void onTaskResult(AsyncTask task, Object tag, ApiResponse response) {
		if (owner.isCurrentTask(task))
			ExchangePanel.handleResult(owner, response);
	}
}
