/*
 * Focus handler for the ID-number input. On every focus change it asks the owning form to give the
 * ID underline the selected line drawable when focused and the default one otherwise.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.common.DrawableRes;

class PhoneRegisterRealNameIdFocusListener implements View.OnFocusChangeListener {
    final PhoneRegisterRealNameView owner;
    final Context context;

    PhoneRegisterRealNameIdFocusListener(PhoneRegisterRealNameView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
	public void onFocusChange(View view, boolean hasFocus) {
        // Both drawables are looked up again on every event rather than cached in this listener.
        this.owner.applyFocusBackground(this.owner.idLine, hasFocus, this.context,
                DrawableRes.YX_DL_LINE_SELECTED.getDrawable(this.context),
                DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(this.context));
    }
}
