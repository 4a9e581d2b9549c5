package com.zz.sdk.login;

class RefreshRunnableB implements Runnable {
    final ResultCallback owner;

    RefreshRunnableB(ResultCallback owner) {
        this.owner = owner;
    }

    /**
     * Same sequence as RefreshRunnableA: dismiss, clear fields, reset.
     */
    @Override
    public void run() {
        owner.dismissDialog();
        owner.clearFields();
        owner.resetState();
    }

}
