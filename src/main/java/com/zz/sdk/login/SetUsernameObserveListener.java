package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

/**
 * Calls the host's toggle only while observeButtonVisible is set; otherwise a click does nothing.
 */
class SetUsernameObserveListener implements View.OnClickListener {

	final SetUsernameView host;
	final Context context;

	SetUsernameObserveListener(SetUsernameView host, Context context) {
		this.host = host;
		this.context = context;
	}

	public void onClick(View arg0) {
		// A click counts only while the flag is set; passwordHidden is passed to the toggle as it
		// stands.
		if (this.host.observeButtonVisible) {
			this.host.togglePasswordVisibility(this.host.passwordHidden,
					this.context);
		}
	}

}
