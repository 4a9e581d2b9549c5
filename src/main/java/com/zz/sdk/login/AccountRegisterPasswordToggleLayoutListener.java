/*
 * Forwards a click to the register view's password toggle, passing the view's current visibility
 * flag and its context.
 */
package com.zz.sdk.login;

import android.view.View;

class AccountRegisterPasswordToggleLayoutListener implements View.OnClickListener {
	final AccountRegisterView owner;

	AccountRegisterPasswordToggleLayoutListener(AccountRegisterView account) {
		owner = account;
	}

	@Override
	public void onClick(View v) {
		owner.togglePasswordVisibility(owner.passwordVisible, owner.context);
	}
}
