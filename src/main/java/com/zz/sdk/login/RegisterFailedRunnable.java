package com.zz.sdk.login;

import android.widget.Toast;

import com.zz.sdk.model.ApiResponse;

/**
 * Runs on the UI thread when the phone binding fails: shows why.
 */
class RegisterFailedRunnable implements Runnable {
	final RegisterTask task;
	final ApiResponse response;

	RegisterFailedRunnable(RegisterTask task, ApiResponse response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public void run() {
		// getErrorMessage always gives text: the server's own, or a stock text when it sent none
		// or never answered.
		Toast.makeText(task.listener.dialog.context, "绑定失败：" + response.getErrorMessage(), Toast.LENGTH_LONG).show();
	}
}
