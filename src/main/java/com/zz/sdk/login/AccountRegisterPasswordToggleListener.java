package com.zz.sdk.login;

import android.view.View;

/**
 * Same action as AccountRegisterPasswordToggleLayoutListener: toggles password visibility from the current flag.
 */
class AccountRegisterPasswordToggleListener implements View.OnClickListener {
	final AccountRegisterView owner;

	AccountRegisterPasswordToggleListener(AccountRegisterView account) {
		owner = account;
	}

	@Override
	public void onClick(View v) {
		// Reads the owner's flag and context at click time, like the layout listener does.
		owner.togglePasswordVisibility(owner.passwordVisible, owner.context);
	}
}
