package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

/**
 * Opens the registration page from the quick-login screen, handing over the same result callback
 * so registration reports to the caller.
 */
class RegisterLaunchListener implements View.OnClickListener {

	final QuickLoginView host;

	final Context context;

	RegisterLaunchListener(QuickLoginView host, Context context) {
		this.host = host;
		this.context = context;
	}

	public void onClick(View paramView) {
		AuthPage authPage = new AuthPage(
				this.context, this.host.listener);
		SdkContext.showView(this.context, authPage);
	}

}
