package com.zz.sdk.login;

import android.view.View;

/**
 * Listener on the eye button itself. It behaves identically to PasswordVisibilityListener.
 */
class VisibilityToggleListener implements View.OnClickListener {
    final ResetPasswordView view;

    VisibilityToggleListener(ResetPasswordView page) {
        this.view = page;
    }

    @Override
    public void onClick(View view) {
        this.view.togglePasswordVisibility(this.view.passwordVisible, this.view.context);
    }
}
