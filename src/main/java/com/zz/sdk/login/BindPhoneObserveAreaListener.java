/*
 * Click listener for the area around the dialog's password toggle. It acts only while
 * dialog.observeShown is set, and then calls setPasswordVisible with the current passwordHidden
 * flag; otherwise a tap does nothing.
 */
package com.zz.sdk.login;

import android.view.View;

class BindPhoneObserveAreaListener implements View.OnClickListener {

	final BindPhoneDialogLayout dialog;

	BindPhoneObserveAreaListener(BindPhoneDialogLayout dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		if (dialog.observeShown) {
			dialog.setPasswordVisible(dialog.passwordHidden, dialog.context);
		}

	}

}
