/*
 * Shows a long toast with "设置失败：" followed by the response's message, using the context of the
 * task's owner.
 */
package com.zz.sdk.login;

import android.widget.Toast;

import com.zz.sdk.model.ApiResponse;

class SetUsernameFailureToast implements Runnable {
    final SetUsernameTask task;
    final ApiResponse result;

    SetUsernameFailureToast(SetUsernameTask task, ApiResponse result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(task.owner.mContext,  "设置失败：" + result.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
