package com.zz.sdk.login;

class RefreshRunnableC implements Runnable {
    final ResultCallback owner;

    RefreshRunnableC(ResultCallback owner) {
        this.owner = owner;
    }

    /**
     * Unlike A and B, the input fields are kept; only dismiss and reset run.
     */
    @Override
    public void run() {
        owner.dismissDialog();
        owner.resetState();
    }

}
