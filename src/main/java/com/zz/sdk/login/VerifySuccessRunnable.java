/*
 * Runs on the dialog's handler after a successful verification: it shows a long success toast and
 * then dismisses the dialog through SdkContext.
 */
package com.zz.sdk.login;

import android.widget.Toast;

import com.zz.sdk.core.SdkContext;

class VerifySuccessRunnable implements Runnable {
    final VerifyTask task;

    VerifySuccessRunnable(VerifyTask task) {
        this.task = task;
    }
    
    @Override
    public void run() {
        // 成功提示
        Toast.makeText(task.submitListener.context, "实名认证成功",1).show();
        // The dismissal happens only here, after the server has confirmed the data.
        SdkContext.dismiss(task.submitListener.context);
    }
}
