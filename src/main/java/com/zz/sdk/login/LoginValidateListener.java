package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Checks that both login fields are filled before starting a login.
 */
class LoginValidateListener implements View.OnClickListener {

	final LoginView host;
	final Context context;

	LoginValidateListener(LoginView host, Context context) {
		this.host = host;
		this.context = context;
	}
	
	public void onClick(View arg0) {
		// The trimmed values are kept on the host because StartLoginRunnable later reads
		// savedAccount and savedPassword from there.
		host.savedAccount = host.accountEdit.getText().toString().trim();
		// Input of only spaces trims to empty and is refused here; the password is not read until
		// the account passes.
		if (host.savedAccount == null || host.savedAccount.length() == 0) {
			Toast.makeText(this.context, "用户名不能为空",
					Toast.LENGTH_LONG).show();
			return;
		}
		host.savedPassword = host.passwordEdit.getText().toString()
				.trim();
		if (host.savedPassword == null || host.savedPassword.length() == 0) {
			Toast.makeText(this.context, "密码不能为空",
					Toast.LENGTH_LONG).show();
			return;
		}
		// The progress dialog is shown only once both checks pass.
		host.showProgressDialog();
	}

}
