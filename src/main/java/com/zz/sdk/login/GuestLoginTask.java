/*
 * Runs a guest login on AsyncTask's background thread and hands the ApiResponse to a TaskCallback
 * on the main thread. start passes the manager, callback and an extra value as execute arguments;
 * the background step calls guestLogin and keeps the callback and extra only if not cancelled, and
 * onPostExecute delivers once, then drops both.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;
import com.zz.sdk.common.AccountManager;
import com.zz.sdk.model.ApiResponse;

class GuestLoginTask extends AsyncTask {
    private Object extra;

    private TaskCallback callback;

    private GuestLoginTask() {}

    protected ApiResponse runInBackground(Object... args) {
        AccountManager manager = (AccountManager) args[0];
        TaskCallback resultCallback = (TaskCallback) args[1];
        Object extra0 = args[2];
        ApiResponse rsp = manager.guestLogin();
        // A task cancelled during guestLogin keeps a null callback, so no result is delivered.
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

    protected static AsyncTask start(AccountManager mgr, TaskCallback resultCallback,
            Object extra0) {
        GuestLoginTask task = new GuestLoginTask();
        task.execute(mgr, resultCallback, extra0);
        return task;
    }
}
