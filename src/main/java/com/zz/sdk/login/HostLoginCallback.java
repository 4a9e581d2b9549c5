/*
 * Routes a finished task's response to onLoginResult, but only if isCurrentTask confirms the owner
 * still tracks that task; other results are ignored.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;
import com.zz.sdk.model.ApiResponse;

class HostLoginCallback implements TaskCallback {
    final ResultCallback owner;

    HostLoginCallback(ResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskResult(AsyncTask task, Object extra, ApiResponse result) {
        if (owner.isCurrentTask(task)) {
            owner.onLoginResult(result);
        }
    }

}
