/*
 * Handles the server reply to a card order for PayController, and ignores replies from a task that
 * is no longer current.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.common.ErrorCode;
import com.zz.sdk.model.ApiResponse;
import com.zz.sdk.model.OrderInfo;

class CardOrderResultCallback implements TaskCallback {
    final PayController owner;

    CardOrderResultCallback(PayController owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskResult(AsyncTask task, Object tag, ApiResponse response) {
        if (owner.isCurrentTask(task)) {
            if (response != null && response.hasResponse()) {
                if (response.isSuccess()) {
                    // On success the order number goes into the shared environment before
                    // dispatchOrder and then dispatchResult run, both with code 0.
                    owner.getEnv().add(PaymentListKeys.PAY_ORDER_NUMBER, ((OrderInfo)response).orderNum);
                    PayController.dispatchOrder(owner, owner.getEnv(), 0);
                    PayController.dispatchResult(owner, owner.getEnv(), 0);
                } else {
                    owner.showMessage(((OrderInfo)response).getErrorMessage());
                }
            } else {
                // A null response, or one without content, is shown as a failed connection.
                owner.showError(ErrorCode.CC_TRY_CONNECT_SERVER_FAILED);
            }
        }
    }
}
