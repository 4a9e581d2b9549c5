package com.zz.sdk.login;

import android.content.Context;

/**
 * The password-change screen's back button: the same as its back strip (PasswordChangeBackListener).
 */
class BackButtonClickListener extends PasswordChangeBackListener {

	BackButtonClickListener(PasswordChangeView owner, Context context) {
		super(owner, context);
	}
}
