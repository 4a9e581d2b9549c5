package com.zz.sdk.login;

/**
 * The area around the phone-registration password's eye: the same as the eye.
 */
class PasswordToggleLayoutListener extends PasswordObserveClickListener {

	/**
	 * Adds nothing, so a tap around the eye acts exactly like a tap on it.
	 */
	PasswordToggleLayoutListener(AuthPage owner) {
		super(owner);
	}
}
