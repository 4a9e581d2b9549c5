package com.zz.sdk.login;

import android.view.View;

/**
 * Opens the account field's list of suggestions when the arrow is clicked.
 */
class DropDownArrowListener implements View.OnClickListener {

	final LoginView host;

	DropDownArrowListener(LoginView host) {
		this.host = host;
	}
	
	public void onClick(View arg0) {
		this.host.accountEdit.showDropDown();
	}

}
