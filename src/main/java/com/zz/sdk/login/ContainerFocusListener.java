/*
 * Passes focus changes on a view to the login host, which updates the given container using the
 * view's context and the new focus state.
 */
package com.zz.sdk.login;

import android.view.View;
import android.widget.LinearLayout;

class ContainerFocusListener implements View.OnFocusChangeListener {
	final LoginFormHost owner;
	final LinearLayout container;

	ContainerFocusListener(LoginFormHost loginFormHost, LinearLayout container) {
		owner = loginFormHost;
		this.container = container;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		owner.updateFocus(container, v.getContext(), hasFocus);
	}
}
