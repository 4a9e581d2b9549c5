package com.zz.sdk.login;

import android.view.View;

/**
 * Listener on the eye wrapper. It flips visibility based on the page's current state.
 */
class PasswordVisibilityListener implements View.OnClickListener {
    final ResetPasswordView view;

    PasswordVisibilityListener(ResetPasswordView page) {
        this.view = page;
    }

    @Override
    public void onClick(View view) {
        this.view.togglePasswordVisibility(this.view.passwordVisible, this.view.context);
    }
}
