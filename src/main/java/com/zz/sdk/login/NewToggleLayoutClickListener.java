package com.zz.sdk.login;

/**
 * The area around the new password's eye: the same as the eye.
 */
class NewToggleLayoutClickListener extends NewToggleClickListener {

	/**
	 * Adds nothing, so a tap around the eye acts exactly like a tap on it.
	 */
	NewToggleLayoutClickListener(PasswordChangeView owner) {
		super(owner);
	}
}
