/*
 * Logs in with a name, password and mobile number on AsyncTask's background thread, then reports
 * the ApiResponse to a TaskCallback on the main thread. start packs the manager, callback, extra
 * and three strings into execute's varargs in the fixed order that runInBackground reads back by
 * index.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;
import com.zz.sdk.common.AccountManager;
import com.zz.sdk.model.ApiResponse;

class NameAndPhoneLoginTask extends AsyncTask {
    private Object extra;

    private TaskCallback callback;

    private NameAndPhoneLoginTask() {}

    protected ApiResponse runInBackground(Object... args) {
        AccountManager manager = (AccountManager) args[0];
        TaskCallback resultCallback = (TaskCallback) args[1];
        Object extra0 = args[2];
        String name = (String) args[3];
        String pwd = (String) args[4];
        String mobile = (String) args[5];
        ApiResponse rsp = manager.loginWithPhone(name, pwd, mobile);
        // The callback and extra are stored only when the task was not cancelled, so a cancelled
        // task reports nothing.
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
        // Clearing after the call means each task delivers at most once and then releases its
        // references.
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
            Object extra0, String acc, String pwd, String phone) {
        NameAndPhoneLoginTask task = new NameAndPhoneLoginTask();
        task.execute(mgr, resultCallback, extra0, acc, pwd, phone);
        return task;
    }

}
