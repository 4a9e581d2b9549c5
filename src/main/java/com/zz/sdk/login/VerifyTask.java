/*
 * Background job started by the submit listener. It sends appKey, name and ID number through the
 * dialog's AccountApi client. It then posts either a success or a failure runnable to the dialog's
 * handler, so both toasts and the dismissal run on the handler's thread.
 */
package com.zz.sdk.login;

import com.zz.sdk.model.ApiResponse;

class VerifyTask implements Runnable {
    final RealNameDialogSubmitListener submitListener;

    VerifyTask(RealNameDialogSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void run() {
        ApiResponse result = submitListener.owner.dataClient.verifyRealName(
                submitListener.owner.appKey,
                submitListener.owner.name,
                submitListener.owner.idNumber);
        // The same result object is passed to the failure runnable so it can show getMessage().
        if (result.isSuccess()) {
            submitListener.owner.handler.post(new VerifySuccessRunnable(this));
        } else {
            // 失败提示
            submitListener.owner.handler.post(new VerifyFailureRunnable(this, result));
        }
    }
}
