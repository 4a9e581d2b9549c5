package com.zz.sdk.login;

class RefreshRunnableA implements Runnable {
    final ResultCallback owner;

    RefreshRunnableA(ResultCallback owner) {
        this.owner = owner;
    }

    /**
     * Dismisses, clears the input fields, then resets state.
     */
    @Override
    public void run() {
        owner.dismissDialog();
        owner.clearFields();
        owner.resetState();
    }

}
