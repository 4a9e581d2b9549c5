/*
 * Forwards a finished AccountTask's response to AccountRegisterView, but only when completeTask
 * confirms that task is still the view's live current one.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.model.ApiResponse;

class RegisterTaskCallback implements TaskCallback {
	final AccountRegisterView registerView;

	RegisterTaskCallback(AccountRegisterView registerView) {
		this.registerView = registerView;
	}

	@Override
	public void onTaskResult(AsyncTask task, Object res, ApiResponse resp) {
		if (this.registerView.completeTask(task)) {
			this.registerView.onRegisterResult(resp);
		}

	}
}
