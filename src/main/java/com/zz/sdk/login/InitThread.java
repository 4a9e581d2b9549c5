package com.zz.sdk.login;

import android.view.View;

/**
 * Started by the phone-binding screen as it is built: a phone left for it in the shared context
 * is filled in, with the tip about what the phone is for. The views are touched only through the
 * screen's handler, after it has built them.
 */
class InitThread extends Thread {
	final BindPhoneDialogLayout owner;

	InitThread(BindPhoneDialogLayout owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.savedPhone == null || owner.savedPhone.length() == 0) {
			return;
		}
		owner.handler.post(new Runnable() {
			@Override
			public void run() {
				owner.phoneInput.setText(owner.savedPhone);
				owner.tipLayout.setVisibility(View.VISIBLE);
			}
		});
	}
}
