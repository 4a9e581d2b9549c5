package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

/**
 * The strip around the user-name registration screen's back button: opens the AuthPage for the same host.
 */
class AccountRegisterBackLayoutListener implements View.OnClickListener {
	final AccountRegisterView registerView;
	final Context context;

	AccountRegisterBackLayoutListener(AccountRegisterView registerView, Context context) {
		this.registerView = registerView;
		this.context = context;
	}

	public void onClick(View v) {
		// A new AuthPage is built on every click.
		AuthPage authPage = new AuthPage(this.context, this.registerView.host);
		// openPage closes any overlay and puts the AuthPage on the reused SDK screen.
		SdkContext.openPage(this.context, authPage);
	}
}
