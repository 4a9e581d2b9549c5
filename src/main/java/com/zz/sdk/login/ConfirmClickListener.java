/*
 * Validates the new password typed on the reset page and, if it passes, starts a worker thread
 * that submits it with the session's phone number and token. Invalid input shows the validator's
 * message, refocuses the field and sends nothing.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.common.AccountManager;

class ConfirmClickListener implements View.OnClickListener {
    final ResetPasswordView page;
    final Context context;

    ConfirmClickListener(ResetPasswordView page, Context context) {
        this.page = page;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        String newPassword = this.page.passwordInput.getText().toString().trim();
        Pair<Boolean, String> validateResult = AccountManager.validatePassword(newPassword);
        if (!validateResult.first) {
            Toast.makeText(this.page.getContext(), validateResult.second, Toast.LENGTH_LONG).show();
            this.page.passwordInput.requestFocus();
            return;
        }
        // Account and token are copied into locals first because the next two lines blank them in
        // the session; the task receives these captured values.
        String account = SdkContext.getSession(context).phoneNumber;
        String token = SdkContext.getSession(context).token;
        SdkContext.getSession(context).phoneNumber = "";
        SdkContext.getSession(context).token = "";
        new Thread(new ChangePasswordTask(this, account, token, newPassword)).start();
    }
}
