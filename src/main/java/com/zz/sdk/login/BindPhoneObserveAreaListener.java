package com.zz.sdk.login;

import android.view.View;

class BindPhoneObserveAreaListener implements View.OnClickListener {

	final BindPhoneDialogLayout context;

	BindPhoneObserveAreaListener(BindPhoneDialogLayout context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {

		// Passes the current hidden state, so each tap flips visibility. It does nothing while the
		// toggle is not shown.
		if (context.observeShown) {
			context.setPasswordVisible(context.passwordHidden, context.context);
		}

	}

}
