/*
 * Callback whose result triggers the owner's onRetry, so the callback ends in a retry.
 */
package com.zz.sdk.login;

class RetryCallback extends BaseCallback {
    final ResultCallback owner;

    RetryCallback(ResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult() {
        owner.onRetry();
    }

}
