package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.common.DrawableRes;

/**
 * Focus on the account field swaps the user icon and the underline between their selected and
 * default drawables.
 */
class AccountFocusListener implements View.OnFocusChangeListener {
	final PasswordChangeView owner;
	final Context context;

	AccountFocusListener(PasswordChangeView owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Icon and underline change together on every focus change. New drawables are fetched each
		// time.
		owner.setBackgroundByState(owner.accountIcon, hasFocus, context, DrawableRes.YX_DL_USER_SELECTED.getDrawable(context), DrawableRes.YX_DL_USER_DEFAULT.getDrawable(context));
		owner.setBackgroundByState(owner.accountLine, hasFocus, context, DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
	}
}
