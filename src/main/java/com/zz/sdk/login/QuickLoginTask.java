package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.common.AccountManager;
import com.zz.sdk.model.ApiResponse;

/**
 * Runs a quick login off the UI thread. It calls AccountManager.quickLogin in the background and
 * delivers the response once on the UI thread to the callback passed to start. As in the account
 * login task, the callback is kept only if the task was not cancelled during the call.
 */
class QuickLoginTask extends AsyncTask {

	private TaskCallback callback;
	private Object extra;

	private QuickLoginTask() {
	}

	protected static AsyncTask start(AccountManager service, TaskCallback callback, Object extra) {
		QuickLoginTask task = new QuickLoginTask();
		// The array order service, callback, extra must match the indexes executeInBackground
		// reads.
		task.execute(new Object[] { service, callback, extra });
		return task;
	}
	
	protected ApiResponse executeInBackground(Object[] params) {
		AccountManager service = (AccountManager) params[0];
		TaskCallback callback = (TaskCallback) params[1];
		Object extra = params[2];

		ApiResponse result = service.quickLogin();
		
		if (!(isCancelled())) {
			this.callback = callback;
			this.extra = extra;
		}
		
		return result;
	}
	
	protected void deliverResult(ApiResponse result) {
		if (this.callback != null) {
			this.callback.onTaskResult(this, this.extra, result);
		}
		// Clearing both fields after delivery makes the callback run at most once and releases the
		// view.
		this.callback = null;
		this.extra = null;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return executeInBackground(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((ApiResponse) result);
	}

}
