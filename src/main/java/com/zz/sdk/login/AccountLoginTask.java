/*
 * Runs an account-and-password login off the UI thread and hands the result back on the UI thread.
 * start packs its arguments into one array; the background step calls AccountManager.login, and
 * keeps the callback and extra only if the task was not cancelled meanwhile. onPostExecute then
 * passes the response to that callback once and drops both references.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.common.AccountManager;
import com.zz.sdk.model.ApiResponse;

class AccountLoginTask extends AsyncTask {

	private TaskCallback callback;
	private Object extra;

	private AccountLoginTask() {
	}

	/**
	 * Arguments travel through execute in the fixed order service, callback, extra, username,
	 * password, which executeInBackground reads by index.
	 */
	protected static AsyncTask start(
			AccountManager service, TaskCallback callback, Object extra,
			String username, String password) {
		AccountLoginTask task = new AccountLoginTask();
		task.execute(
				new Object[] { service, callback, extra, username, password });
		return task;
	}

	protected ApiResponse executeInBackground(Object[] params) {
		AccountManager service = (AccountManager) params[0];
		TaskCallback callback = (TaskCallback) params[1];
		Object extra = params[2];

		// This call blocks the background thread until the manager returns a response, so a cancel
		// only takes effect after it.
		ApiResponse response = service.login((String) params[3],
				(String) params[4]);

		// On a task cancelled mid-login the callback stays null. AsyncTask also skips
		// onPostExecute after a cancel, so no stale result reaches the view.
		if (!(isCancelled())) {
			this.callback = callback;
			this.extra = extra;
		}

		return response;
	}

	/**
	 * Clearing callback and extra after the call makes a second delivery a no-op and lets the task
	 * stop holding the view.
	 */
	protected void deliverResult(ApiResponse response) {
		if (this.callback != null) {
			this.callback.onTaskResult(this, this.extra, response);
		}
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
