package com.zz.sdk.login;

import com.zz.sdk.core.SdkContext;

/**
 * Starts the phone registration, but only while the progress dialog is still showing (as
 * PopupRefresher does for the user-name registration, with the device's id and login ip).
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
					SdkContext.getInstance(owner.context).deviceId, SdkContext.getInstance(owner.context).loginIp);
		}
	}
}
