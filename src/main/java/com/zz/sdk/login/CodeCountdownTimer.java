/*
 * Drives the send-code button while a verification-code cooldown runs: each tick disables the
 * button and shows the whole seconds left in smaller text, and finishing restores the original
 * label, text size and clickability.
 */
package com.zz.sdk.login;

import android.os.CountDownTimer;
import android.util.TypedValue;

// 获取验证码按钮倒计时
class CodeCountdownTimer extends CountDownTimer {
    final ForgetPasswordView owner;

    public CodeCountdownTimer(ForgetPasswordView owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.sendCodeButton.setText("获取验证码");
        owner.sendCodeButton.setClickable(true);
        owner.sendCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.sendCodeButton.setClickable(false);
        // Integer division truncates, e.g. 45300 ms left shows 45.
        String text = millisUntilFinished / 1000 + "秒后可操作";
        owner.sendCodeButton.setText(text);
        owner.sendCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }
}
