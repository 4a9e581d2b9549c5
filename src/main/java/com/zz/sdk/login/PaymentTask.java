/*
 * Sends a request described by a ParamChain on a background thread and delivers the ApiResponse to
 * a callback on the UI thread. startTask passes the context, callback, payload, environment and
 * simulate flag as positional AsyncTask arguments. runInBackground unpacks them in that order for
 * AccountManager.request.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.os.AsyncTask;

import com.zz.sdk.ParamChain;
import com.zz.sdk.common.AccountManager;
import com.zz.sdk.model.ApiResponse;

class PaymentTask extends AsyncTask {

    TaskCallback callback;
    Object payload;

    private PaymentTask () { }

    protected static AsyncTask startTask(Context context, TaskCallback callback,
                                         Object payload, ParamChain env, boolean simulateOnly) {
        PaymentTask task = new PaymentTask();
        task.execute(context, callback, payload, env, simulateOnly);
        return task;
    }

    protected ApiResponse runInBackground(Object[] args) {
        Context context = (Context)args[0];
        TaskCallback owner = (TaskCallback) args[1];
        Object info = args[2];
        // args[4] is the boxed simulateOnly flag; the boolean cast unboxes it.
        ApiResponse result = AccountManager.request((ParamChain) args[3], context, (boolean)args[4]);
        // Callback and payload are kept only if the task was not cancelled during the request, so
        // a cancelled task reports nothing.
        if (!isCancelled()) {
            callback = owner;
            payload = info;
        }
        return result;
    }

    protected void onResult(ApiResponse result) {
        if (null != callback)
            callback.onTaskResult(this, payload, result);
        // Cleared after delivery so the finished task drops its references.
        callback = null;
        payload = null;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return runInBackground(args);
    }

    @Override
    protected void onPostExecute(Object o) {
        onResult((ApiResponse)o);
    }
}
