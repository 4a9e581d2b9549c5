package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.model.ApiResponse;

/**
 * Receives a background task's result on the main thread: the task itself (so a stale reply can
 * be told from the current one), the extra object handed to the task, and the server's response.
 */
public interface TaskCallback {
	void onTaskResult(AsyncTask<?, ?, ?> task, Object extra, ApiResponse result);
}
