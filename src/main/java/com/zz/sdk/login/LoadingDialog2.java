package com.zz.sdk.login;

import android.content.Context;

/**
 * The phone-registration screen's "注册中" progress dialog: RegisteringDialog, for an AuthPage.
 */
class LoadingDialog2 extends RegisteringDialog {
	final AuthPage page;

	LoadingDialog2(AuthPage page, Context context) {
		super(null, context);
		this.page = page;
	}
}
