package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

/**
 * Opens the real-name form (PhoneRegisterRealNameView) for the phone-registration screen's host. The phone
 * and code typed so far are left in the shared context, which the screen fills back in when the
 * form returns to a new one.
 */
class RealNameButtonListener implements View.OnClickListener {
	final AuthPage owner;
	final Context context;

	RealNameButtonListener(AuthPage owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Stored trimmed, before the form is shown.
		SdkContext.getInstance(context).pendingPhone = owner.phoneInput.getText().toString().trim();
		SdkContext.getInstance(context).pendingCode = owner.codeInput.getText().toString().trim();
		// The form receives the host callback, not this page.
		SdkContext.showView(context, new PhoneRegisterRealNameView(context, owner.host));
	}
}
