/*
 * Handles a click on the back arrow button itself, doing the same as BackClickListener does for
 * its wrapper: showing a new ForgetPasswordView that keeps the page's result callback.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SdkContext;

class ReturnClickListener implements View.OnClickListener {
    final ResetPasswordView page;
    final Context context;

    ReturnClickListener(ResetPasswordView page, Context context) {
        this.page = page;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        ForgetPasswordView forgetPasswordView = new ForgetPasswordView(context, page.listener);
        SdkContext.showPage(context, forgetPasswordView);
    }
}
