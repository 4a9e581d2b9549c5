/*
 * Performs a login through AccountManager.login with a name and password on a background thread,
 * and delivers the ApiResponse, together with the caller's extra object, to a TaskCallback in
 * onPostExecute.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;
import com.zz.sdk.common.AccountManager;
import com.zz.sdk.model.ApiResponse;

class NormalLoginTask extends AsyncTask {
    private Object extra;

    private TaskCallback callback;

    private NormalLoginTask() {}

    protected ApiResponse runInBackground(Object... args) {
        AccountManager manager = (AccountManager) args[0];
        TaskCallback resultCallback = (TaskCallback) args[1];
        Object extra0 = args[2];
        String name = (String) args[3];
        String pwd = (String) args[4];
        // The third and fourth arguments of login are always passed as empty strings here.
        ApiResponse rsp = manager.login(name, pwd,"","");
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

    /**
     * The private constructor leaves start as the only way in; it returns the running task so
     * owners can compare it with their current task.
     */
    protected static AsyncTask start(AccountManager mgr, TaskCallback resultCallback,
            Object extra0, String acc, String pwd) {
        NormalLoginTask task = new NormalLoginTask();
        task.execute(mgr, resultCallback, extra0, acc, pwd);
        return task;
    }

}
