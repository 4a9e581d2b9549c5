/*
 * Runs an account registration off the UI thread and hands the response back on it. startRequest
 * packs the manager, callback, state and four strings into one array; doInBackground passes that
 * array to runRequest, which unpacks it by position. onPostExecute then calls deliverResult with
 * the response.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;
import com.zz.sdk.common.AccountManager;
import com.zz.sdk.model.ApiResponse;

class AccountTask extends AsyncTask {
	private TaskCallback callback;
	private Object state;

	private AccountTask() {
	}

	protected static AsyncTask startRequest(AccountManager manager, TaskCallback taskCallback, Object state, String loginAccount, String loginPassword, String loginIp, String deviceID) {
		AccountTask task = new AccountTask();
		task.execute(new Object[] { manager, taskCallback, state, loginAccount, loginPassword, loginIp, deviceID });
		return task;
	}

	/**
	 * The indexes must match the array order in startRequest: 0 manager, 1 callback, 2 state, and
	 * 3 to 6 account, password, IP and device ID.
	 */
	protected ApiResponse runRequest(Object[] args) {
		AccountManager manager = (AccountManager) args[0];
		TaskCallback taskCallback = (TaskCallback) args[1];
		Object state = args[2];
		ApiResponse response = manager.register((String) args[3], (String) args[4], (String) args[5], (String) args[6]);
		// The callback is only kept when the task was not cancelled, so a cancelled task reports nothing.
		if (!isCancelled()) {
			callback = taskCallback;
			this.state = state;
		}

		return response;
	}

	protected void deliverResult(ApiResponse response) {
		if (callback != null)
			callback.onTaskResult(this, state, response);

		// Clearing both after delivery drops the references, so any later deliverResult call
		// reports nothing.
		callback = null;
		state = null;
	}

	@Override
	protected Object doInBackground(Object[] args) {
		return runRequest(args);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((ApiResponse) result);
	}
}
