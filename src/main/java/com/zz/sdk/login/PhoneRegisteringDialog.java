package com.zz.sdk.login;

import android.content.Context;

/**
 * The phone-registration screen's "注册中" progress dialog: RegisteringDialog, for an AuthPage.
 */
class PhoneRegisteringDialog extends RegisteringDialog {
	final AuthPage page;

	PhoneRegisteringDialog(AuthPage page, Context context) {
		// Passes null as the base class's first argument and keeps the page here instead.
		super(null, context);
		this.page = page;
	}
}
