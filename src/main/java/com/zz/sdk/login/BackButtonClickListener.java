package com.zz.sdk.login;

import android.content.Context;

/**
 * The password-change screen's back button: the same as its back strip (BackClickListener3).
 */
class BackButtonClickListener extends BackClickListener3 {

	BackButtonClickListener(PasswordChangeView owner, Context context) {
		super(owner, context);
	}
}
