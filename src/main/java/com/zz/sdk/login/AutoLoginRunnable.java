/*
 * Ends the auto-login countdown: cancels the auto-login dialog if it is still shown, then, only
 * when no other dialog is current, shows a loading dialog whose AutoLoginCallback calls doLogin,
 * clears the pending flag and sets the saved account and password.
 */
package com.zz.sdk.login;

import com.zz.sdk.common.Logger;

class AutoLoginRunnable implements Runnable {
    final ResultCallback owner;

    AutoLoginRunnable(ResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 此处可能存在一个竞争：操作者在自动登陆倒计时阶段手动点击了“取消”或“登录”
        if (null != owner.autoLoginDialog && owner.autoLoginDialog.isShowing()) {
            try {
                owner.autoLoginDialog.cancel();
            } catch (Exception e) {
                Logger.log(e.getClass().getName());
            }
            if (owner.getCurrentDialog() == null) {
                owner.showLoadingDialog("正在登录……", new AutoLoginCallback(AutoLoginRunnable.this));
                owner.autoLoginPending = false;
                owner.setLoginCredentials(owner.account, owner.password);
            }
        }
    }

}
