package com.zz.sdk.login;

import android.widget.Toast;

import com.zz.sdk.core.SdkContext;

/**
 * Runs on the UI thread once the phone is bound: as the "later" button goes on, the real-name form
 * follows when it is needed, else the SDK's screens end.
 */
class RegisterSuccessRunnable implements Runnable {
	final RegisterTask task;

	RegisterSuccessRunnable(RegisterTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		BindPhoneDialogLayout owner = task.listener.dialog;
		// The new password is stored for the current account before the screens close or move on
		// to the real-name form.
		owner.accountManager.saveCredentials(owner.accountManager.getCurrentAccount(), task.password); // its new login password
		Toast.makeText(owner.context, "绑定成功", Toast.LENGTH_LONG).show();
		// Both branches reuse the listener the binding screen was given.
		if (owner.needId) {
			SdkContext.showDialog(owner.context, new RealNameDialog(owner.context, owner.listener));
		} else {
			SdkContext.close(owner.context);
		}
	}
}
