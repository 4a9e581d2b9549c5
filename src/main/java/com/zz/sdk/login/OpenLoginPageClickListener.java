package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SdkContext;

/**
 * Switches to LoginPage for the same host through SdkContext.showView.
 */
class OpenLoginPageClickListener implements View.OnClickListener {
	final AccountRegisterView owner;
	final Context context;

	OpenLoginPageClickListener(AccountRegisterView account, Context context) {
		owner = account;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		LoginPage loginPage = new LoginPage(context, owner.host);
		SdkContext.showView(context, loginPage);
	}
}
