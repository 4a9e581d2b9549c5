package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

/**
 * "没有手机？": instead of a phone, the account gets a user name (SetUsernameView). The binding's
 * flags (alias, real name) go along, so its back arrow (ExchangeClickListener) rebuilds this one
 * as it was, and a set user name goes on as a binding would.
 */
class NoPhoneClickListener implements View.OnClickListener {
	final BindPhoneDialogLayout owner;
	final Context context;

	NoPhoneClickListener(BindPhoneDialogLayout owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Shares the binding's listener, so a user name set there reaches the same caller.
		SetUsernameView view = new SetUsernameView(context, owner.listener);
		// Both flags are set before show, so the new view holds them from the start.
		view.needAlias = owner.needAlias;
		view.needId = owner.needId;
		SdkContext.show(context, view);
	}
}
