package com.zz.sdk.login;

import android.view.View;

/**
 * The eye of the phone-registration password: shows or hides the password, only while the eye is shown.
 */
class PasswordObserveClickListener implements View.OnClickListener {
	final AuthPage owner;

	PasswordObserveClickListener(AuthPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// While the eye is hidden, a tap does nothing and the password stays as it is.
		if (owner.passwordToggleShown) {
			owner.togglePasswordVisibility(owner.passwordVisible, owner.context);
		}
	}
}
