/*
 * Saves the typed account, and the typed password when the account is present, into SdkContext,
 * then shows the agreement dialog view for the same host.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import com.zz.sdk.core.SdkContext;

class ContinueClickListener implements View.OnClickListener {
	final AccountRegisterView owner;
	final Context context;

	ContinueClickListener(AccountRegisterView account, Context context) {
		owner = account;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		String account = owner.accountField.getText().toString().trim();
		if (account != null && account.length() > 0) {
			SdkContext.getInstance(context).savedAccount = account;
			String password = owner.passwordField.getText().toString().trim();
			// The password is saved only when the account is non-empty; a blank field leaves the
			// earlier saved value unchanged.
			if (password != null && password.length() > 0) {
				SdkContext.getInstance(context).savedPassword = password;
			}
		}

		// The agreement view opens whether or not anything was saved.
		AgreementDialogView dialogView = new AgreementDialogView(context, owner.host);
		SdkContext.showView(context, dialogView);
	}
}
