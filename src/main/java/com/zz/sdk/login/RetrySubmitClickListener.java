package com.zz.sdk.login;

import android.view.View;

/**
 * Same action as OpenSubmitClickListener: toggles password visibility from the current flag.
 */
class RetrySubmitClickListener implements View.OnClickListener {
	final AccountRegisterView owner;

	RetrySubmitClickListener(AccountRegisterView account) {
		owner = account;
	}

	@Override
	public void onClick(View v) {
		owner.setPasswordVisible(owner.passwordVisible, owner.context);
	}
}
