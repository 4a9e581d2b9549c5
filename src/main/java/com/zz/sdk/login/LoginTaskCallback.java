package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.model.ApiResponse;

/**
 * Routes a finished login task's response to the login view.
 */
class LoginTaskCallback implements TaskCallback {

	final LoginView host;

	LoginTaskCallback(LoginView host) {
		this.host = host;
	}

	@Override
	public void onTaskResult(AsyncTask<?, ?, ?> paramAsyncTask,
			Object paramObject, ApiResponse response) {
		// The view only handles the response after clearTaskIfCurrent accepts this task.
		if (this.host.clearTaskIfCurrent(paramAsyncTask)) {
			this.host.handleLoginResult(response);
		}
	}

}
