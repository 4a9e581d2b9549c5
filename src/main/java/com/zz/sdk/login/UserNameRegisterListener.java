package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

/**
 * "用户名注册": replaces the phone-registration screen with the user-name registration screen for
 * the same host.
 */
class UserNameRegisterListener implements View.OnClickListener {
	final AuthPage owner;
	final Context context;

	UserNameRegisterListener(AuthPage owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// owner.host is passed on, so the new screen reports to the same host as this one.
		SdkContext.showView(context, new AccountRegisterView(context, owner.host));
	}
}
