package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.common.DrawableRes;

/**
 * Switches the verification-code row's underline and icon between selected and default drawables as the field
 * gains or loses focus.
 */
class PhoneRegisterCodeFocusListener implements View.OnFocusChangeListener {
	final AuthPage owner;
	final Context context;

	PhoneRegisterCodeFocusListener(AuthPage owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// The line and the icon switch together on each focus change. The icon's unfocused state
		// is the NORMAL drawable, not DEFAULT.
		owner.setStateBackground(owner.codeLine, hasFocus, context,
				DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context),
				DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
		owner.setStateBackground(owner.codeIcon, hasFocus, context,
				DrawableRes.YX_DL_CODE_SELECTED.getDrawable(context),
				DrawableRes.YX_DL_CODE_NORMAL.getDrawable(context));
	}
}
