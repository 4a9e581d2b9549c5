/*
 * Handles an order response if the finishing task is still the panel's current one. It hides the
 * progress indicator, then passes the panel's host, the payload (which must be a PayChannel) and
 * the response to handleOrderResult.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.payment.PayChannel;
import com.zz.sdk.model.ApiResponse;

class OrderResultCallback implements TaskCallback {
    final PayPanel panel;

    OrderResultCallback(PayPanel owner) {
        panel = owner;
    }

    @Override
    public void onTaskResult(AsyncTask sender, Object info, ApiResponse result) {
        if (panel.isCurrentTask(sender)) {
            panel.dismissProgress();
            PayPanel.handleOrderResult(panel, panel.getHost(),
                    (PayChannel) info, result);
        }
    }
}
