/*
 * Callback whose result is forwarded to the owner as a login cancel through onCancelLogin.
 */
package com.zz.sdk.login;

class CancelCallback extends BaseCallback {
    final ResultCallback owner;

    CancelCallback(ResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult() {
        owner.onCancelLogin();
    }

}
