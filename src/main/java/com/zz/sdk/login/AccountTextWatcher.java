package com.zz.sdk.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The account field's clear button shows only while the account holds more than spaces.
 */
class AccountTextWatcher implements TextWatcher {
	final LoginView host;

	AccountTextWatcher(LoginView host) {
		this.host = host;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		host.setClearVisible(s.toString().trim().length() > 0);
	}
}
