/*
 * A click builds a fresh AccountRegisterRealNameView from the context and the register view's
 * host, then shows it through SdkContext.showView.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SdkContext;

/**
 * Switches to AccountRegisterRealNameView for the same host through SdkContext.showView.
 */
class OpenRealNameClickListener implements View.OnClickListener {
	final AccountRegisterView owner;
	final Context context;

	OpenRealNameClickListener(AccountRegisterView account, Context context) {
		owner = account;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Only the host carries over from the current register view; nothing typed there is passed
		// on.
		AccountRegisterRealNameView realNameView = new AccountRegisterRealNameView(context, owner.host);
		SdkContext.showView(context, realNameView);
	}
}
