/*
 * Passes a balance query's response to the panel only if the finishing task is still the panel's
 * current task, so replies from stale tasks are dropped.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.model.ApiResponse;

class BalanceResultCallback implements TaskCallback {
    final PayPanel panel;

    BalanceResultCallback(PayPanel owner) {
        panel = owner;
    }

    @Override
    public void onTaskResult(AsyncTask sender, Object info, ApiResponse result) {
        if (panel.isCurrentTask(sender)) {
            PayPanel.handleBalanceResult(panel, result);
        }
    }
}
