package com.zz.sdk.login;

import android.view.View;

/**
 * On click this clears the account field and its password, as deleting in the account field does.
 */
class ClearButtonListener implements View.OnClickListener {

	final LoginView host;

	ClearButtonListener(LoginView host) {
		this.host = host;
	}
	
	public void onClick(View view) {
		this.host.accountEdit.setText("");
		this.host.passwordEdit.setText("");
	}

}
