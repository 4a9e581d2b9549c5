package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SdkContext;

/**
 * Opens AuthPage for the same host, replacing the current view through SdkContext.showView.
 */
class OpenAuthPageClickListener implements View.OnClickListener {
	final AccountRegisterView owner;
	final Context context;

	OpenAuthPageClickListener(AccountRegisterView account, Context context) {
		owner = account;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		AuthPage registerLayout = new AuthPage(context, owner.host);
		SdkContext.showView(context, registerLayout);
	}
}
