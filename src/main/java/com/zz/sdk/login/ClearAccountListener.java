package com.zz.sdk.login;

import android.view.View;

/**
 * Empties the account field and its password on click, as the clear button in it does.
 */
class ClearAccountListener implements View.OnClickListener {

	final LoginView host;

	ClearAccountListener(LoginView host) {
		this.host = host;
	}
	
	public void onClick(View view) {
		this.host.accountEdit.setText("");
		this.host.passwordEdit.setText("");
	}

}
