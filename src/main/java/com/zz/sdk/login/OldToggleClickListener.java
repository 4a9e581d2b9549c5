package com.zz.sdk.login;

import android.view.View;

/**
 * The eye of the old password: shows or hides it, only while the eye is shown.
 */
class OldToggleClickListener implements View.OnClickListener {
	final PasswordChangeView owner;

	OldToggleClickListener(PasswordChangeView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// While the eye is hidden, a tap does nothing and the field stays as it is.
		if (owner.oldToggleVisible) {
			owner.toggleOldPasswordVisibility(owner.oldPasswordHidden, owner.context);
		}
	}
}
