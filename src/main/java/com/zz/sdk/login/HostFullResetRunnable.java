package com.zz.sdk.login;

class HostFullResetRunnable implements Runnable {
    final ResultCallback owner;

    HostFullResetRunnable(ResultCallback owner) {
        this.owner = owner;
    }

    /**
     * Same sequence as HostClearRunnable: dismiss, clear fields, reset.
     */
    @Override
    public void run() {
        owner.dismissDialog();
        owner.clearFields();
        owner.resetState();
    }

}
