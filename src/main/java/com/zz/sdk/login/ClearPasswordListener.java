package com.zz.sdk.login;

import android.view.View;

/**
 * On click this clears the account field; the password field is left as it is.
 */
class ClearPasswordListener implements View.OnClickListener {

	final LoginView host;

	ClearPasswordListener(LoginView host) {
		this.host = host;
	}
	
	public void onClick(View view) {
		this.host.accountEdit.setText("");
	}

}
