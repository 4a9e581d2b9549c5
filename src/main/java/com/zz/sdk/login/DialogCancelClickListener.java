/*
 * Button listener that dismisses the auto-login dialog; dismiss, unlike cancel, does not fire the
 * dialog's cancel listener.
 */
package com.zz.sdk.login;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final AutoLoginDialog owner;

    DialogCancelClickListener(AutoLoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }

}
