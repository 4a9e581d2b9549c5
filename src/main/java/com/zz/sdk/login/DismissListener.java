/*
 * When a dialog is dismissed, posts a DismissRunnable through the owner's postDelayed with a delay
 * of 100, so cleanup runs after this callback returns.
 */
package com.zz.sdk.login;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final ResultCallback owner;

    DismissListener(ResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.postDelayed(new DismissRunnable(DismissListener.this), 100);
    }

}
