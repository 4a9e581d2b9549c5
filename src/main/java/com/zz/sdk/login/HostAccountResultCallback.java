/*
 * Task callback that hands the response to handleAccountResult only when the owner still treats
 * the finishing task as current, dropping results from superseded tasks.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;
import com.zz.sdk.model.ApiResponse;

class HostAccountResultCallback implements TaskCallback {
    final ResultCallback owner;

    HostAccountResultCallback(ResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskResult(AsyncTask task, Object extra, ApiResponse result) {
        if (owner.isCurrentTask(task)) {
            owner.handleAccountResult(result);
        }
    }

}
