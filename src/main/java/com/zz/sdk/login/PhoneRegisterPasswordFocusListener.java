package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.common.DrawableRes;

/**
 * Switches the password row's underline and icon between selected and default drawables as the field
 * gains or loses focus. The eye is shown only while the field has focus.
 */
class PhoneRegisterPasswordFocusListener implements View.OnFocusChangeListener {
	final AuthPage owner;
	final Context context;

	PhoneRegisterPasswordFocusListener(AuthPage owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// The drawables are looked up again on every focus change rather than kept in the
		// listener.
		owner.setStateBackground(owner.passwordLine, hasFocus, context,
				DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context),
				DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
		owner.setStateBackground(owner.lockIcon, hasFocus, context,
				DrawableRes.YX_DL_LOCK_SELECTED.getDrawable(context),
				DrawableRes.YX_DL_LOCK_DEFAULT.getDrawable(context));
		// The same hasFocus flag drives the toggle, so it always agrees with the row highlight.
		owner.setPasswordToggleVisible(hasFocus);
	}
}
