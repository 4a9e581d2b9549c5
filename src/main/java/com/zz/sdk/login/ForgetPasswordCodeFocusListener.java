/*
 * Restyles the verification-code row when its input gains or loses focus, passing selected and
 * default drawables to the owner's setFocusBackground for the underline and the code icon.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.common.DrawableRes;

class ForgetPasswordCodeFocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Both drawables of each pair are fetched on every focus change, and setFocusBackground
        // keeps only the one matching hasFocus.
        owner.setFocusBackground(owner.codeLine, hasFocus, context,
                DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context),
                DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));

        owner.setFocusBackground(owner.codeIcon, hasFocus, context,
                DrawableRes.YX_DL_CODE_SELECTED.getDrawable(context),
                DrawableRes.YX_DL_CODE_NORMAL.getDrawable(context));
    }

    ForgetPasswordCodeFocusListener(ForgetPasswordView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    final ForgetPasswordView owner;
    final Context context;
}
