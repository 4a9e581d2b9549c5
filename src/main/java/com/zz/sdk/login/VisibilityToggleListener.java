/*
 * Click handler for the eye button inside the wrapper; it makes the same toggle call with the
 * current flag, so either target flips visibility.
 */
package com.zz.sdk.login;

import android.view.View;

class VisibilityToggleListener implements View.OnClickListener {
    final ResetPasswordView page;

    VisibilityToggleListener(ResetPasswordView page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        this.page.togglePasswordVisibility(this.page.passwordVisible, this.page.context);
    }
}
