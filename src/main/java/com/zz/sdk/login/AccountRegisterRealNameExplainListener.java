/*
 * When the explanation link under the submit button is tapped, shows a RealNameNoticePlainView
 * built with the owning view's callback through SdkContext.showDialog, without reading or saving
 * the typed name or ID.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

final class AccountRegisterRealNameExplainListener implements android.view.View.OnClickListener {

	AccountRegisterRealNameExplainListener(AccountRegisterRealNameView owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	public void onClick(View v)
	{
		RealNameNoticePlainView dialog = new RealNameNoticePlainView(context, owner.callback);
		SdkContext.showDialog(context, dialog);
	}
	
	final AccountRegisterRealNameView owner;
	final Context context;
}
