package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

/**
 * "没有手机？": instead of a phone, the account gets a user name (SetUsernameView). The binding's
 * flags (alias, real name) go along in that screen's two flags, so its back arrow
 * (ExchangeClickListener) rebuilds this one as it was.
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
		SdkContext.show(context, new SetUsernameView(context, owner.listener, owner.needAlias, owner.needId));
	}
}
