/*
 * Delayed dismissal follow-up: tells the listener's owner to dismiss its dialog, then reset its
 * state.
 */
package com.zz.sdk.login;

class DismissRunnable implements Runnable {
    final DismissListener owner;

    DismissRunnable(DismissListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.dismissDialog();
        owner.owner.resetState();
    }

}
