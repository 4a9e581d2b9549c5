/*
 * Handles a click on the back area of the reset-password page by building a new ForgetPasswordView
 * with the page's result callback and showing it through SdkContext.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SdkContext;

class BackClickListener implements View.OnClickListener {
    final ResetPasswordView page;
    final Context context;

    BackClickListener(ResetPasswordView page, Context context) {
        this.page = page;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        ForgetPasswordView forgetPasswordView = new ForgetPasswordView(context, page.listener);
        SdkContext.showPage(context, forgetPasswordView);
    }
}
