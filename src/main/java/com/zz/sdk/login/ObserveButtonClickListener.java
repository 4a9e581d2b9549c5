/*
 * Toggles password masking when the eye button is tapped, but only while LoginView reports the eye
 * as shown.
 */
package com.zz.sdk.login;

import android.view.View;

class ObserveButtonClickListener implements View.OnClickListener {
    final LoginView loginView;
    ObserveButtonClickListener(LoginView loginView){
        this.loginView = loginView;
    }
    @Override
    public void onClick(View view) {
        if (loginView.observeShown)
            loginView.togglePasswordVisible(loginView.passwordVisible, loginView.context);
    }
}
