package com.zz.sdk.login;

import android.view.View;
import android.widget.AdapterView;

/**
 * Fills both login fields from the remembered account list when a row is picked.
 */
class AccountSelectListener implements AdapterView.OnItemClickListener {

	final LoginView host;

	AccountSelectListener(LoginView host) {
		this.host = host;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The same position indexes both the account and its password, so the two adapter lists
		// must stay aligned.
		this.host.accountEdit.setText(this.host.accountAdapter
				.getAccountAt(position));
		this.host.passwordEdit.setText(this.host.accountAdapter
				.getPasswordAt(position));
	}

}
