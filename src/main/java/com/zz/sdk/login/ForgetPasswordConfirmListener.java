/*
 * Validates the confirm click and starts verification on a new thread via ConfirmTask, which later
 * posts its outcome to the view's handler.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class ForgetPasswordConfirmListener implements View.OnClickListener {
    final ForgetPasswordView owner;
    final Context context;

    ForgetPasswordConfirmListener(ForgetPasswordView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // codeSent only turns true after SendCodeSuccess runs, so confirming before a code was
        // sent just shows a toast.
        if (!owner.codeSent) {
            Toast.makeText(context, "请先获取验证码", Toast.LENGTH_LONG).show();
            return;
        }
        owner.code = owner.codeInput.getText().toString().trim();
        // phoneNumber is the value captured by the last send-code click, not a fresh read of the
        // phone field.
        if (owner.code.length() == 0 || owner.phoneNumber.length() == 0) {
            Toast.makeText(context, "请检查手机号码和验证码是否正确", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(context, "正在与服务器通信...", Toast.LENGTH_LONG).show();
        new Thread(new ConfirmTask(this)).start();
    }
}
