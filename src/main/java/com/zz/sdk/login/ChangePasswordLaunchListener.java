package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

/**
 * Opens the change-password view, first copying the typed username and password into the session.
 */
class ChangePasswordLaunchListener implements View.OnClickListener {

	final LoginView host;
	final Context context;

	ChangePasswordLaunchListener(LoginView host, Context context) {
		this.host = host;
		this.context = context;
	}
	
	public void onClick(View arg0) {
		String username = host.accountEdit.getText().toString().trim();
		// A value shorter than 6 characters after trimming is not copied. For "abc", the session
		// keeps whatever username it held before.
		if (username != null && username.length() >= 6) {
			SdkContext.getSession(host.context).username = username;
		}
		String password = host.passwordEdit.getText().toString().trim();
		if (password != null && password.length() >= 6) {
			SdkContext.getSession(host.context).password = password;
		}
		// The new view gets the login view's result callback (host.host), so its outcome goes to
		// the same listener.
		PasswordChangeView view = new PasswordChangeView(this.context,
				host.host);
		SdkContext.showView(this.context, view);
	}

}
