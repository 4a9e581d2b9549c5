/*
 * Posted work that dismisses the owner's dialog, clears its fields and resets its state, in that
 * order.
 */
package com.zz.sdk.login;

class HostClearRunnable implements Runnable {
    final ResultCallback owner;

    HostClearRunnable(ResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dismissDialog();
        owner.clearFields();
        owner.resetState();
    }

}
