/*
 * Starts registration with the owner's stored account and password, plus the login IP and device
 * ID read from SdkContext.
 */
package com.zz.sdk.login;

import com.zz.sdk.core.SdkContext;

class AccountRegisterRequestRunnable implements Runnable {
	final AccountRegisterView owner;

	AccountRegisterRequestRunnable(AccountRegisterView account) {
		owner = account;
	}

	@Override
	public void run() {
		// Registration runs only while the loading dialog exists and is still showing; a dismissed
		// or absent dialog makes the run do nothing.
		if ((owner.loadingDialog != null) && (owner.loadingDialog.isShowing()))
			owner.startRegister(owner.account, owner.password, SdkContext.getInstance(owner.context).loginIp, SdkContext.getInstance(owner.context).deviceId);
	}
}
