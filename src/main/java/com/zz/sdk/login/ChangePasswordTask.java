/*
 * Performs the password change on the worker thread started by ConfirmClickListener, using the
 * account and token captured there, and hands the outcome to the page's main handler as a success
 * or failure task.
 */
package com.zz.sdk.login;

import com.zz.sdk.model.ChangePasswordResult;

class ChangePasswordTask implements Runnable {
    final ConfirmClickListener parent;
    final String account;
    final String token;
    final String newPassword;

    ChangePasswordTask(ConfirmClickListener parent, String account, String token, String newPassword) {
        this.parent = parent;
        this.account = account;
        this.token = token;
        this.newPassword = newPassword;
    }

    @Override
    public void run() {
        ChangePasswordResult result = parent.page.accountApi.changePassword(account, token, newPassword);
        if (result.isSuccess()) {
            // Posting moves the toast and page switch off this worker thread.
            parent.page.mainHandler.post(new ChangePasswordSuccessTask(this));
        } else {
            parent.page.mainHandler.post(new ChangePasswordFailureTask(this, result));
        }
    }
}
