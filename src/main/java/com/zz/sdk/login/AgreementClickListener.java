package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

/**
 * Despite its name, this listener opens the AuthPage for the same host.
 */
class AgreementClickListener implements View.OnClickListener {
	final AccountRegisterView registerView;
	final Context context;

	AgreementClickListener(AccountRegisterView registerView, Context context) {
		this.registerView = registerView;
		this.context = context;
	}

	public void onClick(View v) {
		// A new AuthPage is built on every click.
		AuthPage verifyPage = new AuthPage(this.context, this.registerView.host);
		SdkContext.openPage(this.context, verifyPage);
	}
}
