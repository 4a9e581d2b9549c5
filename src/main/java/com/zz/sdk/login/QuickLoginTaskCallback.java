package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.model.ApiResponse;

/**
 * Passes a finished quick-login response to the view only if finishTask confirms it is still the
 * view's current task.
 */
class QuickLoginTaskCallback implements TaskCallback {

	final QuickLoginView host;

	QuickLoginTaskCallback(QuickLoginView host) {
		this.host = host;
	}

	@Override
	public void onTaskResult(
			AsyncTask<?, ?, ?> paramAsyncTask,
			Object paramObject,
			ApiResponse paramApiResponse) {
		if (this.host.finishTask(paramAsyncTask)) {
			this.host.handleLoginResult(paramApiResponse);
		}
	}

}
