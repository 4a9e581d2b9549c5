/*
 * Passes a cost query's response to the panel only if the finishing task is still the panel's
 * current task, so replies from stale tasks are dropped.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.model.ApiResponse;

class CostResultCallback implements TaskCallback {
    final PayPanel panel;

    CostResultCallback(PayPanel owner) {
        panel = owner;
    }

    @Override
    public void onTaskResult(AsyncTask sender, Object info, ApiResponse result) {
        if (panel.isCurrentTask(sender)) {
            PayPanel.handleCostResult(panel, result);
        }
    }
}
