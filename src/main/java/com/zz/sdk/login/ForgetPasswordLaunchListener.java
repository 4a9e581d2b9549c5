package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

/**
 * Shows the forgotten-password view on click, passing on the login view's result callback so its
 * outcome reaches the same listener.
 */
class ForgetPasswordLaunchListener implements View.OnClickListener {


	final LoginView host;

	final Context context;

	ForgetPasswordLaunchListener(LoginView host, Context context) {
		this.host = host;
		this.context = context;
	}
	
	public void onClick(View arg0) {
		ForgetPasswordView view = new ForgetPasswordView(this.context,
				this.host.host);
		SdkContext.showView(this.context, view);
	}

}
