/*
 * Handles clicks on the area around the back button: like the button itself, it shows a new
 * LoginView built with the owner's result callback, so taps beside the small icon also leave the
 * screen.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

class ForgetPasswordBackListener implements View.OnClickListener {
    ForgetPasswordBackListener(ForgetPasswordView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        LoginView layout = new LoginView(context, false, owner.listener);
        SdkContext.showView(context, layout);
    }

    final ForgetPasswordView owner;
    final Context context;
}
