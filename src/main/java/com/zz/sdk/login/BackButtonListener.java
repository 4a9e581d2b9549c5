package com.zz.sdk.login;

import android.content.Context;

/**
 * The phone-registration screen's back button: the same as its back strip (PhoneRegisterBackListener).
 */
class BackButtonListener extends PhoneRegisterBackListener {

	BackButtonListener(AuthPage authPage, Context context) {
		super(authPage, context);
	}
}
