package com.zz.sdk.login;

import com.zz.sdk.core.SdkContext;

/**
 * Starts the phone registration with the device's id and no code, but only while the progress
 * dialog is still showing (as PopupRefresher does for the user-name registration).
 */
class CountdownRunnable implements Runnable {
	final AuthPage owner;

	CountdownRunnable(AuthPage owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
			owner.submitRegister(owner.phoneNumber, owner.password, owner.verifyCode,
					SdkContext.getInstance(owner.context).deviceId, null);
		}
	}
}
