/*
 * Fetches one order by index on a background thread and hands it to a callback on the UI thread.
 * startTask packs the api, callback, payload, index and options into the untyped AsyncTask
 * argument array. runInBackground unpacks them by position, and onPostExecute passes the result to
 * onResult.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.common.AccountApi;
import com.zz.sdk.payment.RequestOptions;
import com.zz.sdk.model.OrderInfo;

class IndexedQueryTask extends AsyncTask {
    private TaskCallback callback;
    private Object payload;

    private IndexedQueryTask() { }

    protected static AsyncTask startTask(AccountApi api,
                                         TaskCallback callback, Object payload, int index, RequestOptions options) {
        IndexedQueryTask task = new IndexedQueryTask();
        task.execute(api, callback, payload, index, options);
        return task;
    }

    protected OrderInfo runInBackground(Object[] args) {
        AccountApi api = (AccountApi) args[0];
        TaskCallback owner = (TaskCallback) args[1];
        Object info = args[2];
        // The casts must match the order used in startTask; (int) unboxes the Integer that
        // autoboxing put into the array.
        OrderInfo result = api.fetchOrder((int)args[3], (RequestOptions)args[4]);
        // Callback and payload are kept only if the task was not cancelled during the fetch, so a
        // cancelled task delivers nothing.
        if (!isCancelled()) {
            callback = owner;
            payload = info;
        }
        return result;
    }

    protected void onResult(OrderInfo result) {
        if (null != callback)
            callback.onTaskResult(this, payload, result);
        // Cleared after delivery so the finished task no longer holds the callback or payload.
        callback = null;
        payload = null;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return runInBackground(args);
    }

    @Override
    protected void onPostExecute(Object o) {
        onResult((OrderInfo)o);
    }
}
