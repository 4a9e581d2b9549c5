/*
 * Handles a tap on the title bar's back area by building a new LoginView with true and the view's
 * callback, then showing it through SdkContext.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.core.SdkContext;

class PasswordChangeBackListener implements View.OnClickListener {

	final PasswordChangeView outer;
	final Context context;

	PasswordChangeBackListener(PasswordChangeView outer, Context context) {
		this.outer = outer;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		LoginView loginView = new LoginView(context, true, outer.callback);
		SdkContext.showView (context, loginView);
	}
}
