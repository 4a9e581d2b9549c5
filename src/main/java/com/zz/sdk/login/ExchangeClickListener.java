/*
 * Opens a phone-binding dialog on click. The dialog is built from the host's listener, needAlias
 * and needId as they are at that moment, and shown through SdkContext.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SdkContext;

class ExchangeClickListener implements View.OnClickListener {
	final SetUsernameView host;
	final Context context;

	ExchangeClickListener(SetUsernameView host, Context context) {
		this.host = host;
		this.context = context;
	}

	public void onClick(View v) {
		 BindPhoneDialogLayout view = new BindPhoneDialogLayout(context,
				 host.listener, host.needAlias, host.needId);
		SdkContext.show(context, view);
	}
}
