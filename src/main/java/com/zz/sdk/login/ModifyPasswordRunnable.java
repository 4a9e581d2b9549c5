/*
 * Runs the password change off the main thread and hands the outcome back through the view's
 * handler. A protected account gets a failure response built locally, and any other account is
 * sent to the account service. Either way, a success or failure runnable is posted to the view.
 */
package com.zz.sdk.login;

import org.json.JSONException;
import org.json.JSONObject;

import com.zz.base.util.AccountCodec;
import com.zz.sdk.common.Logger;
import com.zz.sdk.model.ModifyPasswordResponse;

class ModifyPasswordRunnable implements Runnable {
	final PasswordChangeView outer;
	final String account;
	final String oldPassword;
	final String newPassword;
	ModifyPasswordRunnable(PasswordChangeView outer, String passport, String oldPass, String newPass) {
		this.outer = outer;
		this.account = passport;
		this.oldPassword = oldPass;
		this.newPassword = newPass;
	}
	@Override
	public void run() {
		// Protected accounts are refused before any request is sent, with a locally built failure.
		if (AccountCodec.isProtectedAccount(account)) {
			Logger.error("E: can not modify " + account);
			ModifyPasswordResponse response = new ModifyPasswordResponse();
			try {
				// The empty catch means that if parsing fails, the failure toast still gets the
				// default-constructed response.
				response.parseJson(new JSONObject("{codes:[1]}"));
			} catch (JSONException e) { }
			outer.handler.post(new FailureToastRunnable(this, response));
			return;
		}
		// The service returns the response directly, and this call runs on the thread started by
		// PasswordChangeView.modifyPassword.
		final ModifyPasswordResponse response = this.outer.dataService.modifyPassword(account, oldPassword, newPassword);
		if (response.isSuccess()) {
			outer.handler.post(new SuccessResultRunnable (this, response));
		} else {
			outer.handler.post(new FailureToastRunnable (this, response));
		}
	}
}
