/*
 * Passes a register task's response to onRegisterResult when the owner reports that task as
 * current; responses from any other task are discarded.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;
import com.zz.sdk.model.ApiResponse;

class HostRegisterResultCallback implements TaskCallback {
    final ResultCallback owner;

    HostRegisterResultCallback(ResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskResult(AsyncTask task, Object extra, ApiResponse result) {
        if (owner.isCurrentTask(task)) {
            owner.onRegisterResult(result);
        }
    }

}
