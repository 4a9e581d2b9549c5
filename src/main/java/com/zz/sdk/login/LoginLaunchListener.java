package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

/**
 * Opens the full login view from the quick-login screen, passing the quick view's result callback
 * so either screen reports to the same listener.
 */
class LoginLaunchListener implements View.OnClickListener {

	final QuickLoginView host;

	final Context context;

	LoginLaunchListener(QuickLoginView host, Context context) {
		this.host = host;
		this.context = context;
	}

	public void onClick(View paramView) {
		LoginView loginView = new LoginView(this.context,
				true, this.host.listener);
		SdkContext.showView(this.context, loginView);
	}
}
