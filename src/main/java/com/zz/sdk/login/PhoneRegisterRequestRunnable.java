package com.zz.sdk.login;

import com.zz.sdk.core.SdkContext;

/**
 * Starts the phone registration with the device's id and no code, but only while the progress
 * dialog is still showing (as AccountRegisterRequestRunnable does for the user-name registration).
 */
class PhoneRegisterRequestRunnable implements Runnable {
	final AuthPage owner;

	PhoneRegisterRequestRunnable(AuthPage owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// If the dialog was dismissed or never created before this runs, no request is sent.
		if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
			owner.submitRegister(owner.phoneNumber, owner.password, owner.verifyCode,
					SdkContext.getInstance(owner.context).deviceId, null);
		}
	}
}
