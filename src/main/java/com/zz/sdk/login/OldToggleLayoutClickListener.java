package com.zz.sdk.login;

/**
 * The area around the old password's eye: the same as the eye.
 */
class OldToggleLayoutClickListener extends OldToggleClickListener {

	/**
	 * Adds nothing, so a tap around the eye acts exactly like a tap on it.
	 */
	OldToggleLayoutClickListener(PasswordChangeView owner) {
		super(owner);
	}
}
