/*
 * Clears the LoginView's password field whenever delete is pressed down in the account field, and
 * returns false so the key still edits the account text.
 */
package com.zz.sdk.login;

import android.view.KeyEvent;
import android.view.View;

class AccountKeyListener implements View.OnKeyListener {
    final LoginView loginView ;
    AccountKeyListener(LoginView loginView){
        this.loginView = loginView;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DEL) && (loginView.passwordEdit != null)) {
            loginView.passwordEdit.setText("");
        }
        return false;
    }
}
