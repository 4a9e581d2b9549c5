/*
 * Runs on the page's main handler after a successful password change: shows a long toast naming
 * the account and new password, stores the new credentials, then replaces the page with a
 * LoginView.
 */
package com.zz.sdk.login;

import android.widget.Toast;
import com.zz.sdk.core.SdkContext;

class ChangePasswordSuccessTask implements Runnable {
    final ChangePasswordTask task;

    ChangePasswordSuccessTask(ChangePasswordTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.parent.page.context, "修改密码成功!\n亲爱的 " + task.account + " ，您的新密码是 " + task.newPassword, Toast.LENGTH_LONG).show();
        task.parent.page.accountManager.updateCredentials(task.account, task.newPassword);
        LoginView loginView = new LoginView(task.parent.context, false, task.parent.page.listener);
        SdkContext.showPage(task.parent.context, loginView);
    }
}
