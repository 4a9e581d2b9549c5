package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

/**
 * Opens the registration page from the full login view, passing on that view's result callback
 * (host.host) to the new page.
 */
class RegisterLayoutLaunchListener implements View.OnClickListener {

	final LoginView host;
	final Context context;

	RegisterLayoutLaunchListener(LoginView host, Context context) {
		this.host = host;
		this.context = context;
	}
	
	public void onClick(View arg0) {
		AuthPage view = new AuthPage(this.context,
				this.host.host);
		SdkContext.showView(this.context, view);
	}

}
