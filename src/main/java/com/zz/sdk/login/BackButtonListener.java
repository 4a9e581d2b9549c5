package com.zz.sdk.login;

import android.content.Context;

/**
 * The phone-registration screen's back button: the same as its back strip (ReturnClickListener2).
 */
class BackButtonListener extends ReturnClickListener2 {

	BackButtonListener(AuthPage authPage, Context context) {
		super(authPage, context);
	}
}
