package com.zz.sdk.login;

import android.view.View;

/**
 * Opens the account field's list of suggestions whenever this listener's view is clicked.
 */
class ShowAccountDropDownListener implements View.OnClickListener {

	final LoginView host;

	ShowAccountDropDownListener(LoginView host) {
		this.host = host;
	}
	
	public void onClick(View arg0) {
		this.host.accountEdit.showDropDown();
	}

}
