/*
 * Runs on the view's handler after a code is sent: it starts the 90-second button countdown,
 * unlocks confirming through codeSent and shows a short confirmation toast.
 */
package com.zz.sdk.login;

import android.widget.Toast;

class SendCodeSuccess implements Runnable {
    final ForgetPasswordSendCodeTask parent;

    SendCodeSuccess(ForgetPasswordSendCodeTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.listener.owner.countDownTimer.start();
        parent.listener.owner.codeSent = true;
        Toast.makeText(parent.listener.context, "验证码已发送到你的手机，请注意查收", Toast.LENGTH_SHORT).show();
    }
}
