/*
 * Runs on the page's main handler after a failed password change and shows a long toast that
 * appends the result's message to a fixed failure prefix.
 */
package com.zz.sdk.login;

import android.widget.Toast;
import com.zz.sdk.model.ChangePasswordResult;

class ChangePasswordFailureTask implements Runnable {
    final ChangePasswordTask task;
    final ChangePasswordResult result;

    ChangePasswordFailureTask(ChangePasswordTask task, ChangePasswordResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(task.parent.page.context, "修改密码失败：" + result.getMessage(), Toast.LENGTH_LONG).show();
    }
}
