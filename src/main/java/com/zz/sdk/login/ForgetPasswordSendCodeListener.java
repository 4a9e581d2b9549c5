/*
 * Reads the phone field on a send-code click, rejects bad lengths with a short toast, and
 * otherwise requests a code on a new thread through ForgetPasswordSendCodeTask.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class ForgetPasswordSendCodeListener implements View.OnClickListener {
    final ForgetPasswordView owner;
    final Context context;

    ForgetPasswordSendCodeListener(ForgetPasswordView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        this.owner.phoneNumber = this.owner.phoneInput.getText().toString().trim();
        // Lengths 1 to 11 pass, so an empty field or a 12-digit entry is refused; the trimmed
        // value is already stored on the owner even when refused.
        if (this.owner.phoneNumber == null || this.owner.phoneNumber.length() < 1 || this.owner.phoneNumber.length() > 11) {
            Toast.makeText(this.context, "手机号码不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.context, "正在与服务器通信...", Toast.LENGTH_SHORT).show();
        new Thread(new ForgetPasswordSendCodeTask(this)).start();
    }
}
