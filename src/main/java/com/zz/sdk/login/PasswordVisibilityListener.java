/*
 * Click handler for the wrapper around the eye button; passes the page's current visibility flag
 * to togglePasswordVisibility, which flips it.
 */
package com.zz.sdk.login;

import android.view.View;

class PasswordVisibilityListener implements View.OnClickListener {
    final ResetPasswordView page;

    PasswordVisibilityListener(ResetPasswordView page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        this.page.togglePasswordVisibility(this.page.passwordVisible, this.page.context);
    }
}
