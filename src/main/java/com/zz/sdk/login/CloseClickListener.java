/*
 * Handles clicks on the back button of the forgot-password screen by building a fresh LoginView
 * with the owner's result callback and showing it in place of the current view.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

class CloseClickListener implements View.OnClickListener {
    final ForgetPasswordView owner;
    final Context context;

    CloseClickListener(ForgetPasswordView forgetPwdView, Context context) {
        this.owner = forgetPwdView;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        LoginView layout = new LoginView(context, false, owner.listener);
        SdkContext.showView(context, layout);
    }
}
