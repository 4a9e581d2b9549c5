package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.common.DrawableRes;

/**
 * Focus on the old password swaps its lock icon and underline; its eye shows only while it has
 * focus.
 */
class OldPasswordFocusListener implements View.OnFocusChangeListener {
	final PasswordChangeView owner;
	final Context context;

	OldPasswordFocusListener(PasswordChangeView owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The selected drawable comes first and the default second. hasFocus picks between them.
		owner.setBackgroundByState(owner.oldPasswordIcon, hasFocus, context, DrawableRes.YX_DL_LOCK_SELECTED.getDrawable(context), DrawableRes.YX_DL_LOCK_DEFAULT.getDrawable(context));
		owner.setBackgroundByState(owner.oldPasswordLine, hasFocus, context, DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
		// The eye follows focus, and OldToggleClickListener ignores taps while the eye is hidden.
		owner.updateOldToggle(hasFocus);
	}
}
