package com.zz.sdk.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Reports IME_ACTION_GO as handled and returns false for every other action.
 */
class ImeGoListener implements TextView.OnEditorActionListener {

	final LoginView host;

	ImeGoListener(LoginView host) {
		this.host = host;
	}

	public boolean onEditorAction(TextView view, int actionId,
			KeyEvent event) {
		// Returning true for this id keeps the framework from running its default handling.
		return actionId == EditorInfo.IME_ACTION_GO;
	}

}
