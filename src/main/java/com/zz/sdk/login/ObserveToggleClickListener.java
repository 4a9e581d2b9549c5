package com.zz.sdk.login;

import android.view.View;

class ObserveToggleClickListener implements View.OnClickListener {

	final BindPhoneDialogLayout context;

	ObserveToggleClickListener(BindPhoneDialogLayout context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {

		// Same toggle rule: it acts only while the observe control is shown.
		if (context.observeShown) {
			context.setPasswordVisible(context.passwordHidden, context.context);
		}

	}
}
