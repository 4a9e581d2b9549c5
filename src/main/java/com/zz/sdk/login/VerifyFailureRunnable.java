/*
 * Runs on the dialog's handler after a failed verification and shows a long toast ending in the
 * server's message. The dialog stays open so the user can correct the input.
 */
package com.zz.sdk.login;

import android.widget.Toast;

import com.zz.sdk.model.ApiResponse;

class VerifyFailureRunnable implements Runnable {
    final VerifyTask task;
    final ApiResponse result;

    VerifyFailureRunnable(VerifyTask task, ApiResponse result) {
        this.task = task;
        this.result = result;
    }
    
    @Override
    public void run() {
        Toast.makeText(task.submitListener.context, "实名认证失败："
                + result.getMessage(),1).show();
    }
}
