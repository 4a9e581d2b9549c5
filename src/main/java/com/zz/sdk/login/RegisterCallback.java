package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.model.ApiResponse;

/**
 * Hands the phone registration's result to its screen, only if the task is still its current one.
 */
class RegisterCallback implements TaskCallback {
	final AuthPage owner;

	RegisterCallback(AuthPage owner) {
		this.owner = owner;
	}

	@Override
	public void onTaskResult(AsyncTask<?, ?, ?> task, Object extra, ApiResponse result) {
		// When completeTask answers false, the result is dropped and never reaches
		// handleRegisterResponse.
		if (owner.completeTask(task)) {
			owner.handleRegisterResponse(result);
		}
	}
}
