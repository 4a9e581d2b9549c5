package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.common.DrawableRes;

/**
 * Focus on the new password swaps its lock icon and underline; its eye shows only while it has
 * focus.
 */
class NewPasswordFocusListener implements View.OnFocusChangeListener {
	final PasswordChangeView owner;
	final Context context;

	NewPasswordFocusListener(PasswordChangeView owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The selected drawable comes first and the default second. hasFocus picks between them.
		owner.setBackgroundByState(owner.newPasswordIcon, hasFocus, context, DrawableRes.YX_DL_LOCK_SELECTED.getDrawable(context), DrawableRes.YX_DL_LOCK_DEFAULT.getDrawable(context));
		owner.setBackgroundByState(owner.newPasswordLine, hasFocus, context, DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
		// The eye follows focus, and NewToggleClickListener ignores taps while the eye is hidden.
		owner.updateNewToggle(hasFocus);
	}
}
