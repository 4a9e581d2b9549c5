/*
 * When run, clears PayController's state and then refreshes it, in that order.
 */
package com.zz.sdk.login;

class RefreshRunnable implements Runnable {
    final PayController owner;

    RefreshRunnable(PayController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.resetState();
        owner.refresh();
    }
}
