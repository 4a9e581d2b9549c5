/*
 * Restyles the password row when its focus changes: LoginView swaps the lock icon and underline
 * between their selected and default drawables, then shows the eye button only while the password
 * field has focus, which is what lets the two eye click listeners act.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.common.DrawableRes;

class LoginPasswordFocusListener implements View.OnFocusChangeListener {
    final LoginView loginView;
    final Context context;

    LoginPasswordFocusListener(LoginView loginView, Context context) {
        this.loginView = loginView;
        this.context = context;
    }

    @Override
    public void onFocusChange(View view, boolean isFocus) {

        loginView.setBackgroundByFocus(loginView.lockIcon, isFocus, context, DrawableRes.YX_DL_LOCK_SELECTED.getDrawable(context), DrawableRes.YX_DL_LOCK_DEFAULT.getDrawable(context));
        loginView.setBackgroundByFocus(loginView.passwordLine, isFocus, context, DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));

        loginView.setObserveVisible(isFocus);
    }
}
