package com.zz.sdk.login;

import android.view.View;

/**
 * The eye of the new password: shows or hides it, only while the eye is shown.
 */
class NewToggleClickListener implements View.OnClickListener {
	final PasswordChangeView owner;

	NewToggleClickListener(PasswordChangeView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// While the eye is hidden, a tap does nothing and the field stays as it is.
		if (owner.newToggleVisible) {
			owner.toggleNewPasswordVisibility(owner.newPasswordHidden, owner.context);
		}
	}
}
