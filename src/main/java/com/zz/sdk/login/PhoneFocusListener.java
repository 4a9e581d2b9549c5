/*
 * Restyles the phone row on focus changes, passing selected and default drawables for the
 * underline and the phone icon to the owner's setFocusBackground.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.common.DrawableRes;

class PhoneFocusListener implements View.OnFocusChangeListener {
    PhoneFocusListener(ForgetPasswordView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        owner.setFocusBackground(owner.phoneLine, hasFocus, context,
                DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context),
                DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));

        // owner.phoneIcon is the input-row icon field, not the help-row icon of the same name
        // built later in buildLayout.
        owner.setFocusBackground(owner.phoneIcon, hasFocus, context,
                DrawableRes.YX_DL_PHONE_SELECTED.getDrawable(context),
                DrawableRes.YX_DL_PHONE_NORMAL.getDrawable(context));
    }

    final ForgetPasswordView owner;
    final Context context;
}
