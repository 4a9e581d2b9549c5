/*
 * Background name-and-password login using AsyncTask: start hands the manager, callback, extra,
 * name and password to execute, loginWithName runs off the main thread, and onPostExecute forwards
 * the ApiResponse with the extra value to the callback.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;
import com.zz.sdk.common.AccountManager;
import com.zz.sdk.model.ApiResponse;

class NameLoginTask extends AsyncTask {
	private Object extra;

	private TaskCallback callback;

	private NameLoginTask() {
	}

	/**
	 * Argument indexes must match start's order: 0 manager, 1 callback, 2 extra, 3 name, 4
	 * password; a mismatch fails the casts with ClassCastException.
	 */
	protected ApiResponse runInBackground(Object... args) {
		AccountManager manager = (AccountManager) args[0];
		TaskCallback resultCallback = (TaskCallback) args[1];
		Object extra0 = args[2];
		String name = (String) args[3];
		String pwd = (String) args[4];
		ApiResponse rsp = manager.loginWithName(name, pwd);
		if (!isCancelled()) {
			// make sure no preemptive occur
			callback = resultCallback;
			extra = extra0;
		}
		return rsp;
	}

	protected void deliverResult(ApiResponse result) {
		if (callback != null) {
			callback.onTaskResult(this, extra, result);
		}
		callback = null;
		extra = null;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((ApiResponse) result);
	}

	protected static AsyncTask start(AccountManager mgr,
			TaskCallback resultCallback, Object extra0, String acc, String pwd) {
		NameLoginTask task = new NameLoginTask();
		task.execute(mgr, resultCallback, extra0, acc, pwd);
		return task;
	}
}
