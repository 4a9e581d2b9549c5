/*
 * Generic task callback: if the finishing task is the owner's current one, its response goes to
 * handleResult; otherwise it is silently dropped.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;
import com.zz.sdk.model.ApiResponse;

class HostResultCallback implements TaskCallback {
    final ResultCallback owner;

    HostResultCallback(ResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskResult(AsyncTask task, Object extra, ApiResponse result) {
        if (owner.isCurrentTask(task)) {
            owner.handleResult(result);
        }
    }

}
