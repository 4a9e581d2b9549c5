/*
 * Reports each finished task to its PasswordChangeView through clearTaskIfCurrent; only the task
 * is passed on, not the record or the response.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.model.ApiResponse;

//============
// 任务回调
//============
class PasswordChangeTaskCallback implements TaskCallback {

	final PasswordChangeView outer;

	PasswordChangeTaskCallback(PasswordChangeView outer) {
		this.outer = outer;
	}

	/**
	 * 任务完成时回调
	 */
	@Override
	public void onTaskResult(AsyncTask task, Object record,
		ApiResponse response) {
		if (outer.clearTaskIfCurrent(task)) {
		}
	}
}
