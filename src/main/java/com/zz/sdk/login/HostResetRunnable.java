package com.zz.sdk.login;

class HostResetRunnable implements Runnable {
    final ResultCallback owner;

    HostResetRunnable(ResultCallback owner) {
        this.owner = owner;
    }

    /**
     * Unlike HostClearRunnable and HostFullResetRunnable, the input fields are kept; only dismiss and reset run.
     */
    @Override
    public void run() {
        owner.dismissDialog();
        owner.resetState();
    }

}
