/*
 * Callback whose result makes the owner close its tip through onCloseTip.
 */
package com.zz.sdk.login;

class WaitCallback extends BaseCallback {
    final ResultCallback owner;

    WaitCallback(ResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult() {
        owner.onCloseTip();
    }

}
