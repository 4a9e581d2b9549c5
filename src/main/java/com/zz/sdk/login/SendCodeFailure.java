/*
 * Runs on the view's handler after a failed send-code request and shows the response's error
 * message in a long toast; the countdown is not started and codeSent stays unchanged.
 */
package com.zz.sdk.login;

import android.widget.Toast;

import com.zz.sdk.model.ApiResponse;

class SendCodeFailure implements Runnable {
    final ForgetPasswordSendCodeTask parent;
    final ApiResponse response;

    SendCodeFailure(ForgetPasswordSendCodeTask parent, ApiResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        Toast.makeText(parent.listener.context, "操作失败：" + response.getErrorMessage(), Toast.LENGTH_LONG).show();
    }
}
