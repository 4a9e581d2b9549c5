/*
 * Calls sendVerifyCode with the owner's phone number on a background thread and posts
 * SendCodeSuccess or SendCodeFailure to the view's handler, so the toasts and the timer start run
 * on the handler's thread.
 */
package com.zz.sdk.login;

import com.zz.sdk.model.ApiResponse;

class ForgetPasswordSendCodeTask implements Runnable {
    final ForgetPasswordSendCodeListener listener;

    ForgetPasswordSendCodeTask(ForgetPasswordSendCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ApiResponse result = listener.owner.client.sendVerifyCode(listener.owner.phoneNumber);
        if (result.isSuccess()) {
            listener.owner.handler.post(new SendCodeSuccess(this));
        } else {
            listener.owner.handler.post(new SendCodeFailure(this, result));
        }
    }
}
