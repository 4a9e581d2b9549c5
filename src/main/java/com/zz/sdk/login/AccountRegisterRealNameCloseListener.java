/*
 * When the title-bar close button is tapped, shows a new AccountRegisterView built with the
 * real-name view's callback through SdkContext.showDialog, without writing the typed name or ID
 * anywhere.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

final class AccountRegisterRealNameCloseListener implements android.view.View.OnClickListener {

	AccountRegisterRealNameCloseListener(AccountRegisterRealNameView owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	
	public void onClick(View v)
	{
		AccountRegisterView dialog = new AccountRegisterView(context, owner.callback);
		SdkContext.showDialog(context, dialog);
	}
	
	final AccountRegisterRealNameView owner;
	final Context context;
}
