/*
 * When the password field gains or loses focus, swaps the lock icon and its underline between
 * selected and default drawables, and shows the visibility toggle only while focused.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import com.zz.sdk.common.DrawableRes;

class LockLineFocusListener implements View.OnFocusChangeListener {
	final AccountRegisterView owner;
	final Context context;

	LockLineFocusListener(AccountRegisterView account, Context context) {
		owner = account;
		this.context = context;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		owner.setBackgroundByState(owner.passwordIcon, hasFocus, context, DrawableRes.YX_DL_LOCK_SELECTED.getDrawable(context), DrawableRes.YX_DL_LOCK_DEFAULT.getDrawable(context));
		owner.setBackgroundByState(owner.passwordLine, hasFocus, context, DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context), DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
		// Losing focus passes false, hiding the toggle again.
		owner.setToggleVisible(hasFocus);
	}
}
