/*
 * Fetches products on a background thread and hands the ProductResponse to a callback on the UI
 * thread. startTask passes the api, callback, payload and request options as positional AsyncTask
 * arguments. runInBackground unpacks them in that order, and onPostExecute passes the result to
 * onResult.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.common.AccountApi;
import com.zz.sdk.payment.RequestOptions;
import com.zz.sdk.payment.model.ProductResponse;

class ProductQueryTask extends AsyncTask {
    TaskCallback callback;
    Object payload;

    private ProductQueryTask() { }

    protected static AsyncTask startTask(AccountApi api,
                                         TaskCallback callback, Object payload, RequestOptions options) {
        ProductQueryTask task = new ProductQueryTask();
        task.execute(api, callback, payload, options);
        return task;
    }

    protected ProductResponse runInBackground(Object[] args) {
        AccountApi api = (AccountApi) args[0];
        TaskCallback owner = (TaskCallback) args[1];
        Object info = args[2];

        // options must be non-null, because options.type is read next.
        RequestOptions options = (RequestOptions) args[3];
        if (options.type == null) {
        }
        ProductResponse result = api.fetchProducts(options);
        // Callback and payload are kept only if the task was not cancelled during the fetch, so a
        // cancelled task reports nothing.
        if (!isCancelled()) {
            callback = owner;
            payload = info;
        }
        return result;
    }

    protected void onResult(ProductResponse result) {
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
        onResult((ProductResponse)o);
    }
}
