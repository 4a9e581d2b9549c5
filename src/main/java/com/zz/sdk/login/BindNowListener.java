/*
 * Opens the phone-binding dialog from the bind prompt, forwarding the prompt's result listener and
 * its alias and real-name flags. The dialog is built with the context given here but shown through
 * the view's own context.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

class BindNowListener implements View.OnClickListener {

	final BindAccountView owner;
	final Context context;

	BindNowListener(BindAccountView bindAccountView, Context context) {
		this.owner = bindAccountView;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
			BindPhoneDialogLayout layout=new BindPhoneDialogLayout(context,owner.listener, owner.needAlias, owner.needRealName);
			SdkContext.show(owner.context, layout);
			
		}

}
