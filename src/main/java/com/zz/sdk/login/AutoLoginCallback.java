/*
 * Callback whose result makes the ResultCallback behind its AutoLoginRunnable run doLogin.
 */
package com.zz.sdk.login;

class AutoLoginCallback extends BaseCallback {
    final AutoLoginRunnable owner;

    AutoLoginCallback(AutoLoginRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onResult() {
        owner.owner.doLogin();
    }
}
