/*
 * Does the same toggle for taps on the eye button's wider container, ignored while the eye is
 * hidden.
 */
package com.zz.sdk.login;

import android.view.View;

class ObserveContainerClickListener implements View.OnClickListener {
    final LoginView loginView;
    ObserveContainerClickListener(LoginView loginView){
        this.loginView = loginView;
    }
    @Override
    public void onClick(View view) {
        if (loginView.observeShown)
            loginView.togglePasswordVisible(loginView.passwordVisible, loginView.context);
    }
}
