/*
 * Performs the blocking code verification off the UI thread with the phone number and code stored
 * on the view, then posts either ConfirmSuccess with the token or ConfirmFailure with the response
 * back through the view's handler.
 */
package com.zz.sdk.login;

import com.zz.sdk.model.ConfirmResponse;

class ConfirmTask implements Runnable {
    final ForgetPasswordConfirmListener parent;

    ConfirmTask(ForgetPasswordConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ConfirmResponse response = parent.owner.client.verifyCode(parent.owner.phoneNumber, parent.owner.code);
        if (response.isSuccess()) {
            String token = response.getToken();
            parent.owner.handler.post(new ConfirmSuccess(this, token));
        } else {
            parent.owner.handler.post(new ConfirmFailure(this, response));
        }
    }
}
