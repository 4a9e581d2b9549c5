/*
 * Focus handler for the real-name input. It swaps the name underline between the selected line
 * drawable when focused and the default one otherwise, using the owning form's
 * applyFocusBackground.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.common.DrawableRes;

class PhoneRegisterRealNameNameFocusListener implements View.OnFocusChangeListener {
    final PhoneRegisterRealNameView owner;
    final Context context;

    PhoneRegisterRealNameNameFocusListener(PhoneRegisterRealNameView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
	public void onFocusChange(View view, boolean hasFocus) {
        // The name input starts with focus, so the first event here is usually a loss of focus.
        this.owner.applyFocusBackground(this.owner.nameLine, hasFocus, this.context,
                DrawableRes.YX_DL_LINE_SELECTED.getDrawable(this.context),
                DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(this.context));
    }
}
