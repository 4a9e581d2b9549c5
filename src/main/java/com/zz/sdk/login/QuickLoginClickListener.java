package com.zz.sdk.login;

import android.view.View;

/**
 * Starts a quick login on the host view when the button is clicked.
 */
class QuickLoginClickListener implements View.OnClickListener {

	final QuickLoginView host;

	QuickLoginClickListener(QuickLoginView host) {
		this.host = host;
	}
	
	public void onClick(View paramView) {
		this.host.startQuickLogin();
	}

}
