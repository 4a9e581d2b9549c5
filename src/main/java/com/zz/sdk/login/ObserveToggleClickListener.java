/*
 * Click listener for the password visibility button. It acts only while dialog.observeShown is
 * set, and then calls setPasswordVisible with the current passwordHidden flag; otherwise the click
 * is ignored.
 */
package com.zz.sdk.login;

import android.view.View;

class ObserveToggleClickListener implements View.OnClickListener {

	final BindPhoneDialogLayout dialog;

	ObserveToggleClickListener(BindPhoneDialogLayout dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		if (dialog.observeShown) {
			dialog.setPasswordVisible(dialog.passwordHidden, dialog.context);
		}

	}
}
