/*
 * Runs on the view's handler after the code is verified: it stores the phone number and returned
 * token on SdkContext, then replaces the current screen with a ResetPasswordView that keeps the
 * same result callback.
 */
package com.zz.sdk.login;

import com.zz.sdk.core.SdkContext;

class ConfirmSuccess implements Runnable {
    final ConfirmTask parent;
    final String token;

    ConfirmSuccess(ConfirmTask parent, String token) {
        this.parent = parent;
        this.token = token;
    }

    @Override
    public void run() {
        ResetPasswordView layout = new ResetPasswordView(parent.parent.context, parent.parent.owner.listener);
        SdkContext.getInstance(parent.parent.context).phoneNumber = parent.parent.owner.phoneNumber;
        SdkContext.getInstance(parent.parent.context).token = token;
        SdkContext.showView(parent.parent.context, layout);
    }
}
